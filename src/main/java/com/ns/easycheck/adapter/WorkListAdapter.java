/*
 * Shows one row per CheckRoomGetOperationListBean2.DataBean, filling six text fields from the
 * record's getters. Tapping a row opens WorkDetailActivity with the row index as a string, the
 * adapter's ImageType, and the record as JSON. isOffline applies to every row at once and shows or
 * hides tvOffline. The constructor sets ImageType once; setData changes only the list and
 * isOffline, then redraws every row.
 */
package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.bean.CheckRoomGetOperationListBean2;
import com.ns.easycheck.ui.Activity.WorkDetailActivity;

import java.util.List;

public class WorkListAdapter extends RecyclerView.Adapter<WorkListAdapter.MyViewHolder> {
    Context context;
    List<CheckRoomGetOperationListBean2.DataBean> dataList;
    /**
     * Set only by the constructor and passed unchanged to each detail screen this adapter opens.
     */
    String ImageType = "";
    /**
     * One flag for the whole list rather than per record, so setData(list, true) marks every row
     * as offline.
     */
    boolean isOffline = false;

    public WorkListAdapter(Context context, List<CheckRoomGetOperationListBean2.DataBean> dataList, String ImageType, boolean isOffline) {
        this.context = context;
        this.dataList = dataList;
        this.ImageType = ImageType;
        this.isOffline = isOffline;
    }

    public void setData(List<CheckRoomGetOperationListBean2.DataBean> dataList, boolean isOffline) {
        this.dataList = dataList;
        this.isOffline = isOffline;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_work_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CheckRoomGetOperationListBean2.DataBean bean = dataList.get(position);

        holder.tvName.setText(bean.get业主名称());
        holder.tvMoney.setText(bean.get优惠金额());
        holder.tvTime.setText(bean.get优惠日期());
        holder.tvBuilding.setText(bean.get大楼名称());
        holder.tvNum.setText(bean.get房间编号());
        holder.tvType.setText(bean.get结算方式());

        // position is the index this row had when it was bound. It is turned into a string by
        // concatenation, so 3 is sent as "3". The cast requires an Activity context.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, WorkDetailActivity.class)
                        .putExtra("position", position + "")
                        .putExtra("ImageType", ImageType)
                        .putExtra("jsonResult", new Gson().toJson(bean)));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });

        // Both branches are needed because recycled holders keep the visibility from their
        // previous bind.
        if (isOffline) {
            holder.tvOffline.setVisibility(View.VISIBLE);
        } else {
            holder.tvOffline.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so an adapter created with null shows nothing until setData
        // supplies a list.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }


    /**
     * The fields are package-private so the binding class can assign them. Every bound id must
     * exist in item_work_list, or construction fails.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPoint)
        ImageView ivPoint;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivSign)
        ImageView ivSign;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvBuilding)
        TextView tvBuilding;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOffline)
        TextView tvOffline;
        @BindView(R.id.llAll)
        LinearLayout llAll;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
