/*
 * Response wrapper whose data object holds a single string, AppID, next to an error code and
 * message. Every setter returns its own instance for chaining.
 */
package com.ns.easycheck.bean;

public class AddCheckNewBean {

    private String errcode;
    private String errmsg;
    /**
     * data is null until set, so getData().getAppID() needs a null check on data first.
     */
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public AddCheckNewBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public AddCheckNewBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public AddCheckNewBean setData(DataBean data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        /**
         * When parsed with Gson, which matches JSON keys to field names by default, the key must
         * be "AppID" with this exact casing.
         */
        private String AppID;

        public String getAppID() {
            return AppID;
        }

        public DataBean setAppID(String appID) {
            AppID = appID;
            return this;
        }
    }
}
