/*
 * Holds only errcode and errmsg, both Strings, for a reply that carries no data part. Each setter
 * returns this, so both can be set in one chained expression.
 */
package com.ns.easycheck.bean;

public class UploadfiletocompanyBean {

    /**
     * errcode : 1000
     * errmsg : You have logged out,please relogin
     */

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public UploadfiletocompanyBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UploadfiletocompanyBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }
}
