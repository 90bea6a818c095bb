/*
 * Response wrapper with an error code, a message and a list of DataBean entries. Each entry holds
 * LevelID, BushuID, ParentID and BushuName as strings. Every setter returns its own instance for
 * chaining.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetBushuLevelBean {

    private String errcode;
    private String errmsg;
    /**
     * data stays null until set; an empty list means no entries came back.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public CheckRoomGetBushuLevelBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CheckRoomGetBushuLevelBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public CheckRoomGetBushuLevelBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    public static class DataBean {

        /**
         * Every field is a string, including the IDs. Comparing two IDs therefore needs equals
         * rather than ==, and nothing here checks that they are numeric.
         */
        private String LevelID;
        private String BushuID;
        private String ParentID;
        private String BushuName;

        public String getLevelID() {
            return LevelID;
        }

        public DataBean setLevelID(String levelID) {
            LevelID = levelID;
            return this;
        }

        public String getBushuID() {
            return BushuID;
        }

        public DataBean setBushuID(String bushuID) {
            BushuID = bushuID;
            return this;
        }

        public String getParentID() {
            return ParentID;
        }

        public DataBean setParentID(String parentID) {
            ParentID = parentID;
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
