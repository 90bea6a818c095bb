// Stand-in for Baidu map's trace overlay (com.baidu.mapapi.map.track), written for this app's calls.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/** A trace on the map: the points still drawn. */
public class TraceOverlay {

    private final List<TraceOverlay> onMap;
    private final List<LatLng> points;

    /** Puts the trace into onMap, the map's list of traces. */
    public TraceOverlay(TraceOptions options, List<TraceOverlay> onMap) {
        this.onMap = onMap;
        this.points = new ArrayList<>(options.getPoints());
        onMap.add(this);
    }

    /** The points still drawn (none after clear()). */
    public List<LatLng> getPoints() {
        return points;
    }

    public void clear() {
        points.clear();
    }

    public void remove() {
        onMap.remove(this);
    }

    /** The box around the drawn points, or null when there are none. */
    public LatLngBounds getLatLngBounds() {
        if (points.isEmpty()) {
            return null;
        }
        double south = Double.MAX_VALUE, west = Double.MAX_VALUE;
        double north = -Double.MAX_VALUE, east = -Double.MAX_VALUE;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
