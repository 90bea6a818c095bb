package com.ns.easycheck.event;

/**
 * Asks the community/building list to download its data for offline use; building is true
 * for the building tab.
 */
public class DownloadBuildingOrCommunityEvent {

    private final boolean building;

    public DownloadBuildingOrCommunityEvent(boolean building) {
        this.building = building;
    }

    public boolean isBuilding() {
        return building;
    }
}
