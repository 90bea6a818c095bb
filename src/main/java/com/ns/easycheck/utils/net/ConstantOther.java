package com.ns.easycheck.utils.net;

/**
 * Settings shared by the screens. MineFragment sets the operator's defaults and permissions from
 * CheckRoomGetOperatorInfo each time it resumes; until then they hold these values.
 */
public class ConstantOther {

    /** 1 小字体, 2 中字体, other 大字体; BaseActivity reads the saved "textMode" into it. */
    public static int textMode = 3;

    public static String defaultType = "";
    public static String defaultProject = "";

    /** true when the user search was opened to add attachments (添加附件) */
    public static boolean isAdd = false;

    public static boolean allowQueryRoom = true;
    public static boolean isWatermark = false;
    public static boolean isOnlyCamera = false;
    public static boolean isMustPic = false;
    public static boolean isMustRemark = false;
    public static boolean isMustLocation = false;

    /** The SharedPreferences key of the download switch ("1" on, "" off). */
    public static String isCanDownload = "isCanDownload";
}
