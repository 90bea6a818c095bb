/*
 * Lists operation types from CheckRoomGetOperationImageTypeBean.DataBean, one row each labelled
 * with getC_OperationName. Tapping a row opens WorkListActivity with the type's getC_ImageType
 * under "type" and getI_OperationID under "id". setData replaces the list and redraws all rows,
 * and MyViewHolder is filled by ButterKnife.bind.
 */
package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.easycheck.R;
import com.ns.easycheck.bean.CheckRoomGetOperationImageTypeBean;
import com.ns.easycheck.ui.Activity.WorkListActivity;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter<WorkAdapter.MyViewHolder> {
    Context context;
    List<CheckRoomGetOperationImageTypeBean.DataBean> dataList;

    public WorkAdapter(Context context, List<CheckRoomGetOperationImageTypeBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<CheckRoomGetOperationImageTypeBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows use item_hot_station, so that layout must contain tvName and a RelativeLayout
        // rlAll, or binding fails.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_station, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CheckRoomGetOperationImageTypeBean.DataBean bean = dataList.get(position);

        // Set on every bind, so each row, whether new or recycled, starts from a white background.
        holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tvName.setText(bean.getC_OperationName());

        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the bean bound now. The cast means context must be an
                // Activity for the fade transition to apply.
                context.startActivity(new Intent(context, WorkListActivity.class)
                        .putExtra("type", bean.getC_ImageType())
                        .putExtra("id", bean.getI_OperationID()));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, from the constructor or setData, shows zero rows.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.rlAll)
        RelativeLayout rlAll;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
