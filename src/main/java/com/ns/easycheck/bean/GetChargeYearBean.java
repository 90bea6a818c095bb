/*
 * Holds a reply with an error code, an error message and a single DataBean describing one charge
 * period by start, length, stop, last day, year and a flag. Unlike GetChargeYearListBean, data
 * here is one object, not a list, and all values stay Strings without parsing.
 */
package com.ns.easycheck.bean;

public class GetChargeYearBean {
    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * Null until set, so a caller should test it before reading the period fields.
     */
    private DataBean data;

    public String getErrcode() {
        return errcode;
    }

    public GetChargeYearBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetChargeYearBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }


    public DataBean getData() {
        return data;
    }

    public GetChargeYearBean setData(DataBean data) {
        this.data = data;
        return this;
    }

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
         * In the sample the value is the text "7"; Integer.parseInt("7") gives 7, but on null or
         * "" it throws NumberFormatException.
         */
        private String CycLength;
        private String CycStop;
        private String LastDay;
        /**
         * The year is text such as "2018"; compare it with equals or parse it first.
         */
        private String ChargeYear;
        /**
         * Compare it as text, for example "0".equals(getIsNowYear()), which gives false rather
         * than throwing when the value is null.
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
