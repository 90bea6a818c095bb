package com.ns.easycheck.event;

/**
 * The user list pager moved to the page at index (0 list, 1 card, 2 building).
 */
public class UserListPageChangeEvent {

    private final int index;

    public UserListPageChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
