package com.ns.easycheck.event;

/**
 * Deletes the queued record at position from the resend list.
 */
public class ResendDelEvent {

    private final int position;

    public ResendDelEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
