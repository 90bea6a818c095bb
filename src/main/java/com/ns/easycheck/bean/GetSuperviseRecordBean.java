/*
 * Holds one reply of supervision records: an error code, an error message and a list of DataBean
 * rows, each a flat record of text fields such as building, floor, owner, a date, coordinates,
 * type, item and remark. Setters return their own object for chaining. getC_PeccancyRemark is the
 * one accessor with logic and may write to its field, while every other getter returns its field
 * as is.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class GetSuperviseRecordBean {

    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * Null until set; getData returns the same list, so changes made by a caller show up here.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public GetSuperviseRecordBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetSuperviseRecordBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public GetSuperviseRecordBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * Several field names match GetBuildingRoomListBean.DataBean (C_BuildingName, I_Floor, I_Cell,
     * I_RoomID, C_OwnerName), yet the two are separate types, so moving data between them means
     * copying each field.
     */
    public static class DataBean {

        private String C_BuildingName;
        private String I_Floor;
        private String I_Cell;
        private String I_RoomID;
        private String C_OwnerName;
        private String I_Num;
        /**
         * The date is kept as text with no parsing, so sorting by it follows string order, which
         * matches time order only when every value has the same fixed-width format.
         */
        private String D_Date;
        private String C_CardNum;
        /**
         * Coordinates are text; Double.parseDouble is needed before use and throws on null or "".
         */
        private String F_Longitude;
        /**
         * Record identifier as text; match it with equals, since == compares references.
         */
        private String ID;
        private String F_Latitude;
        private String C_PeccancyRemark;
        /**
         * Type, item and number are stored and returned unchanged, with no default for null,
         * unlike the remark.
         */
        private String C_Type;
        private String C_Item;
        private String C_Num;
        private String C_EnrolAddress;
        private String C_PeccancyPerson;
        /**
         * I_RoomID and C_RoomNum are distinct fields, and nothing here keeps them consistent with
         * each other.
         */
        private String C_RoomNum;

        public String getC_RoomNum() {
            return C_RoomNum;
        }

        public DataBean setC_RoomNum(String c_RoomNum) {
            C_RoomNum = c_RoomNum;
            return this;
        }

        public String getC_EnrolAddress() {
            return C_EnrolAddress;
        }

        public DataBean setC_EnrolAddress(String c_EnrolAddress) {
            C_EnrolAddress = c_EnrolAddress;
            return this;
        }

        public String getC_PeccancyPerson() {
            return C_PeccancyPerson;
        }

        public DataBean setC_PeccancyPerson(String c_PeccancyPerson) {
            C_PeccancyPerson = c_PeccancyPerson;
            return this;
        }

        public String getI_RoomID() {
            return I_RoomID;
        }

        public DataBean setI_RoomID(String i_RoomID) {
            I_RoomID = i_RoomID;
            return this;
        }

        public String getC_OwnerName() {
            return C_OwnerName;
        }

        public DataBean setC_OwnerName(String c_OwnerName) {
            C_OwnerName = c_OwnerName;
            return this;
        }

        public String getI_Num() {
            return I_Num;
        }

        public DataBean setI_Num(String i_Num) {
            I_Num = i_Num;
            return this;
        }

        public String getD_Date() {
            return D_Date;
        }

        public DataBean setD_Date(String d_Date) {
            D_Date = d_Date;
            return this;
        }

        public String getC_CardNum() {
            return C_CardNum;
        }

        public DataBean setC_CardNum(String c_CardNum) {
            C_CardNum = c_CardNum;
            return this;
        }

        public String getF_Longitude() {
            return F_Longitude;
        }

        public DataBean setF_Longitude(String f_Longitude) {
            F_Longitude = f_Longitude;
            return this;
        }

        public String getID() {
            return ID;
        }

        public DataBean setID(String ID) {
            this.ID = ID;
            return this;
        }

        public String getF_Latitude() {
            return F_Latitude;
        }

        public DataBean setF_Latitude(String f_Latitude) {
            F_Latitude = f_Latitude;
            return this;
        }

        /**
         * An empty or missing remark reads as "无", so a display never shows a blank. The field
         * itself is overwritten, so after the first read it holds "无", and a later check for ""
         * on this object no longer matches.
         */
        public String getC_PeccancyRemark() {
            // Only a missing or exactly empty remark is replaced. A remark of spaces is returned
            // as is.
            if(C_PeccancyRemark == null || C_PeccancyRemark.equals("")){
                C_PeccancyRemark="无";
            }
            return C_PeccancyRemark;
        }

        /**
         * Stores null or "" as given; "无" is filled in only by the next getC_PeccancyRemark call,
         * so setting "" after a read makes the field blank again until it is read once more.
         */
        public DataBean setC_PeccancyRemark(String c_PeccancyRemark) {
            C_PeccancyRemark = c_PeccancyRemark;
            return this;
        }

        public String getC_Type() {
            return C_Type;
        }

        public DataBean setC_Type(String c_Type) {
            C_Type = c_Type;
            return this;
        }

        public String getC_Item() {
            return C_Item;
        }

        public DataBean setC_Item(String c_Item) {
            C_Item = c_Item;
            return this;
        }

        public String getC_Num() {
            return C_Num;
        }

        public DataBean setC_Num(String c_Num) {
            C_Num = c_Num;
            return this;
        }

        public String getC_BuildingName() {
            return C_BuildingName;
        }

        public DataBean setC_BuildingName(String c_BuildingName) {
            C_BuildingName = c_BuildingName;
            return this;
        }

        public String getI_Floor() {
            return I_Floor;
        }

        public DataBean setI_Floor(String i_Floor) {
            I_Floor = i_Floor;
            return this;
        }

        public String getI_Cell() {
            return I_Cell;
        }

        public DataBean setI_Cell(String i_Cell) {
            I_Cell = i_Cell;
            return this;
        }
    }
}
