package com.joke.script.bean;

/** Kind of a recorded action; getValue() is the word shown in the lists and titles. */
public enum ScriptRecordType {
    CLICK("Click"), SWIPE("Swipe"), TEXT("Text"), NUMBER("Number");

    private final String value;

    ScriptRecordType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
