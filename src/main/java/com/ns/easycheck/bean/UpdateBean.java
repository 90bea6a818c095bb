package com.ns.easycheck.bean;

/**
 * The update check's reply. Gson fills the fields; MainActivity reads the version and the link.
 */
public class UpdateBean {

    /*******************
     * version:推荐(非强制)升级版本号
     * name:该版本功能描述——中文版
     * isup为必须升级版本号
     * url 升级包下载链接
     * ******************/
    private String version;
    private String name;
    private String isup;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
