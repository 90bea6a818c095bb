/*
 * Renders rows whose ExcelBean carries a map of string values keyed by names such as C_RoomNum,
 * showing room number and owner name. A sign image is chosen by comparing payment with total, and
 * a background colour by the C_Mark value. Tapping a row posts a BuildingClickEvent with that
 * row's I_RoomID on the default EventBus, and any registered subscriber handles it.
 */
package com.ns.easycheck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.easycheck.R;
import com.ns.easycheck.bean.ExcelBean;
import com.ns.easycheck.event.BuildingClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExcelDataAdapter extends RecyclerView.Adapter<ExcelDataAdapter.MyViewHolder> {

    Context context;
    List<ExcelBean> dataList;

    public ExcelDataAdapter(Context context, List<ExcelBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list is kept by reference and all rows are redrawn. A null list shows no rows.
     */
    public void setData(List<ExcelBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_excel_data, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // TextUtils.isEmpty treats a null value as empty, so a key with no value takes the same
        // branch as an empty string.
        if (dataList.get(position).getDataMap()!=null) {
            // An empty value clears the text view, so a reused view shows nothing of its last room.
            if (!TextUtils.isEmpty(dataList.get(position).getDataMap().get("C_RoomNum"))) {
                holder.tvNum.setText(dataList.get(position).getDataMap().get("C_RoomNum"));
            } else {
                holder.tvNum.setText("");
            }
            if (!TextUtils.isEmpty(dataList.get(position).getDataMap().get("C_OwnerName"))) {
                holder.tvName.setText(dataList.get(position).getDataMap().get("C_OwnerName"));
            } else {
                holder.tvName.setText("");
            }
            // The sign is the circle only when both M_Total and M_Payment are non-empty and
            // payment is strictly greater than total. For example, payment "120" with total "100"
            // gives the circle, while "100" with "100", or an empty payment, gives the line. Both
            // values must parse as doubles, or parseDouble throws NumberFormatException during the
            // bind.
            if (!TextUtils.isEmpty(dataList.get(position).getDataMap().get("M_Total"))) {
                if (!TextUtils.isEmpty(dataList.get(position).getDataMap().get("M_Payment"))) {
                    if (Double.parseDouble(dataList.get(position).getDataMap().get("M_Payment"))>Double.parseDouble(dataList.get(position).getDataMap().get("M_Total"))) {
                        holder.ivSign.setBackgroundResource(R.drawable.circle_gary_20_2);
                    }else {
                        holder.ivSign.setBackgroundResource(R.drawable.line_gary_20);
                    }
                }else {
                    holder.ivSign.setBackgroundResource(R.drawable.line_gary_20);
                }
            }else {
                holder.ivSign.setBackgroundResource(R.drawable.line_gary_20);
            }
            // "断" and "停" each get their own colour, and anything else, a missing mark too, is
            // white.
            if ("断".equals(dataList.get(position).getDataMap().get("C_Mark"))) {
                holder.rlAll.setBackgroundColor(Color.parseColor("#d668ea"));
            }else if ("停".equals(dataList.get(position).getDataMap().get("C_Mark"))) {
                holder.rlAll.setBackgroundColor(Color.parseColor("#fa6060"));
            }else {
                holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
        // The listener is set on every bind, whether or not the map is null, so each row replaces
        // the listener of the row its view showed before.
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The room ID is read when the click happens, from the position captured at bind
                // time. An empty cell has no room and opens nothing.
                if (dataList.get(position).getDataMap() != null)
                    EventBus.getDefault().post(new BuildingClickEvent(dataList.get(position).getDataMap().get("I_RoomID")));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivSign)
        ImageView ivSign;
        @BindView(R.id.rlAll)
        RelativeLayout rlAll;

        /**
         * ButterKnife.bind fills the annotated fields from itemView before any bind writes to
         * them.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
