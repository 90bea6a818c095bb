package com.ns.easycheck.event;

/**
 * Asks the named screen (e.g. "userList") to hide its loading view.
 */
public class StopLoadingEvent {

    private final String activity;

    public StopLoadingEvent(String activity) {
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }
}
