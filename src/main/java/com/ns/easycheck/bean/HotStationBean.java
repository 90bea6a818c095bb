/*
 * Holds a reply made of an error code, an error message and a list of DataBean rows with LevelID,
 * BushuID, ParentID and BushuName strings. It has the same fields as CommunityOrBuildingNewBean,
 * but the types are unrelated, so one cannot be cast to or assigned from the other.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class HotStationBean {


    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * The list is returned by reference, not copied, and is null when absent.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public HotStationBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public HotStationBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public HotStationBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * Setters return the row itself, so a row can be built in one chained expression.
     */
    public static class DataBean {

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
