package com.ns.easycheck.event;

/**
 * The search type (0-4) chosen in the search type popup.
 */
public class SearchTypeChooseEvent {

    private final int chooseType;

    public SearchTypeChooseEvent(int chooseType) {
        this.chooseType = chooseType;
    }

    public int getChooseType() {
        return chooseType;
    }
}
