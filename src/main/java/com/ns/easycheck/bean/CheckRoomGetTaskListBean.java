/*
 * Represents task rows: errcode, errmsg and a list of DataBean rows, each describing one task for
 * a room with location and owner names, room number and card, several IDs including I_TaskID, a
 * charge year, a 是否已稽查 value, a deadline, a publisher, a 稽查类型, a phone, areas and this-year
 * values. get稽查截止时间 is the only getter that substitutes a value for null, and every other field
 * reads back exactly as stored. Setters for I_TaskID, the area and this-year fields and 联系电话
 * return void, and the rest return the row so they can be chained.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetTaskListBean
{
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetTaskListBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetTaskListBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetTaskListBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    /**
     * All fields are Strings, so IDs, areas and amounts are text. A caller comparing I_TaskID
     * values numerically has to parse them, since "10" orders before "9" as a string.
     */
    public static class DataBean
    {
        private String 网所名称;
        private String 热站名称;
        private String 小区名称;
        private String 大楼名称;
        /**
         * A String, not a boolean, so whatever value arrives is kept verbatim, and null means it
         * was never set.
         */
        private String 是否已稽查;
        private String 业主名称;
        private String 房间编号;
        private String 房间卡号;
        private String I_RoomID;
        private String C_ChargeYear;
        private String I_OperationID;
        private String I_VoucherID;
        private String I_OrderID;
        /**
         * I_TaskID sits alongside I_RoomID, I_OrderID, I_OperationID and I_VoucherID with no check
         * tying them together, and each one is set and read independently.
         */
        private String I_TaskID;

        private String 稽查截止时间;
        private String 任务发布人;
        private String 稽查类型;
        private String 联系电话;
        private String 计费面积;
        private String 实供面积;
        private String 本年开停;
        private String 本年欠费金额;

        public String getI_TaskID() {
            return I_TaskID;
        }

        /**
         * Returns void, so it ends any chain and must be called as its own statement.
         */
        public void setI_TaskID(String i_TaskID) {
            I_TaskID = i_TaskID;
        }

        /**
         * Unlike get计费面积 in CheckRoomGetRoomListBean, this returns null when unset instead of "0",
         * so numeric parsing of the result needs its own null check.
         */
        public String get计费面积() {
            return 计费面积;
        }

        public void set计费面积(String 计费面积) {
            this.计费面积 = 计费面积;
        }

        public String get实供面积() {
            return 实供面积;
        }

        public void set实供面积(String 实供面积) {
            this.实供面积 = 实供面积;
        }

        public String get本年开停() {
            return 本年开停;
        }

        public void set本年开停(String 本年开停) {
            this.本年开停 = 本年开停;
        }

        /**
         * Also returns null when unset, with no "0" default, so a null arrears value has to be
         * handled explicitly before any arithmetic.
         */
        public String get本年欠费金额() {
            return 本年欠费金额;
        }

        public void set本年欠费金额(String 本年欠费金额) {
            this.本年欠费金额 = 本年欠费金额;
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

        public String get是否已稽查()
        {
            return this.是否已稽查;
        }

        public DataBean set是否已稽查(String val)
        {
            this.是否已稽查 = val;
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

        /**
         * Returned as stored, so an unset owner is null here, whereas CheckRoomGetRoomListBean
         * shows "/" for the same case.
         */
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

        public String getC_ChargeYear()
        {
            return this.C_ChargeYear;
        }

        public DataBean setC_ChargeYear(String val)
        {
            this.C_ChargeYear = val;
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

        public String get稽查截止时间()
        {
            // Null becomes "无", the only default in this row; an empty string still passes through
            // unchanged.
            return (this.稽查截止时间 == null) ? "无" :this.稽查截止时间;
        }

        public DataBean set稽查截止时间(String val)
        {
            this.稽查截止时间 = val;
            return this;
        }

        public String get任务发布人()
        {
            return this.任务发布人;
        }

        public DataBean set任务发布人(String val)
        {
            this.任务发布人 = val;
            return this;
        }

        public String get联系电话() {
            return 联系电话;
        }

        public void set联系电话(String 联系电话) {
            this.联系电话 = 联系电话;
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
