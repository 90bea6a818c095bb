/*
 * Carries an errcode, an errmsg and a list of DataBean rows, each with a single C_KeyWord string.
 * Setters return the instance they modified so calls can be chained. Getters give back stored
 * values without defaults, so an unset field reads as null.
 */
package com.ns.easycheck.bean;

import java.util.List;

public class CheckRoomGetRoomImageTypeBean
{

    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public String getErrcode()
    {
        return this.errcode;
    }

    public CheckRoomGetRoomImageTypeBean setErrcode(String val)
    {
        this.errcode = val;
        return this;
    }

    public String getErrmsg()
    {
        return this.errmsg;
    }

    public CheckRoomGetRoomImageTypeBean setErrmsg(String val)
    {
        this.errmsg = val;
        return this;
    }

    public List<DataBean> getData()
    {
        return this.data;
    }

    public CheckRoomGetRoomImageTypeBean setData(List<DataBean> val)
    {
        this.data = val;
        return this;
    }

    public static class DataBean
    {
        private String C_KeyWord;

        public String getC_KeyWord()
        {
            return this.C_KeyWord;
        }

        public DataBean setC_KeyWord(String val)
        {
            this.C_KeyWord = val;
            return this;
        }
    }
}
