package com.ns.easycheck.bean;

/**
 * No getters or setters exist, so these fields can only be reached through reflection.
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
}
