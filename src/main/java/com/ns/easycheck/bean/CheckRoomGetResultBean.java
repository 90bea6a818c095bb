/*
 * Wraps an errcode, an errmsg and a list of DataBean rows whose only field is the string C_Result.
 * Every setter returns its own instance so values can be set in a chain. Each getter returns the
 * field as stored, which is null when unset.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetResultBean
{
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetResultBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetResultBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetResultBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    public static class DataBean
    {
        private String C_Result;

        public String getC_Result()
        {
            return this.C_Result;
        }

        public DataBean setC_Result(String val)
        {
            this.C_Result = val;
            return this;
        }
    }
}
