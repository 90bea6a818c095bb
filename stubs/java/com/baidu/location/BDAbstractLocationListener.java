// Stand-in for Baidu location's listener (com.baidu.location), written for this app's calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /** Called on the main thread. */
    public abstract void onReceiveLocation(BDLocation location);
}
