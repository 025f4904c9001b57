package com.joke.connectdevice.bean;

/** One click pointer of a plan: type (0 single, 1 double, 2 hold, 3 slide), timing (ms) and place (decor-relative px). */
public class AutoClickPointerBean {
    private int id;
    private int type;
    private String pointerName;
    private int clickCnt = 1;
    private int clickIntervalStart = 100;
    private int clickIntervalEnd = 150;
    private int clickTime = 10;
    private int delayStart = 100;
    private int delayEnd = 150;
    private int offset = 5;
    private int pointerX;
    private int pointerY;
    private int slideEndPointerX;
    private int slideEndPointerY;
    private int currPhoneX;
    private int currPhoneY;
    private int relativePercentX;
    private int relativePercentY;
    private int slideEndRelativePercentX;
    private int slideEndRelativePercentY;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPointerName() {
        return pointerName;
    }

    public void setPointerName(String pointerName) {
        this.pointerName = pointerName;
    }

    public int getClickCnt() {
        return clickCnt;
    }

    public void setClickCnt(int clickCnt) {
        this.clickCnt = clickCnt;
    }

    public int getClickIntervalStart() {
        return clickIntervalStart;
    }

    public void setClickIntervalStart(int clickIntervalStart) {
        this.clickIntervalStart = clickIntervalStart;
    }

    public int getClickIntervalEnd() {
        return clickIntervalEnd;
    }

    public void setClickIntervalEnd(int clickIntervalEnd) {
        this.clickIntervalEnd = clickIntervalEnd;
    }

    public int getClickTime() {
        return clickTime;
    }

    public void setClickTime(int clickTime) {
        this.clickTime = clickTime;
    }

    public int getDelayStart() {
        return delayStart;
    }

    public void setDelayStart(int delayStart) {
        this.delayStart = delayStart;
    }

    public int getDelayEnd() {
        return delayEnd;
    }

    public void setDelayEnd(int delayEnd) {
        this.delayEnd = delayEnd;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPointerX() {
        return pointerX;
    }

    public void setPointerX(int pointerX) {
        this.pointerX = pointerX;
    }

    public int getPointerY() {
        return pointerY;
    }

    public void setPointerY(int pointerY) {
        this.pointerY = pointerY;
    }

    public int getSlideEndPointerX() {
        return slideEndPointerX;
    }

    public void setSlideEndPointerX(int slideEndPointerX) {
        this.slideEndPointerX = slideEndPointerX;
    }

    public int getSlideEndPointerY() {
        return slideEndPointerY;
    }

    public void setSlideEndPointerY(int slideEndPointerY) {
        this.slideEndPointerY = slideEndPointerY;
    }

    public int getCurrPhoneX() {
        return currPhoneX;
    }

    public void setCurrPhoneX(int currPhoneX) {
        this.currPhoneX = currPhoneX;
    }

    public int getCurrPhoneY() {
        return currPhoneY;
    }

    public void setCurrPhoneY(int currPhoneY) {
        this.currPhoneY = currPhoneY;
    }

    public int getRelativePercentX() {
        return relativePercentX;
    }

    public void setRelativePercentX(int relativePercentX) {
        this.relativePercentX = relativePercentX;
    }

    public int getRelativePercentY() {
        return relativePercentY;
    }

    public void setRelativePercentY(int relativePercentY) {
        this.relativePercentY = relativePercentY;
    }

    public int getSlideEndRelativePercentX() {
        return slideEndRelativePercentX;
    }

    public void setSlideEndRelativePercentX(int slideEndRelativePercentX) {
        this.slideEndRelativePercentX = slideEndRelativePercentX;
    }

    public int getSlideEndRelativePercentY() {
        return slideEndRelativePercentY;
    }

    public void setSlideEndRelativePercentY(int slideEndRelativePercentY) {
        this.slideEndRelativePercentY = slideEndRelativePercentY;
    }
}
