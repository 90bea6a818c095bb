/*
 * Response wrapper holding an error code, a message and a list of DataBean rows. Each row keeps
 * fourteen values, all stored as strings. Every setter in both classes returns its own instance so
 * calls can be chained.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class BuShuLevelBean {

    private String errcode;
    private String errmsg;
    /**
     * data stays null until set, so callers must check for null before iterating. An empty list
     * simply yields no rows.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public BuShuLevelBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public BuShuLevelBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public BuShuLevelBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * Field names keep their capitalisation. When parsed with Gson's default name matching, keys
     * such as "I_RoomCount" must match them exactly, and renaming a field would leave it null
     * without any error.
     */
    public static class DataBean {

        private String Level;
        private String ID;
        private String Name;
        /**
         * These count-named values are strings. Arithmetic needs parsing first, and "" or a
         * non-numeric value would make Integer.parseInt throw NumberFormatException.
         */
        private String I_RoomCount;
        private String I_AccountCount;
        private String I_StopCount;
        private String ReturnMoney;
        private String Payment;
        private String CardNum;
        private String RoomNum;
        private String Total;
        private String Cell;
        private String Floor;
        private String Area;

        public String getLevel() {
            return Level;
        }

        public DataBean setLevel(String level) {
            Level = level;
            return this;
        }

        public String getID() {
            return ID;
        }

        /**
         * this.ID is needed here because the parameter shadows the field. The other setters use
         * parameters with different casing and assign the field directly.
         */
        public DataBean setID(String ID) {
            this.ID = ID;
            return this;
        }

        public String getName() {
            return Name;
        }

        public DataBean setName(String name) {
            Name = name;
            return this;
        }

        public String getI_RoomCount() {
            return I_RoomCount;
        }

        public DataBean setI_RoomCount(String i_RoomCount) {
            I_RoomCount = i_RoomCount;
            return this;
        }

        public String getI_AccountCount() {
            return I_AccountCount;
        }

        public DataBean setI_AccountCount(String i_AccountCount) {
            I_AccountCount = i_AccountCount;
            return this;
        }

        public String getI_StopCount() {
            return I_StopCount;
        }

        public DataBean setI_StopCount(String i_StopCount) {
            I_StopCount = i_StopCount;
            return this;
        }

        public String getReturnMoney() {
            return ReturnMoney;
        }

        public DataBean setReturnMoney(String returnMoney) {
            ReturnMoney = returnMoney;
            return this;
        }

        public String getPayment() {
            return Payment;
        }

        public DataBean setPayment(String payment) {
            Payment = payment;
            return this;
        }

        /**
         * Accessor order differs from field order; that has no effect on how the fields are read
         * or written.
         */
        public String getFloor() {
            return Floor;
        }

        public DataBean setFloor(String floor) {
            Floor = floor;
            return this;
        }

        public String getCardNum() {
            return CardNum;
        }

        public DataBean setCardNum(String cardNum) {
            CardNum = cardNum;
            return this;
        }

        public String getRoomNum() {
            return RoomNum;
        }

        public DataBean setRoomNum(String roomNum) {
            RoomNum = roomNum;
            return this;
        }

        public String getTotal() {
            return Total;
        }

        public DataBean setTotal(String total) {
            Total = total;
            return this;
        }

        public String getCell() {
            return Cell;
        }

        public DataBean setCell(String cell) {
            Cell = cell;
            return this;
        }

        public String getArea() {
            return Area;
        }

        public DataBean setArea(String area) {
            Area = area;
            return this;
        }
    }
}
