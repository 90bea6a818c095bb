/*
 * Holds a login reply: an error code, an error message and one DataBean carrying code, token,
 * message, contact and company values plus a role and an operator name. All are Strings. getPost
 * and getOperatorName turn null into "" without altering the field, and the companyid setter is
 * the only one here that returns nothing instead of the object.
 */
package com.ns.easycheck.bean;

public class LoginBean {

    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * A single object rather than a list; it is null until set, so check it before calling
     * getData().getToken().
     */
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public LoginBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public LoginBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public DataBean getData() {
        return data;
    }

    public LoginBean setData(DataBean data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        private String code;
        private String token;
        private String message;
        private String contacts_id;
        private String company;
        private String Post;//角色
        private String OperatorName;//用户名

        /**
         * Declared before its field, which makes no difference in Java. Because the setter returns
         * void, it cannot appear inside a chain of the other setters.
         */
        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        private String companyid;

        public String getCode() {
            return code;
        }

        public DataBean setCode(String code) {
            this.code = code;
            return this;
        }

        public String getToken() {
            return token;
        }

        public DataBean setToken(String token) {
            this.token = token;
            return this;
        }

        public String getMessage() {
            return message;
        }

        public DataBean setMessage(String message) {
            this.message = message;
            return this;
        }

        public String getContacts_id() {
            return contacts_id;
        }

        public DataBean setContacts_id(String contacts_id) {
            this.contacts_id = contacts_id;
            return this;
        }

        public String getCompany() {
            return company;
        }

        public DataBean setCompany(String company) {
            this.company = company;
            return this;
        }

        public String getOperatorName() {
            // A null name reads as "", but the field stays null, so each read repeats the check
            // and setOperatorName(null) is still accepted.
            return OperatorName == null ? "" : OperatorName;
        }

        public DataBean setOperatorName(String operatorName) {
            OperatorName = operatorName;
            return this;
        }

        public String getPost() {
            return Post == null ? "" : Post;
        }

        public DataBean setPost(String post) {
            Post = post;
            return this;
        }
    }
}
