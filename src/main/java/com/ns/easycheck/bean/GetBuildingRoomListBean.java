/*
 * Holds one reply listing building rooms: an error code, an error message and a list of DataBean
 * rows, each describing a room by many text fields. Every value stays a String exactly as stored,
 * and each setter returns its own object so calls chain. The only accessor with logic is
 * getM_Total, which rewrites an empty or "0.0" total to "0" on read; every other getter returns
 * the raw field, null included.
 */
package com.ns.easycheck.bean;

import android.text.TextUtils;

import java.util.List;

public class GetBuildingRoomListBean {


    /**
     * errcode : 0
     * errmsg :
     */

    private String errcode;
    private String errmsg;
    /**
     * Null until setData runs or a reply fills it; getData hands back this same list, not a copy,
     * so a caller that edits or sorts it changes the bean's contents too.
     */
    private List<DataBean> data;

    public String getErrcode() {
        return errcode;
    }

    public GetBuildingRoomListBean setErrcode(String errcode) {
        this.errcode = errcode;
        return this;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public GetBuildingRoomListBean setErrmsg(String errmsg) {
        this.errmsg = errmsg;
        return this;
    }

    public List<DataBean> getData() {
        return data;
    }

    public GetBuildingRoomListBean setData(List<DataBean> data) {
        this.data = data;
        return this;
    }

    /**
     * One room row. Numbers, areas, amounts and flags are all kept as Strings, so nothing here
     * fails on bad input; any parsing, and any exception it may throw, happens in the caller.
     */
    public static class DataBean {

        private String C_BuildingName;
        /**
         * Floor, cell and the other numeric-looking fields compare as text: "10".compareTo("9") is
         * negative, so sort by Integer.parseInt of the value when order matters.
         */
        private String I_Floor;
        private String C_Mark;
        private String I_RoomID;
        private String C_CardNum;
        private String C_OwnerName;
        private String UserKinds;
        private String WangName;
        private String M_Area;
        private String C_ItemName;
        private String C_EnrolAddress;
        private String C_Mark_Now;
        private String C_Number;
        private String I_Num;
        private String C_BoroughName;
        private String M_Payment;
        private String R_Person;
        /**
         * A count kept as text; Integer.parseInt on null or "" throws, so test with
         * TextUtils.isEmpty first.
         */
        private String PeccantCount;
        private String C_StopRemark;
        private String I_IsNotShouldSupervise;
        private String C_Direction;
        private String I_Cell;
        private String C_Touch1;
        private String HighArea; //是否是高区
        private String C_TransferName;  //业主，租户，或者管理方信息
        private String M_Total;
        private String C_CQMark; //除权标记
        /**
         * Field and accessor spellings differ in the case of the first letter (m_StopArea against
         * getM_StopArea), so a search by the field name does not find its accessors.
         */
        private String m_StopArea;//停用面积
        /**
         * The same split applies here: the field is c_ChargeYear while its accessors use
         * C_ChargeYear.
         */
        private String c_ChargeYear;//查询所选择的年份
        /**
         * Again the field begins with a lowercase c while its accessors use C_user1.
         */
        private String c_user1;//用户信息中的备注信息
        private String M_UseArea;//使用面积
        private String C_WorkSpace;//营业执照字段
        private String C_MarkEX;

        public String getC_MarkEX() {
            return C_MarkEX;
        }

        public DataBean setC_MarkEX(String c_MarkEX) {
            C_MarkEX = c_MarkEX;
            return this;
        }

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
         * Declared among the methods, but still an ordinary instance field like those above; its
         * position changes nothing.
         */
        private String C_RoomNum;//房号

        public String getC_RoomNum() {
            return C_RoomNum;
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

        public String getWangName() {
            return WangName;
        }

        public DataBean setWangName(String wangName) {
            WangName = wangName;
            return this;
        }

        public String getC_TransferName() {
            return C_TransferName;
        }

        public DataBean setC_TransferName(String c_TransferName) {
            C_TransferName = c_TransferName;
            return this;
        }

        /**
         * Normalizes on read: null, "" and exactly "0.0" all come back as "0", and anything else
         * comes back unchanged. Tracing it: "0.0" gives "0"; "0.00", "0" and "12.5" pass through
         * untouched; " " is not empty to TextUtils.isEmpty and also passes through.
         */
        public String getM_Total() {
            // TextUtils.isEmpty is true for null and for zero length, and the || short-circuits,
            // so equals is reached only with a non-null value and cannot throw.
            if (TextUtils.isEmpty(M_Total) || M_Total.equals("0.0")) {
                // The replacement is written back into the field, so after one read the bean holds
                // "0" for good, and an empty total can no longer be told apart from a zero one.
                M_Total = "0";
            }
            return M_Total;
        }

        /**
         * Stores the raw value; any normalization waits for the next getM_Total call.
         */
        public DataBean setM_Total(String m_Total) {
            M_Total = m_Total;
            return this;
        }

        public String getC_EnrolAddress() {
            return C_EnrolAddress;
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
         * Room identifier as text; match it with equals, since == compares references.
         */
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

        public String getC_Number() {
            return C_Number;
        }

        public DataBean setC_Number(String c_Number) {
            C_Number = c_Number;
            return this;
        }

        public String getI_Num() {
            return I_Num;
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
            return C_CardNum;
        }

        public DataBean setC_CardNum(String c_CardNum) {
            C_CardNum = c_CardNum;
            return this;
        }

        public String getM_UseArea() {
            return M_UseArea;
        }

        public DataBean setM_UseArea(String m_UseArea) {
            M_UseArea = m_UseArea;
            return this;
        }

        public String getM_StopArea() {
            return m_StopArea;
        }

        public DataBean setM_StopArea(String m_StopArea) {
            this.m_StopArea = m_StopArea;
            return this;
        }

        /**
         * Unlike getM_Total, this returns the stored text untouched, so an absent area reads as
         * null and a caller must handle that before parsing.
         */
        public String getM_Area() {
            return M_Area;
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
         * The same holds for the payment amount: no default is filled in, and null passes straight
         * through.
         */
        public String getM_Payment() {
            return M_Payment;
        }

        public DataBean setM_Payment(String m_Payment) {
            M_Payment = m_Payment;
            return this;
        }

        public String getR_Person() {
            return R_Person;
        }

        public DataBean setR_Person(String r_Person) {
            R_Person = r_Person;
            return this;
        }

        public String getC_Direction() {
            return C_Direction;
        }

        public DataBean setC_Direction(String c_Direction) {
            C_Direction = c_Direction;
            return this;
        }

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

        public String getHighArea() {
            return HighArea;
        }

        public DataBean setHighArea(String highArea) {
            HighArea = highArea;
            return this;
        }

        public String getC_Touch1() {
            return C_Touch1;
        }

        public DataBean setC_Touch1(String c_Touch1) {
            C_Touch1 = c_Touch1;
            return this;
        }

        public String getPeccantCount() {
            return PeccantCount;
        }

        public DataBean setPeccantCount(String peccantCount) {
            PeccantCount = peccantCount;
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

        public String getC_Mark() {
            return C_Mark;
        }

        public DataBean setC_Mark(String c_Mark) {
            C_Mark = c_Mark;
            return this;
        }
    }
}
