// Stand-in for Baidu map's coordinate systems (com.baidu.mapapi), written for this app's calls.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
