package com.ns.easycheck.event;

/**
 * Loading state of the main screen: "1" shows the loading view, "2" hides it.
 */
public class MainLoadingEvent {

    private final String status;

    public MainLoadingEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
