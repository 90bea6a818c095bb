// Stand-in for Baidu map's overlay description (com.baidu.mapapi.map), written for this app's calls.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** The overlay BaiduMap.addOverlay puts on the map. */
    abstract Overlay newOverlay();
}
