package com.ns.easycheck.event;

/**
 * A room cell of the building table was tapped; carries the room's I_RoomID.
 */
public class BuildingClickEvent {

    private final String roomId;

    public BuildingClickEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
