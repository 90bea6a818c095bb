/*
 * Holds a reply whose data is a list of DataBean records, each a flat set of thirty-four String
 * fields with chained setters. Fourteen getters replace a null field with "/", and the other
 * twenty return the field as stored, null included. Which getter is called therefore decides
 * whether the caller needs its own null check. The replacement happens only on read: the field
 * stays null, so a stored "/" cannot be told apart from a missing value.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class UserDetailBean {

    /**
     * errcode : 0
     * errmsg : ok
     * data : [{}]
     */

    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public UserDetailBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public UserDetailBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    /**
     * Returns the list field itself: null until setData runs, and an empty list is passed through
     * unchanged, so check both before calling get(0).
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the reference to the caller's list without copying it, so later changes to that list
     * show through getData.
     */
    public UserDetailBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * Static, so records can be made on their own, for example new
     * UserDetailBean.DataBean().setI_RoomID("1").setC_Mark("x").
     */
    public static class DataBean {
        // Several getters return "/" when the value is missing

        private String C_WorkSpace;
        /**
         * The field name starts with a lower-case c although its accessors are getC_ChargeYear and
         * setC_ChargeYear; c_user1 and m_StopArea follow the same pattern.
         */
        private String c_ChargeYear;
        private String C_RoomNum;
        private String UserKinds;
        private String WangName;
        private String C_TransferName;
        private String M_Total;
        private String C_EnrolAddress;
        private String C_CQMark;
        private String c_user1;
        private String I_RoomID;
        private String C_Mark_Now;
        private String C_OwnerName;

        private String C_Number;
        private String I_Num;

        private String C_BoroughName;
        private String C_ItemName;
        private String C_CardNum;
        private String M_UseArea;
        private String m_StopArea;
        private String M_Area;

        private String R_Person;
        private String C_Direction;
        private String I_IsNotShouldSupervise;
        private String C_StopRemark;

        private String C_Touch1;

        private String C_BuildingName;
        private String C_Mark;

        /**
         * There is no "/" fallback here: a missing C_MarkEX comes back as null. Its field is
         * declared just below these accessors.
         */
        public String getC_MarkEX() {
            return C_MarkEX;
        }

        public DataBean setC_MarkEX(String c_MarkEX) {
            C_MarkEX = c_MarkEX;
            return this;
        }

        private String C_MarkEX;

        public String getC_WorkSpace() {
            return C_WorkSpace;
        }

        public DataBean setC_WorkSpace(String c_WorkSpace) {
            C_WorkSpace = c_WorkSpace;
            return this;
        }

        public String getC_ChargeYear() {
            return c_ChargeYear;
        }

        public DataBean setC_ChargeYear(String c_ChargeYear) {
            this.c_ChargeYear = c_ChargeYear;
            return this;
        }

        /**
         * Only null is replaced: a record with no C_RoomNum gives "/", while an empty string ""
         * comes back unchanged.
         */
        public String getC_RoomNum() {
            return C_RoomNum == null ? "/" : C_RoomNum;
        }

        public DataBean setC_RoomNum(String c_RoomNum) {
            C_RoomNum = c_RoomNum;
            return this;
        }

        public String getUserKinds() {
            return UserKinds;
        }

        public DataBean setUserKinds(String userKinds) {
            UserKinds = userKinds;
            return this;
        }

        /**
         * Returns "/" for a null WangName, so a display can show it directly, but comparing
         * against real values must exclude "/".
         */
        public String getWangName() {
            return WangName == null ? "/" : WangName;
        }

        public DataBean setWangName(String wangName) {
            WangName = wangName;
            return this;
        }

        public String getC_TransferName() {
            return C_TransferName == null ? "/" : C_TransferName;
        }

        public DataBean setC_TransferName(String c_TransferName) {
            C_TransferName = c_TransferName;
            return this;
        }

        /**
         * M_Total is text; a null becomes "/", which any numeric conversion rejects, so check for
         * "/" before parsing.
         */
        public String getM_Total() {
            return M_Total == null ? "/" : M_Total;
        }

        public DataBean setM_Total(String m_Total) {
            M_Total = m_Total;
            return this;
        }

        public String getC_EnrolAddress() {
            return C_EnrolAddress == null ? "/" : C_EnrolAddress;
        }

        public DataBean setC_EnrolAddress(String c_EnrolAddress) {
            C_EnrolAddress = c_EnrolAddress;
            return this;
        }

        public String getC_CQMark() {
            return C_CQMark;
        }

        public DataBean setC_CQMark(String c_CQMark) {
            C_CQMark = c_CQMark;
            return this;
        }

        public String getC_user1() {
            return c_user1;
        }

        public DataBean setC_user1(String c_user1) {
            this.c_user1 = c_user1;
            return this;
        }

        /**
         * Returned as stored, so a missing I_RoomID is null; callers using it as a key or in a
         * request must check it first.
         */
        public String getI_RoomID() {
            return I_RoomID;
        }

        public DataBean setI_RoomID(String i_RoomID) {
            I_RoomID = i_RoomID;
            return this;
        }

        /**
         * A null C_OwnerName reads as "/", and one set to "/" reads the same, so the two cases
         * cannot be told apart here.
         */
        public String getC_OwnerName() {
            return C_OwnerName == null ? "/" : C_OwnerName;
        }

        public DataBean setC_OwnerName(String c_OwnerName) {
            C_OwnerName = c_OwnerName;
            return this;
        }

        public String getC_Number() {
            return C_Number;
        }

        public DataBean setC_Number(String c_Number) {
            C_Number = c_Number;
            return this;
        }

        /**
         * I_Num falls back to "/", and parsing "/" as a number fails, so test for it before
         * converting.
         */
        public String getI_Num() {
            return I_Num == null ? "/" : I_Num;
        }

        public DataBean setI_Num(String i_Num) {
            I_Num = i_Num;
            return this;
        }

        public String getC_BoroughName() {
            return C_BoroughName;
        }

        public DataBean setC_BoroughName(String c_BoroughName) {
            C_BoroughName = c_BoroughName;
            return this;
        }

        public String getC_ItemName() {
            return C_ItemName;
        }

        public DataBean setC_ItemName(String c_ItemName) {
            C_ItemName = c_ItemName;
            return this;
        }

        public String getC_CardNum() {
            return C_CardNum == null ? "/" : C_CardNum;
        }

        public DataBean setC_CardNum(String c_CardNum) {
            C_CardNum = c_CardNum;
            return this;
        }

        /**
         * M_UseArea and M_Area below both fall back to "/", whereas getM_StopArea and getHighArea
         * do not.
         */
        public String getM_UseArea() {
            return M_UseArea == null ? "/" : M_UseArea;
        }

        public DataBean setM_UseArea(String m_UseArea) {
            M_UseArea = m_UseArea;
            return this;
        }

        /**
         * Unlike getM_Area and getM_UseArea, this has no fallback, so a missing m_StopArea reads
         * as null rather than "/".
         */
        public String getM_StopArea() {
            return m_StopArea;
        }

        public DataBean setM_StopArea(String m_StopArea) {
            this.m_StopArea = m_StopArea;
            return this;
        }

        /**
         * Example: if M_Area was never set, this returns "/"; if it was set to "12.5", it returns
         * "12.5" unchanged.
         */
        public String getM_Area() {
            return M_Area == null ? "/" : M_Area;
        }

        public DataBean setM_Area(String m_Area) {
            M_Area = m_Area;
            return this;
        }

        public String getC_Mark_Now() {
            return C_Mark_Now;
        }

        public DataBean setC_Mark_Now(String c_Mark_Now) {
            C_Mark_Now = c_Mark_Now;
            return this;
        }

        /**
         * M_Payment is returned raw and may be null; its field is declared after these accessors.
         */
        public String getM_Payment() {
            return M_Payment;
        }

        public DataBean setM_Payment(String m_Payment) {
            M_Payment = m_Payment;
            return this;
        }

        private String M_Payment;

        public String getR_Person() {
            // Falls back to "/" like the owner and direction getters, so it is never null for
            // display.
            return R_Person == null ? "/" : R_Person;
        }

        public DataBean setR_Person(String r_Person) {
            R_Person = r_Person;
            return this;
        }

        public String getC_Direction() {
            return C_Direction == null ? "/" : C_Direction;
        }

        public DataBean setC_Direction(String c_Direction) {
            C_Direction = c_Direction;
            return this;
        }

        /**
         * Kept as a String with no conversion to a boolean, so callers decide on its meaning by
         * comparing its text.
         */
        public String getI_IsNotShouldSupervise() {
            return I_IsNotShouldSupervise;
        }

        public DataBean setI_IsNotShouldSupervise(String i_IsNotShouldSupervise) {
            I_IsNotShouldSupervise = i_IsNotShouldSupervise;
            return this;
        }

        public String getC_StopRemark() {
            return C_StopRemark;
        }

        public DataBean setC_StopRemark(String c_StopRemark) {
            C_StopRemark = c_StopRemark;
            return this;
        }

        /**
         * No fallback here: HighArea may be null, unlike M_Area and M_UseArea.
         */
        public String getHighArea() {
            return HighArea;
        }

        public DataBean setHighArea(String highArea) {
            HighArea = highArea;
            return this;
        }

        private String HighArea;

        public String getC_Touch1() {
            return C_Touch1;
        }

        public DataBean setC_Touch1(String c_Touch1) {
            C_Touch1 = c_Touch1;
            return this;
        }

        /**
         * PeccantCount is text and may be null, so it must be checked and parsed before any
         * arithmetic on it.
         */
        public String getPeccantCount() {
            return PeccantCount;
        }

        public DataBean setPeccantCount(String peccantCount) {
            PeccantCount = peccantCount;
            return this;
        }

        private String PeccantCount;

        public String getC_BuildingName() {
            return C_BuildingName;
        }

        public DataBean setC_BuildingName(String c_BuildingName) {
            C_BuildingName = c_BuildingName;
            return this;
        }

        /**
         * I_Floor and I_Cell both fall back to "/"; their fields are declared after these
         * accessors.
         */
        public String getI_Floor() {
            return I_Floor == null ? "/" : I_Floor;
        }

        public DataBean setI_Floor(String i_Floor) {
            I_Floor = i_Floor;
            return this;
        }

        public String getI_Cell() {
            return I_Cell == null ? "/" : I_Cell;
        }

        public DataBean setI_Cell(String i_Cell) {
            I_Cell = i_Cell;
            return this;
        }

        private String I_Floor;
        private String I_Cell;

        /**
         * C_Mark is returned raw, as are C_Mark_Now and C_MarkEX, so each can be null
         * independently of the others.
         */
        public String getC_Mark() {
            return C_Mark;
        }

        public DataBean setC_Mark(String c_Mark) {
            C_Mark = c_Mark;
            return this;
        }
    }
}
