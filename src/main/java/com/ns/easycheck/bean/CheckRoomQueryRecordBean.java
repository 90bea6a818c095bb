/*
 * Records inspection entries: errcode, errmsg and a list of DataBean rows with room and order IDs,
 * a record ID, a C_Num value, location and owner names, room number and card, and the 稽查 item,
 * result, remark, date and type. All row fields are Strings with no defaults, so any of them reads
 * as null until set. Every row setter except setI_RoomID returns the row, so several values can be
 * filled in one chained expression.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomQueryRecordBean
{
    private String errcode;
    private String errmsg;
    /**
     * getData returns this exact list, not a copy, so edits made through the returned list change
     * this bean. It is null until setData is called.
     */
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomQueryRecordBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomQueryRecordBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomQueryRecordBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    /**
     * Static nested, so rows can be created with new DataBean() on their own. Each row's fields
     * are independent, and no method checks that ID, I_RoomID and I_OrderID agree.
     */
    public static class DataBean
    {
        private String I_RoomID;
        private String ID;
        private String I_OrderID;
        private String C_Num;
        private String 网所名称;
        private String 热站名称;
        private String 小区名称;
        private String 大楼名称;
        private String 业主名称;
        private String 房间编号;
        private String 房间卡号;
        private String 稽查项目;
        private String 稽查结果;
        private String 稽查备注;
        /**
         * The date is kept as text in whatever form was set, so ordering records by it compares
         * strings character by character rather than by time.
         */
        private String 稽查日期;
        private String 稽查类型;

        public String getI_RoomID() {
            return I_RoomID;
        }

        /**
         * Returns void, unlike every other setter in this row, so it cannot appear in the middle
         * of a chain such as row.setID("1").setC_Num("2").
         */
        public void setI_RoomID(String i_RoomID) {
            I_RoomID = i_RoomID;
        }

        public String getID()
        {
            return this.ID;
        }

        public DataBean setID(String val)
        {
            this.ID = val;
            return this;
        }

        public String get网所名称()
        {
            return this.网所名称;
        }

        public DataBean set网所名称(String val)
        {
            this.网所名称 = val;
            return this;
        }

        public String get热站名称()
        {
            return this.热站名称;
        }

        public DataBean set热站名称(String val)
        {
            this.热站名称 = val;
            return this;
        }

        public String get小区名称()
        {
            return this.小区名称;
        }

        public DataBean set小区名称(String val)
        {
            this.小区名称 = val;
            return this;
        }

        public String get大楼名称()
        {
            return this.大楼名称;
        }

        public DataBean set大楼名称(String val)
        {
            this.大楼名称 = val;
            return this;
        }

        public String get业主名称()
        {
            return this.业主名称;
        }

        public DataBean set业主名称(String val)
        {
            this.业主名称 = val;
            return this;
        }

        public String get房间编号()
        {
            return this.房间编号;
        }

        public DataBean set房间编号(String val)
        {
            this.房间编号 = val;
            return this;
        }

        public String get房间卡号()
        {
            return this.房间卡号;
        }

        public DataBean set房间卡号(String val)
        {
            this.房间卡号 = val;
            return this;
        }

        public String get稽查项目()
        {
            return this.稽查项目;
        }

        public DataBean set稽查项目(String val)
        {
            this.稽查项目 = val;
            return this;
        }

        public String get稽查结果()
        {
            return this.稽查结果;
        }

        public DataBean set稽查结果(String val)
        {
            this.稽查结果 = val;
            return this;
        }

        public String get稽查备注()
        {
            return this.稽查备注;
        }

        public DataBean set稽查备注(String val)
        {
            this.稽查备注 = val;
            return this;
        }

        public String get稽查日期()
        {
            return this.稽查日期;
        }

        public DataBean set稽查日期(String val)
        {
            this.稽查日期 = val;
            return this;
        }

        public String get稽查类型()
        {
            return this.稽查类型;
        }

        public DataBean set稽查类型(String val)
        {
            this.稽查类型 = val;
            return this;
        }

        public String getC_Num()
        {
            return this.C_Num;
        }

        /**
         * Chainable like most row setters: row.setC_Num("3").setI_OrderID("8") leaves C_Num "3"
         * and I_OrderID "8" on the same row.
         */
        public DataBean setC_Num(String val)
        {
            this.C_Num = val;
            return this;
        }

        public String getI_OrderID()
        {
            return this.I_OrderID;
        }

        public DataBean setI_OrderID(String val)
        {
            this.I_OrderID = val;
            return this;
        }
    }
}
