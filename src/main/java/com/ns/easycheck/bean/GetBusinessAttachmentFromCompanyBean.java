/*
 * Holds a reply listing attachments: an error code, an error message and a list of DataBean
 * entries with ID, FileName, Bytes and AddDate. Setters return their own object so calls chain,
 * and each getter returns its field unchanged.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class GetBusinessAttachmentFromCompanyBean {
    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * The same list reference goes in and comes out; it is null when absent, so check it before
     * iterating.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public GetBusinessAttachmentFromCompanyBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetBusinessAttachmentFromCompanyBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;

        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public GetBusinessAttachmentFromCompanyBean setData(List<DataBean> data) {
        this.data = data;

        return this;
    }

    /**
     * One attachment record. All four values are strings. Bytes holds the file's content in
     * Base64, not its size. AddDate holds date and time as text.
     */
    public static class DataBean {
        /**
         * ID : 025ea3a8-561f-41af-b705-cb547fdbd205
         * FileName : 200OK图片.jpg
         * Bytes : 17359
         * AddDate : 2018-01-01 00:00:00
         */

        private String ID;
        /**
         * Names can hold non-ASCII text, as in the sample; nothing here checks or trims them.
         */
        private String FileName;
        /**
         * The value is stored and returned exactly as given; no decoding or conversion is done
         * here, so the caller must turn it into whatever form it needs.
         */
        private String Bytes;
        private String AddDate;

        public String getID() {
            return ID;
        }

        public DataBean setID(String ID) {
            this.ID = ID;
            return this;
        }

        public String getFileName() {
            return FileName;
        }

        public DataBean setFileName(String fileName) {
            FileName = fileName;
            return this;
        }

        public String getBytes() {
            return Bytes;
        }

        public DataBean setBytes(String bytes) {
            Bytes = bytes;
            return this;
        }

        public String getAddDate() {
            return AddDate;
        }

        public DataBean setAddDate(String addDate) {
            AddDate = addDate;
            return this;
        }
    }
}
