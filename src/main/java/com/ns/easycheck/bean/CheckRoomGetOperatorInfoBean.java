/*
 * Carries errcode, errmsg and a list of DataBean rows, each with an operator name, default type
 * and item values, and a set of I_Is flag fields. Most flags are Strings, but I_IsAllowQueryRoom
 * and I_IsAllowQueryLocation are ints whose defaults apply before any setter runs. Some row
 * setters return the row for chaining while others return void, so a chain must end before a void
 * setter is called.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetOperatorInfoBean
{
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetOperatorInfoBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetOperatorInfoBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetOperatorInfoBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    /**
     * A new row starts with I_IsAllowQueryRoom at 1 and I_IsAllowQueryLocation at 0, while every
     * String field starts as null.
     */
    public static class DataBean
    {
        private String C_DefaultType;
        private String C_DefaultItem;
        private String I_IsAddBackGround;
        private String I_IsAllowSelectImage;
        private   String C_OperatorName;
        /**
         * Initialised to 1, so a row built without calling setI_IsAllowQueryRoom reports 1 from
         * getI_IsAllowQueryRoom. Only an explicit set changes it, for example to 0.
         */
        private int I_IsAllowQueryRoom=1;
        /**
         * Has no initialiser, so as an int it starts at 0 rather than null, and a caller cannot
         * tell an unset value from an explicit 0.
         */
        private   int I_IsAllowQueryLocation;

        /**
         * These three flags are Strings, unlike the two int flags above, so their values are
         * compared as text and may be null.
         */
        private String I_IsMustUpLoadImage;
        private String I_IsMustUpLoadPosition;
        private String I_IsMustUpLoadIRemark;


        public int getI_IsAllowQueryLocation() {
            return I_IsAllowQueryLocation;
        }

        public void setI_IsAllowQueryLocation(int i_IsAllowQueryLocation) {
            I_IsAllowQueryLocation = i_IsAllowQueryLocation;
        }

        public String getI_IsMustUpLoadIRemark() {
            return I_IsMustUpLoadIRemark;
        }

        public void setI_IsMustUpLoadIRemark(String i_IsMustUpLoadIRemark) {
            I_IsMustUpLoadIRemark = i_IsMustUpLoadIRemark;
        }

        public String getI_IsMustUpLoadImage() {
            return I_IsMustUpLoadImage;
        }

        public void setI_IsMustUpLoadImage(String i_IsMustUpLoadImage) {
            I_IsMustUpLoadImage = i_IsMustUpLoadImage;
        }

        public String getI_IsMustUpLoadPosition() {
            return I_IsMustUpLoadPosition;
        }

        public void setI_IsMustUpLoadPosition(String i_IsMustUpLoadPosition) {
            I_IsMustUpLoadPosition = i_IsMustUpLoadPosition;
        }

        public String getC_OperatorName() {
            return C_OperatorName;
        }

        public DataBean setC_OperatorName(String c_OperatorName) {
            this.C_OperatorName = c_OperatorName;
            return this;
        }

        public String getC_DefaultType()
        {
            return this.C_DefaultType;
        }

        public DataBean setC_DefaultType(String val)
        {
            this.C_DefaultType = val;
            return this;
        }

        public String getC_DefaultItem()
        {
            return this.C_DefaultItem;
        }

        public DataBean setC_DefaultItem(String val)
        {
            this.C_DefaultItem = val;
            return this;
        }

        public String getI_IsAddBackGround()
        {
            return this.I_IsAddBackGround;
        }

        public DataBean setI_IsAddBackGround(String val)
        {
            this.I_IsAddBackGround = val;
            return this;
        }

        public String getI_IsAllowSelectImage()
        {
            return this.I_IsAllowSelectImage;
        }

        public DataBean setI_IsAllowSelectImage(String val)
        {
            this.I_IsAllowSelectImage = val;
            return this;
        }

        public int getI_IsAllowQueryRoom() {
            return I_IsAllowQueryRoom;
        }

        public void setI_IsAllowQueryRoom(int i_IsAllowQueryRoom) {
            I_IsAllowQueryRoom = i_IsAllowQueryRoom;
        }
    }
}
