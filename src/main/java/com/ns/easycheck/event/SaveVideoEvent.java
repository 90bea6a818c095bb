package com.ns.easycheck.event;

/**
 * A video attachment was written to disk; path is the Uri string to open it with.
 */
public class SaveVideoEvent {

    private final String path;

    public SaveVideoEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
