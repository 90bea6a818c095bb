/*
 * Models a list of rooms: errcode, errmsg and DataBean rows with location names, owner and phone,
 * room number and card, I_RoomID, areas, a price, a year, a major-user flag, and this-year
 * inspection and arrears values. Several row getters replace a null field with a fixed string, so
 * callers see "0", "/", "无" or "" instead of null for those fields, while the other getters can
 * still return null. Most setters return the row for chaining, but set年度, setM_Price, set联系电话 and
 * setI_IsMajorUser return void.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetRoomListBean
{

    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetRoomListBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetRoomListBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetRoomListBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    public static class DataBean
    {
        private String 网所名称;
        private String 热站名称;
        private String 小区名称;
        private String 大楼名称;
        private String 业主名称;
        private String 联系电话;
        private String 房间编号;
        private String 房间卡号;
        private String I_RoomID;
        private String 计费面积;
        private String 本年开停;
        private String 本年欠费金额;
        private String 本年主动稽查次数;
        private String 最后主动稽查时间;
        private String 实供面积;

        private String M_Price;

        private String 年度;

        private String I_IsMajorUser;

        public String getI_IsMajorUser() {
            return I_IsMajorUser;
        }

        public void setI_IsMajorUser(String i_IsMajorUser) {
            I_IsMajorUser = i_IsMajorUser;
        }

        public String get年度()
        {
            return this.年度;
        }

        public void set年度(String val)
        {
            this.年度 = val;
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
         * Returns "/" when the field is null, so a row without an owner shows a placeholder. Only
         * null is replaced, so an empty string is returned as it is.
         */
        public String get业主名称() { return (this.业主名称 == null) ? "/" :this.业主名称;}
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

        /**
         * Returned as stored: unlike 最后主动稽查时间 it gets no default, so an unset count is null, not
         * "0".
         */
        public String get本年主动稽查次数()
        {
            return this.本年主动稽查次数;
        }

        public DataBean set本年主动稽查次数(String val)
        {
            this.本年主动稽查次数 = val;
            return this;
        }

        public String get最后主动稽查时间()
        {
            // Null becomes "无"; any other value, including an empty string, is passed through
            // unchanged.
            return (this.最后主动稽查时间 == null) ? "无" :this.最后主动稽查时间;
        }

        public DataBean set最后主动稽查时间(String val)
        {
            this.最后主动稽查时间 = val;
            return this;
        }

        public String get计费面积()
        {
            // Null becomes "0", so the result of an unset field still parses as a number:
            // Double.parseDouble(get计费面积()) gives 0.0. A non-numeric string that was set
            // explicitly is returned unchanged.
            return (this.计费面积 == null) ? "0" :this.计费面积;
        }

        public DataBean set计费面积(String val)
        {
            this.计费面积 = val;
            return this;
        }

        public String get实供面积()
        {
            // Follows the same null-to-"0" rule as get计费面积, applied independently to 实供面积.
            return (this.实供面积 == null) ? "0" :this.实供面积;
        }

        public DataBean set实供面积(String val)
        {
            this.实供面积 = val;
            return this;
        }

        public String get本年开停()
        {
            // Unlike the area and arrears getters, this one turns a null into the empty string
            // rather than "0".
            return (this.本年开停 == null) ? "" :this.本年开停;
        }

        public DataBean set本年开停(String val)
        {
            this.本年开停 = val;
            return this;
        }

        public String get本年欠费金额()
        {
            // Null becomes "0", so an unset arrears value reads as zero, while the stored field
            // itself stays null.
            return (this.本年欠费金额 == null) ? "0" :this.本年欠费金额;
        }

        public DataBean set本年欠费金额(String val)
        {
            this.本年欠费金额 = val;
            return this;
        }


        public String getM_Price() {
            // No null default here, unlike the area getters, so a missing price reaches the caller
            // as null.
            return M_Price;
        }

        public void setM_Price(String m_Price) {
            M_Price = m_Price;
        }

        public String get联系电话() {
            return 联系电话;
        }

        public void set联系电话(String 联系电话) {
            this.联系电话 = 联系电话;
        }
    }
}
