package com.joke.script.bean;

import java.io.Serializable;

/** A TEXT or NUMBER node: the text to look for, how long to look (seconds) and the outcomes. */
public class ScriptMatchBean implements Serializable {
    public String content;
    public MatchType matchType = MatchType.CONTAIN;
    public int duration;
    public MatchType successType = MatchType.CLICK;
    public MatchType failType = MatchType.BREAK;
    public MatchType timeoutType = MatchType.BREAK;
    public ScriptJumpBean successJump;
    public ScriptJumpBean failJump;
    public ScriptJumpBean timeoutJump;

    public ScriptMatchBean() {
    }
}
