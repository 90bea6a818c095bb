package com.ns.easycheck.event;

/**
 * Adds the current location to the queued record at position.
 */
public class ResendLocationEvent {

    private final int position;

    public ResendLocationEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
