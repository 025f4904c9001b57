package com.joke.script.bean;

import java.io.Serializable;

/** A CLICK or SWIPE action: where (decor-relative px), how long it lasts and its delay (ms). */
public class ScriptActionBean implements Serializable {
    public String name;
    public int x;
    public int y;
    public int endX;
    public int endY;
    public long duration;
    public long delay;

    public ScriptActionBean() {
    }
}
