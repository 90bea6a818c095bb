/*
 * Response wrapper with an error code, a message and a list of DataBean rows. Each row holds a
 * building ID and three counts, all as strings. Every setter returns its own instance so calls can
 * be chained.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetBuildingTotalStopBean {

    private String errcode;
    private String errmsg;
    /**
     * data is null until set, so callers must check for null before looping over rows.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public CheckRoomGetBuildingTotalStopBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CheckRoomGetBuildingTotalStopBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public CheckRoomGetBuildingTotalStopBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        /**
         * Capitalised field names must match JSON keys exactly when parsed with Gson's default
         * naming.
         */
        private String I_BuildingID;
        /**
         * The three count fields are strings. Summing them needs parsing first, for example "3"
         * and "4" parse to 3 and 4, giving 7, whereas string concatenation would give "34".
         */
        private String I_AllCount;
        private String I_StopCount;
        private String I_TotalCount;

        public String getI_BuildingID() {
            return I_BuildingID;
        }

        public DataBean setI_BuildingID(String i_BuildingID) {
            I_BuildingID = i_BuildingID;
            return this;
        }

        public String getI_AllCount() {
            return I_AllCount;
        }

        public DataBean setI_AllCount(String i_AllCount) {
            I_AllCount = i_AllCount;
            return this;
        }

        public String getI_StopCount() {
            return I_StopCount;
        }

        public DataBean setI_StopCount(String i_StopCount) {
            I_StopCount = i_StopCount;
            return this;
        }

        public String getI_TotalCount() {
            return I_TotalCount;
        }

        public DataBean setI_TotalCount(String i_TotalCount) {
            I_TotalCount = i_TotalCount;
            return this;
        }
    }
}
