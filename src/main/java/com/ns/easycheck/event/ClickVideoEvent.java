package com.ns.easycheck.event;

/**
 * A video attachment was tapped; bytes is its Base64 content.
 */
public class ClickVideoEvent {

    private final String bytes;
    private final String fileName;

    public ClickVideoEvent(String bytes, String fileName) {
        this.bytes = bytes;
        this.fileName = fileName;
    }

    public String getBytes() {
        return bytes;
    }

    public String getFileName() {
        return fileName;
    }
}
