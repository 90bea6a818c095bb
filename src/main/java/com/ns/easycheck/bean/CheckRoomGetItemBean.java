/*
 * Response wrapper with an error code, a message and a list of DataBean items. Each item holds a
 * name and two input flags, all as strings. Every setter returns its own instance for chaining.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetItemBean {

    private String errcode;
    private String errmsg;
    /**
     * data is null until set, so callers must check for null before iterating the items.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public CheckRoomGetItemBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CheckRoomGetItemBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public CheckRoomGetItemBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        private String C_ItemName;
        /**
         * The two flag fields are strings, not booleans; their text is kept as received, and
         * nothing here converts or checks it. Comparisons must use equals on the string value, not
         * ==.
         */
        private String I_IsAllowInput;
        private String I_IsMustInput;

        public String getC_ItemName() {
            return C_ItemName;
        }

        public DataBean setC_ItemName(String c_ItemName) {
            C_ItemName = c_ItemName;
            return this;
        }

        public String getI_IsAllowInput() {
            return I_IsAllowInput;
        }

        public DataBean setI_IsAllowInput(String i_IsAllowInput) {
            I_IsAllowInput = i_IsAllowInput;
            return this;
        }

        public String getI_IsMustInput() {
            return I_IsMustInput;
        }

        public DataBean setI_IsMustInput(String i_IsMustInput) {
            I_IsMustInput = i_IsMustInput;
            return this;
        }
    }
}
