/*
 * Holds a reply with an error code, an error message and a list of DataBean pairs, each a type ID
 * and a name. Every value is a String, and setters return their own object for chaining.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class GetSuperviseItemBean {

    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public GetSuperviseItemBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetSuperviseItemBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public GetSuperviseItemBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {
        /**
         * I_PeccancyTypeID : 13
         * c_peccancyName : 无证经营
         */

        private String I_PeccancyTypeID;
        /**
         * The name may be non-ASCII text, as in the sample above; it is stored unchanged.
         */
        private String c_peccancyName;

        public String getC_peccancyName() {
            return c_peccancyName;
        }

        public DataBean setC_peccancyName(String c_peccancyName) {
            this.c_peccancyName = c_peccancyName;
                   return this;
        }

        /**
         * The ID is text such as "13"; compare it with equals or parse it, since == checks
         * references.
         */
        public String getI_PeccancyTypeID() {
            return I_PeccancyTypeID;
        }

        public DataBean setI_PeccancyTypeID(String i_PeccancyTypeID) {
            I_PeccancyTypeID = i_PeccancyTypeID;

            return this;
        }
    }
}
