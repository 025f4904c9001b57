package com.joke.connectdevice.bean;

/** A stored plan (an entry of connect_all): its id and its content as JSON. */
public class AutoClickBean {
    private long id;
    private String planContent;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }
}
