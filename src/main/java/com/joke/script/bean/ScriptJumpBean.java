package com.joke.script.bean;

import java.io.Serializable;

/** Target of a jump: a node of the same project (index >= 0) or another project by id. */
public class ScriptJumpBean implements Serializable {
    public int scriptActionIndex = -1;
    public long scriptProjectId;

    public ScriptJumpBean() {
    }
}
