// Stand-in for Baidu map's trace description (com.baidu.mapapi.map.track), written for this app's calls.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TraceOptions {

    public enum TraceAnimateType {
        TraceOverlayAnimationEasingCurveLinear
    }

    private int animationTime;
    private boolean animate;
    private TraceAnimateType animationType;
    private int color;
    private int width;
    private List<LatLng> points = new ArrayList<>();

    public TraceOptions animationTime(int millis) {
        animationTime = millis;
        return this;
    }

    public TraceOptions animate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public TraceOptions animationType(TraceAnimateType type) {
        animationType = type;
        return this;
    }

    public TraceOptions color(int color) {
        this.color = color;
        return this;
    }

    public TraceOptions width(int width) {
        this.width = width;
        return this;
    }

    public TraceOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public boolean isAnimate() {
        return animate;
    }

    public TraceAnimateType getAnimationType() {
        return animationType;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
