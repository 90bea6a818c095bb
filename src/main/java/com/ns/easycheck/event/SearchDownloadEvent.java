package com.ns.easycheck.event;

/**
 * Asks for the offline data of a region row (community or building) to be downloaded.
 */
public class SearchDownloadEvent {

    private final String levelID;
    private final String parentID;
    private final String bushuID;

    public SearchDownloadEvent(String levelID, String parentID, String bushuID) {
        this.levelID = levelID;
        this.parentID = parentID;
        this.bushuID = bushuID;
    }

    public String getLevelID() {
        return levelID;
    }

    public String getParentID() {
        return parentID;
    }

    public String getBushuID() {
        return bushuID;
    }
}
