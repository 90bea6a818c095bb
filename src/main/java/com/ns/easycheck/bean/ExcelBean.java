package com.ns.easycheck.bean;

import java.util.Map;

/**
 * One cell of the building table. position is floor * 100 + cell (0 when the building has no
 * cells), dataMap the room's fields or null for an empty slot.
 */
public class ExcelBean
{
    private int position;
    private Map<String, String> dataMap;

    public ExcelBean(int position, Map<String, String> dataMap)
    {
        this.position = position;
        this.dataMap = dataMap;
    }

    public int getPosition()
    {
        return this.position;
    }

    public Map<String, String> getDataMap()
    {
        return this.dataMap;
    }
}
