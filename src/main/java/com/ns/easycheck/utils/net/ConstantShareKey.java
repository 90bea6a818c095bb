package com.ns.easycheck.utils.net;

/**
 * The offline and download switches of MineFragment, read by the screens that download or read
 * offline data.
 */
public class ConstantShareKey {

    public static boolean isOffline = false;
    public static boolean isShowDownload = false;
}
