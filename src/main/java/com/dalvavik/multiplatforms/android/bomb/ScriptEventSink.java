package com.dalvavik.multiplatforms.android.bomb;

import com.joke.script.bean.ScriptProjectBean;

/**
 * Receives the outcome of the project name dialog (EditDialog). The dialog sets the typed name on
 * the project before onConfirm.
 */
public interface ScriptEventSink {
    void cancel();

    void onConfirm(ScriptProjectBean project, boolean isNew);
}
