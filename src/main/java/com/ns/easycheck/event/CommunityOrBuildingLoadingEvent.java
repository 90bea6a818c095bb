package com.ns.easycheck.event;

/**
 * Shows (true) or hides (false) the loading view of the community/building screen.
 */
public class CommunityOrBuildingLoadingEvent {

    private final boolean show;

    public CommunityOrBuildingLoadingEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
