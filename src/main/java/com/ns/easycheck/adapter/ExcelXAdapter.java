/*
 * Binds a list of caption strings to cells inflated from a layout resource, one cell per entry.
 * The layout is fixed per instance, so a subclass can reuse this binding with a different cell
 * layout, as long as that layout also has a caption view with the tvText id.
 */
package com.ns.easycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ns.easycheck.R;

import java.util.List;

/**
 * Column (cell) captions across the top of the building grid, one per grid column.
 */
public class ExcelXAdapter extends RecyclerView.Adapter<ExcelXAdapter.MyViewHolder> {

    Context context;
    List<String> dataList;

    private final int layout;

    /**
     * Uses item_excel_x cells for the column captions.
     */
    public ExcelXAdapter(Context context, List<String> dataList) {
        this(context, dataList, R.layout.item_excel_x);
    }

    /** Captions in cells of the given layout, whose caption view is tvText. */
    ExcelXAdapter(Context context, List<String> dataList, int layout) {
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only reached for positions below getItemCount, so a null list, counted as zero items, is
        // never indexed here.
        holder.tvText.setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvText;

        private MyViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain a view with id tvText, or tvText stays null and
            // binding fails.
            tvText = itemView.findViewById(R.id.tvText);
        }
    }
}
