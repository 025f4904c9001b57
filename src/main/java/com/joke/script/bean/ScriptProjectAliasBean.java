package com.joke.script.bean;

import java.io.Serializable;

/** Entry of the project list (script_all): a project's id and name. */
public class ScriptProjectAliasBean implements Serializable {
    public long id;
    public String name;

    public ScriptProjectAliasBean() {
    }

    public ScriptProjectAliasBean(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
