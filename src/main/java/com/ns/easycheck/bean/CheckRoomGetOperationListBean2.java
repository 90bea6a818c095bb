/*
 * Describes a result made of errcode, errmsg and a list of DataBean rows. Each row gathers, for
 * one record, location names, room identifiers, order, operation and voucher IDs, a charge year
 * and several 优惠 values. Top-level and row setters hand back the same instance so fields can be
 * filled in a chain, with setC_ChargeYear the one exception. No getter here substitutes a default,
 * so every field reads as null until it is assigned.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetOperationListBean2
{

    private String errcode;
    private String errmsg;
    /**
     * getData returns the same list object that was stored, with no copy, so a caller that adds or
     * removes rows changes this bean's data. It stays null until setData runs.
     */
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetOperationListBean2 setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetOperationListBean2 setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetOperationListBean2 setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    /**
     * One record per list entry. Every field is a String, including the IDs, the year and the 优惠金额
     * amount, so sorting or summing them needs parsing first: as text, "10" sorts before "9".
     */
    public static class DataBean
    {
        /**
         * ID is held separately from I_RoomID, I_OrderID, I_OperationID and I_VoucherID, and
         * nothing in this class links or checks them against each other.
         */
        private String ID;
        private String 网所名称;
        private String 热站名称;
        private String 小区名称;
        private String 大楼名称;
        private String 业主名称;
        private String 房间编号;
        private String 房间卡号;
        private String I_RoomID;
        private String I_OrderID;
        private String I_OperationID;
        private String I_VoucherID;
        /**
         * C_ChargeYear and 优惠年度 are independent fields, so setting one leaves the other untouched.
         */
        private String C_ChargeYear;
        private String 结算方式;
        private String 收费项目;
        private String 操作员;
        private String 优惠日期;
        /**
         * Stored exactly as given, so a null or an empty string passes through to get优惠金额
         * unchanged.
         */
        private String 优惠金额;
        private String 优惠年度;

        public String getC_ChargeYear()
        {
            return this.C_ChargeYear;
        }

        /**
         * Returns void, unlike the other setters of this row, so it has to be called as a separate
         * statement rather than inside a chain of setX(...).setY(...) calls.
         */
        public void setC_ChargeYear(String val)
        {
            this.C_ChargeYear = val;
        }

        public String getI_OrderID()
        {
            return this.I_OrderID;
        }

        /**
         * Chainable: for example row.setI_OrderID("5").setI_RoomID("7") fills both fields on the
         * same DataBean and yields it again.
         */
        public DataBean setI_OrderID(String val)
        {
            this.I_OrderID = val;
            return this;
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

        public String getI_RoomID()
        {
            return this.I_RoomID;
        }

        public DataBean setI_RoomID(String val)
        {
            this.I_RoomID = val;
            return this;
        }

        public String getI_OperationID()
        {
            return this.I_OperationID;
        }

        public DataBean setI_OperationID(String val)
        {
            this.I_OperationID = val;
            return this;
        }

        public String getI_VoucherID()
        {
            return this.I_VoucherID;
        }

        public DataBean setI_VoucherID(String val)
        {
            this.I_VoucherID = val;
            return this;
        }

        public String get优惠日期()
        {
            return this.优惠日期;
        }

        public DataBean set优惠日期(String val)
        {
            this.优惠日期 = val;
            return this;
        }

        public String get优惠金额()
        {
            return this.优惠金额;
        }

        public DataBean set优惠金额(String val)
        {
            this.优惠金额 = val;
            return this;
        }

        public String get优惠年度()
        {
            return this.优惠年度;
        }

        public DataBean set优惠年度(String val)
        {
            this.优惠年度 = val;
            return this;
        }

        public String get结算方式()
        {
            return this.结算方式;
        }

        public DataBean set结算方式(String val)
        {
            this.结算方式 = val;
            return this;
        }

        public String get收费项目()
        {
            return this.收费项目;
        }

        public DataBean set收费项目(String val)
        {
            this.收费项目 = val;
            return this;
        }

        public String get操作员()
        {
            return this.操作员;
        }

        public DataBean set操作员(String val)
        {
            this.操作员 = val;
            return this;
        }
    }
}
