// Stand-in for Baidu map's trace description (com.baidu.mapapi.map.track), written for this app's calls.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOptions {

    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear
    }

    private List<LatLng> points = new ArrayList<>();

    // the trace's looks and animation are a renderer's business: kept nowhere

    public TraceOptions animationTime(int millis) {
        return this;
    }

    public TraceOptions animate(boolean animate) {
        return this;
    }

    public TraceOptions animationType(TraceAnimateType type) {
        return this;
    }

    public TraceOptions color(int color) {
        return this;
    }

    public TraceOptions width(int width) {
        return this;
    }

    public TraceOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
