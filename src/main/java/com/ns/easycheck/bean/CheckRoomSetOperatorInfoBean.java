/*
 * Carries only a reply status, an error code and an error message, both kept as Strings; each
 * setter returns the same object, so both can be set in one chained call.
 */
package com.ns.easycheck.bean;

public class CheckRoomSetOperatorInfoBean {

    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public CheckRoomSetOperatorInfoBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CheckRoomSetOperatorInfoBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }
}
