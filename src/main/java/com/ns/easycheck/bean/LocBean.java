package com.ns.easycheck.bean;

import java.util.List;

/**
 * Response envelope of an inspector's location trace; each row is one recorded point.
 */
public class LocBean
{
    private String errcode;
    private String errmsg;
    private List<DataBean> data;

    public List<DataBean> getData()
    {
        return this.data;
    }

    /**
     * Coordinates arrive as strings.
     */
    public static class DataBean
    {
        private String C_Latitude;
        private String C_Longitude;

        public String getC_Latitude()
        {
            return this.C_Latitude;
        }

        public String getC_Longitude()
        {
            return this.C_Longitude;
        }
    }
}
