package com.joke.script.bean;

/** How a text node matches (CONTAIN, PERFECT) and what it does next (the other five). */
public enum MatchType {
    CONTAIN("Contain"), PERFECT("Perfect"), CLICK("Click"), CONTINUE("Continue"),
    JumpNode("Jump Node"), BREAK("Break"), JumpProject("Jump Project");

    private final String value;

    MatchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
