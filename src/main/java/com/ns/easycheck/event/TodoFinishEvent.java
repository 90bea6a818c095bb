package com.ns.easycheck.event;

/**
 * A to-do item was completed; position is its list index as a string.
 */
public class TodoFinishEvent {

    private final String position;

    public TodoFinishEvent(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
