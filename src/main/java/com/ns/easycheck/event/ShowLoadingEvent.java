package com.ns.easycheck.event;

/**
 * Asks the named screen (e.g. "userList") to show its loading view.
 */
public class ShowLoadingEvent {

    private final String activity;

    public ShowLoadingEvent(String activity) {
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }
}
