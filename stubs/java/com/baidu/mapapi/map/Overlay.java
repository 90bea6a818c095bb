// Stand-in for Baidu map's overlay (com.baidu.mapapi.map), written for this app's calls.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
