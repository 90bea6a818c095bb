/*
 * Shows a centred popup with a title and a list of strings, using the layout returned by
 * getImplLayoutId and a PopupCenterListAdapter that also receives the type value. The constructor
 * only stores its arguments; the views are looked up and filled in onCreate, once the popup's
 * layout exists.
 */
package com.ns.easycheck.ui.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.ns.easycheck.R;
import com.ns.easycheck.adapter.PopupCenterListAdapter;

import java.util.List;

public class CenterListPopup extends CenterPopupView {

    private TextView tvTitle;
    private RecyclerView rvData;
    private PopupCenterListAdapter popupCenterListAdapter;
    private Context context;
    private String type;
    private List<String> dataList;
    private String title;

    public CenterListPopup(Context context, String type, List<String> dataList, String title) {
        super(context);
        this.context = context;
        this.type = type;
        this.dataList = dataList;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tvTitle);
        rvData = findViewById(R.id.rvData);
        tvTitle.setText(title);
        // A grid with one span lays the items out in a single column.
        rvData.setLayoutManager(new GridLayoutManager(context, 1));
        // The list reference is handed to the adapter as given, with no check for null or empty.
        popupCenterListAdapter = new PopupCenterListAdapter(context, dataList, type);
        rvData.setAdapter(popupCenterListAdapter);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_center_list;
    }

}
