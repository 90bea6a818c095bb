/*
 * Response wrapper with an error code, a message and a list of DataBean entries. Each entry holds
 * six string values: LevelID, ParentID, BushuID, BushuName, TotalCount and StopCount. Most setters
 * return their own instance for chaining; the two count setters return void.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class BuildingListBean {

    private String errcode;
    private String errmsg;
    /**
     * data is null until set; an empty list means there are no entries.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public BuildingListBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public BuildingListBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public BuildingListBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {
        /**
         * All six values are strings, so counts compared as text sort by character: "10" comes
         * before "9". Parse them first for numeric order.
         */
        private String LevelID;
        private String ParentID;
        private String BushuID;
        private String BushuName;
        private String TotalCount;
        private String StopCount;


        public String getTotalCount() {
            return TotalCount;
        }

        /**
         * setTotalCount and setStopCount return void, unlike the other setters, so they cannot sit
         * in the middle of a chain.
         */
        public void setTotalCount(String totalCount) {
            TotalCount = totalCount;
        }

        public String getStopCount() {
            return StopCount;
        }

        public void setStopCount(String stopCount) {
            StopCount = stopCount;
        }

        public String getLevelID() {
            return LevelID;
        }

        public DataBean setLevelID(String levelID) {
            LevelID = levelID;
            return this;
        }

        public String getParentID() {
            return ParentID;
        }

        public DataBean setParentID(String parentID) {
            ParentID = parentID;
            return this;
        }

        public String getBushuID() {
            return BushuID;
        }

        public DataBean setBushuID(String bushuID) {
            BushuID = bushuID;
            return this;
        }

        public String getBushuName() {
            return BushuName;
        }

        public DataBean setBushuName(String bushuName) {
            BushuName = bushuName;
            return this;
        }
    }
}
