/*
 * Holds a reply whose data part is a nested DataBean carrying a single mediaid String. getData
 * returns null until setData is called, so callers must check it before calling getMediaid. All
 * setters return their own object for chaining.
 */
package com.ns.easycheck.bean;

public class UpLoadBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : {"mediaid":"MediaId:WxServerID"}
     */

    private String errcode;
    private String errmsg;
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public UpLoadBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UpLoadBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public UpLoadBean setData(DataBean data) {
        this.data = data;
        return this;
    }

    /**
     * Being static, it can be created and filled without an enclosing UpLoadBean instance.
     */
    public static class DataBean {
        /**
         * mediaid : MediaId:WxServerID
         */

        private String mediaid;

        public String getMediaid() {
            return mediaid;
        }

        public DataBean setMediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }
    }
}
