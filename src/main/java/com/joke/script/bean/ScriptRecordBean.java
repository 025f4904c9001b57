package com.joke.script.bean;

import java.io.Serializable;

/** One recorded action of a project: a click or swipe, or a text/number match. */
public class ScriptRecordBean implements Serializable {
    public ScriptRecordType scriptRecordType;
    public ScriptMatchBean scriptMatchBean;
    public ScriptActionBean scriptActionBean;

    public ScriptRecordBean() {
    }

    public ScriptRecordBean(ScriptRecordType type, ScriptMatchBean matchBean) {
        this.scriptRecordType = type;
        this.scriptMatchBean = matchBean;
    }

    public ScriptRecordBean(ScriptRecordType type, ScriptActionBean actionBean) {
        this.scriptRecordType = type;
        this.scriptActionBean = actionBean;
    }
}
