// Stand-in for Baidu map's SDK exception (com.baidu.mapapi.common), written for this app's calls.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
