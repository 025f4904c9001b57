package com.joke.connectdevice.bean;

import com.dalvavik.multiplatforms.android.bomb.FloatPointer;
import java.util.ArrayList;
import java.util.List;

/** A plan as the editor and the list hold it; id 0 means not saved yet, loopNum 0 loops until stopped. */
public class AutoClickPlanBean {
    private long id;
    private String planName;
    private int loopNum;
    private int loopInterval;
    private boolean checked;
    private String jsonRemark;
    private transient List<FloatPointer> pointerViewList;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getJsonRemark() {
        return jsonRemark;
    }

    public void setJsonRemark(String jsonRemark) {
        this.jsonRemark = jsonRemark;
    }

    public List<FloatPointer> getPointerViewList() {
        if (pointerViewList == null) {
            pointerViewList = new ArrayList<>();
        }
        return pointerViewList;
    }
}
