package com.ns.easycheck.event;

/**
 * A picture was deleted in the preview; position is its index in the picked list.
 */
public class UserDetailDelPicEvent {

    private final int position;

    public UserDetailDelPicEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
