/*
 * Holds an error code, an error message and a list of DataBean rows, each row pairing an
 * I_OperationID and a C_OperationName with a C_ImageType string. Every setter returns the object
 * it changed, so values can be set in one chained call. Getters return the stored field unchanged,
 * which is null when nothing was set.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetOperationImageTypeBean
{

    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetOperationImageTypeBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetOperationImageTypeBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetOperationImageTypeBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    /**
     * Static nested, so rows can be created without an outer instance. All three values are
     * Strings, so whoever reads an ID compares or parses it as text.
     */
    public static class DataBean
    {
        private String I_OperationID;
        private String C_OperationName;
        private String C_ImageType;

        public String getI_OperationID()
        {
            return this.I_OperationID;
        }

        public DataBean setI_OperationID(String val)
        {
            this.I_OperationID = val;
            return this;
        }

        public String getC_OperationName()
        {
            return this.C_OperationName;
        }

        public DataBean setC_OperationName(String val)
        {
            this.C_OperationName = val;
            return this;
        }

        public String getC_ImageType()
        {
            return this.C_ImageType;
        }

        public DataBean setC_ImageType(String val)
        {
            this.C_ImageType = val;
            return this;
        }
    }
}
