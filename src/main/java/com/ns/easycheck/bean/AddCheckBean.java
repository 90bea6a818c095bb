/*
 * Response wrapper with an error code, a message and a Boolean result. Every setter returns this
 * so calls can be chained.
 */
package com.ns.easycheck.bean;

public class AddCheckBean {

    private String errcode;
    private String errmsg;
    private Boolean data;

    public String getErrcode() {
        return errcode;
    }

    public AddCheckBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public AddCheckBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    /**
     * Returns the boxed Boolean, which stays null until set. Unboxing it directly into a boolean
     * would then throw NullPointerException.
     */
    public Boolean isData() {
        return data;
    }

    public AddCheckBean setData(Boolean data) {
        this.data = data;
        return this;
    }
}
