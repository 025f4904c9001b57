package com.joke.script.bean;

/** State of the Click-Recorder: idle, or recording/playing. */
public enum ScriptState {
    NONE, RUNNING
}
