package com.ns.easycheck.adapter;

import android.content.Context;

import com.ns.easycheck.R;

import java.util.List;

/**
 * Floor captions down the side of the building grid, one per row of rooms.
 */
public class ExcelYAdapter extends ExcelXAdapter {

    public ExcelYAdapter(Context context, List<String> dataList) {
        super(context, dataList, R.layout.item_excel_y);
    }
}
