package com.joke.connectdevice.bean;

import java.util.List;

/** The stored content of a plan: name, loops and pointers. */
public class AutoClickContentBean {
    private String planName;
    private int loopNum;
    private int loopInterval;
    private List<AutoClickPointerBean> pointerList;

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }

    public int getLoopInterval() {
        return loopInterval;
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }

    public List<AutoClickPointerBean> getPointerList() {
        return pointerList;
    }

    public void setPointerList(List<AutoClickPointerBean> pointerList) {
        this.pointerList = pointerList;
    }
}
