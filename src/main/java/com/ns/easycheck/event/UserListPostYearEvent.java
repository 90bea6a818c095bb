package com.ns.easycheck.event;

/**
 * The charge year chosen for the user lists.
 */
public class UserListPostYearEvent {

    private final String year;

    public UserListPostYearEvent(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }
}
