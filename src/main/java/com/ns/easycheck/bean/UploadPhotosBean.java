/*
 * Holds a reply with String errcode and errmsg and a Boolean data flag. Each setter returns this
 * for chaining.
 */
package com.ns.easycheck.bean;

public class UploadPhotosBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : true
     */

    private String errcode;
    private String errmsg;
    private Boolean data;

    public String getErrcode() {
        return errcode;
    }

    public UploadPhotosBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UploadPhotosBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    /**
     * Returns the boxed Boolean, which is null when unset; unboxing it directly in a condition
     * then throws NullPointerException.
     */
    public Boolean isData() {
        return data;
    }

    public UploadPhotosBean setData(Boolean data) {
        this.data = data;
        return this;
    }
}
