/*
 * Holds a reply with an error code, an error message and a list of per-year charge periods. Each
 * DataBean has the same six String fields as GetChargeYearBean.DataBean but is a separate nested
 * type, so moving values between the two needs a field-by-field copy.
 */
package com.ns.easycheck.bean;

import java.util.List;

/**
 * The sample in the comment has seven entries running from 2018 down to 2012, with CycLength "7"
 * for 2018 and "12" for the rest, and only the 2015 entry carrying IsNowYear "1".
 */
public class GetChargeYearListBean {
    /**
     * errcode : 0
     * errmsg :
     * data : [{"CycStart":"2018-01-01","CycLength":"7","CycStop":"2018-07-01","LastDay":"2018-06-30","ChargeYear":"2018","IsNowYear":"0"},{"CycStart":"2017-01-01","CycLength":"12","CycStop":"2017-13-01","LastDay":"2017-12-31","ChargeYear":"2017","IsNowYear":"0"},{"CycStart":"2016-01-01","CycLength":"12","CycStop":"2016-13-01","LastDay":"2016-12-31","ChargeYear":"2016","IsNowYear":"0"},{"CycStart":"2015-01-01","CycLength":"12","CycStop":"2015-13-01","LastDay":"2015-12-31","ChargeYear":"2015","IsNowYear":"1"},{"CycStart":"2014-01-01","CycLength":"12","CycStop":"2014-13-01","LastDay":"2014-12-31","ChargeYear":"2014","IsNowYear":"0"},{"CycStart":"2013-01-01","CycLength":"12","CycStop":"2013-13-01","LastDay":"2013-12-31","ChargeYear":"2013","IsNowYear":"0"},{"CycStart":"2012-01-01","CycLength":"12","CycStop":"2012-13-01","LastDay":"2012-12-31","ChargeYear":"2012","IsNowYear":"0"}]
     */

    private String errcode;
    private String errmsg;
    /**
     * Kept in the order the reply gives; nothing here sorts, filters or checks how many entries
     * are flagged.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public GetChargeYearListBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetChargeYearListBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public GetChargeYearListBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * Getters return fields unchanged; setters return the row so calls chain.
     */
    public static class DataBean {
        /**
         * CycStart : 2018-01-01
         * CycLength : 7
         * CycStop : 2018-07-01
         * LastDay : 2018-06-30
         * ChargeYear : 2018
         * IsNowYear : 0
         */

        private String CycStart;
        /**
         * The length varies by entry, as the sample shows, so read it from each row rather than
         * assuming one length for all.
         */
        private String CycLength;
        private String CycStop;
        private String LastDay;
        private String ChargeYear;
        /**
         * Text, not a boolean; "1".equals(row.getIsNowYear()) finds a flagged row without risking
         * a NullPointerException.
         */
        private String IsNowYear;

        public String getCycStart() {
            return CycStart;
        }

        public DataBean setCycStart(String cycStart) {
            CycStart = cycStart;
            return this;
        }

        public String getCycLength() {
            return CycLength;
        }

        public DataBean setCycLength(String cycLength) {
            CycLength = cycLength;
            return this;
        }

        public String getCycStop() {
            return CycStop;
        }

        public DataBean setCycStop(String cycStop) {
            CycStop = cycStop;
            return this;
        }

        public String getLastDay() {
            return LastDay;
        }

        public DataBean setLastDay(String lastDay) {
            LastDay = lastDay;
            return this;
        }

        public String getChargeYear() {
            return ChargeYear;
        }

        public DataBean setChargeYear(String chargeYear) {
            ChargeYear = chargeYear;
            return this;
        }

        public String getIsNowYear() {
            return IsNowYear;
        }

        public DataBean setIsNowYear(String isNowYear) {
            IsNowYear = isNowYear;
            return this;
        }
    }
}
