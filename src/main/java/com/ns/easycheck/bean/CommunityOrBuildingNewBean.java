/*
 * Holds a reply made of an error code, an error message and a list of DataBean rows, each four
 * Strings: LevelID, BushuID, ParentID and BushuName. Setters store their arguments as given and
 * return their object, so a row can be built as new DataBean().setLevelID(a).setBushuName(b).
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CommunityOrBuildingNewBean {

    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * getData returns this same list, not a copy, and returns null when nothing was set.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public CommunityOrBuildingNewBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public CommunityOrBuildingNewBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public CommunityOrBuildingNewBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * IDs are text, so ordering them as Strings puts "10" before "9"; parse them when numeric
     * order matters.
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
