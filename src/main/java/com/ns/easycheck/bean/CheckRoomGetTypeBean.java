/*
 * Groups an errcode, an errmsg and a list of DataBean rows that each carry one C_TypeName string.
 * Every setter returns the instance it changed so calls chain. Getters return fields as stored,
 * which is null for any field not yet set.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetTypeBean
{
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetTypeBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetTypeBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetTypeBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    public static class DataBean
    {
        private String C_TypeName;

        public String getC_TypeName()
        {
            return this.C_TypeName;
        }

        public DataBean setC_TypeName(String val)
        {
            this.C_TypeName = val;
            return this;
        }
    }
}
