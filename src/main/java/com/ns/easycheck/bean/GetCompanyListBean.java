/*
 * Holds a reply with an error code, an error message and a list of DataBean pairs, each a
 * customer_id and a name kept as Strings. Setters return their own object for chaining, and
 * getters return fields unchanged.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class GetCompanyListBean {


    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * Returned by reference, not copied; null when absent.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public GetCompanyListBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetCompanyListBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public GetCompanyListBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        /**
         * The identifier is kept as text, and the accessor names keep the underscore:
         * getCustomer_id and setCustomer_id.
         */
        private String customer_id;
        private String name;

        public String getCustomer_id() {
            return customer_id;
        }

        public DataBean setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
            return this;
        }

        public String getName() {
            return name;
        }

        public DataBean setName(String name) {
            this.name = name;
            return this;
        }
    }
}
