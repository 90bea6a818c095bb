/*
 * Holds a reply made of three String fields, errcode, errmsg and data, each null until set. Each
 * setter returns this same object, so several setters can be chained in one expression.
 */
package com.ns.easycheck.bean;

public class RegisterBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : 用户已注册
     */

    private String errcode;
    private String errmsg;
    /**
     * data is a plain String here, so a text reply is kept whole and nothing inside it is split or
     * converted.
     */
    private String data;

    public String getErrcode() {
        return errcode;
    }

    public RegisterBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public RegisterBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public String getData() {
        return data;
    }

    public RegisterBean setData(String data) {
        this.data = data;
        return this;
    }
}
