package com.ns.easycheck.event;

/**
 * An item of a CenterListPopup was chosen. type is the popup's tag, text the item and position
 * its index in the list.
 */
public class CenterListClickEvent {

    private final String type;
    private final String text;
    private final int position;

    public CenterListClickEvent(String type, String text, int position) {
        this.type = type;
        this.text = text;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }
}
