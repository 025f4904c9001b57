package com.joke.script.bean;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

/** A saved recorder project, stored as JSON under script_<id>. */
public class ScriptProjectBean implements Serializable {
    private static long lastId;

    public long id;
    public String projectName;
    public List<ScriptRecordBean> recordList;

    public ScriptProjectBean() {
    }

    public ScriptProjectBean(Context context, String projectName, List<ScriptRecordBean> recordList) {
        this.id = nextId();
        this.projectName = projectName;
        this.recordList = recordList;
    }

    // The creation time, moved on by one when two projects are made within the same millisecond.
    private static synchronized long nextId() {
        lastId = Math.max(System.currentTimeMillis(), lastId + 1);
        return lastId;
    }
}
