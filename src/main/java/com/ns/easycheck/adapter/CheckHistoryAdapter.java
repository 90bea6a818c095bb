/*
 * Lists check records in a RecyclerView, one row per record with its item, room, date and result.
 * Tapping the row opens a detail screen for the record, and tapping the add-picture text opens a
 * picture screen. Records come in through the constructor or setData and are read by position on
 * every bind. A shared flag in ConstantOther decides on each bind whether the row's bottom part is
 * shown.
 */
package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.easycheck.R;
import com.ns.easycheck.bean.CheckRoomQueryRecordBean;
import com.ns.easycheck.ui.Activity.AddPicActivity;
import com.ns.easycheck.ui.Activity.HistoryDetailActivity;
import com.ns.easycheck.utils.net.ConstantOther;

import java.util.List;

public class CheckHistoryAdapter extends RecyclerView.Adapter<CheckHistoryAdapter.MyViewHolder> {

    Context context;
    List<CheckRoomQueryRecordBean.DataBean> dataList;

    public CheckHistoryAdapter(Context context, List<CheckRoomQueryRecordBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list is kept by reference and all rows are redrawn. A null list shows nothing.
     */
    public void setData(List<CheckRoomQueryRecordBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_history, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        CheckRoomQueryRecordBean.DataBean bean = dataList.get(position);
        holder.tvType.setText(bean.get稽查项目());
        // Building name and room number are joined with no separator. A null part prints as the
        // text "null" through string concatenation.
        holder.tvRoom.setText(bean.get大楼名称() + bean.get房间编号());
        holder.tvTime.setText(bean.get稽查日期());
        // TextUtils.isEmpty treats null as empty, so a null result also shows the fixed text "无".
        if (TextUtils.isEmpty(bean.get稽查结果())) {
            holder.tvResult.setText("无");
        }else {
            holder.tvResult.setText(bean.get稽查结果());
        }
        // The flag is read at bind time. A change to it shows only on rows bound afterwards, such
        // as after setData redraws them.
        if (ConstantOther.isOnlyCamera) {
            holder.llBottom.setVisibility(View.GONE);
        }else {
            holder.llBottom.setVisibility(View.VISIBLE);
        }
        // Both listeners are replaced on each bind and capture this row's bean, so a recycled view
        // acts on the record it currently shows.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Eight bean values go out under fixed extra keys, which the detail screen must
                // read by the same names. The result is passed as stored, so it can be empty even
                // though the row shows "无". context must be an Activity for the transition cast
                // that follows.
                context.startActivity(new Intent(context, HistoryDetailActivity.class)
                        .putExtra("id", bean.getID())
                        .putExtra("project", bean.get稽查项目())
                        .putExtra("Result", bean.get稽查结果())
                        .putExtra("remark", bean.get稽查备注())
                        .putExtra("time", bean.get稽查日期())
                        .putExtra("BusinessType", bean.get稽查类型())
                        .putExtra("RoomId",bean.getI_RoomID())
                        .putExtra("roomCardId",bean.get房间卡号()));
                ((Activity)context).overridePendingTransition(R.anim.fade_out,R.anim.fade_in);
            }
        });

        holder.tvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture screen gets four of the same values. The type goes under the key
                // "type" here, not "BusinessType" as for the detail screen, and the cast below
                // again needs an Activity.
                context.startActivity(new Intent(context, AddPicActivity.class)
                        .putExtra("roomCardId", bean.get房间卡号())
                        .putExtra("RoomId",bean.getI_RoomID())
                        .putExtra("type", bean.get稽查类型())
                        .putExtra("id", bean.getID()));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvRoom)
        TextView tvRoom;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvResult)
        TextView tvResult;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvAddPic)
        TextView tvAddPic;
        @BindView(R.id.llAll)
        LinearLayout llAll;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
