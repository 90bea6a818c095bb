package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.bean.CheckRoomGetTaskListBean;
import com.ns.easycheck.ui.Activity.TodoDetailActivity;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.MyViewHolder> {

    Context context;
    List<CheckRoomGetTaskListBean.DataBean> dataList;
    /**
     * One flag is shared by all rows rather than stored per item. setData updates it with the list
     * so both change in a single redraw.
     */
    boolean isOffline;

    public TodoAdapter(Context context, List<CheckRoomGetTaskListBean.DataBean> dataList, boolean isOffline) {
        this.context = context;
        this.dataList = dataList;
        this.isOffline = isOffline;
    }

    public void setData(List<CheckRoomGetTaskListBean.DataBean> dataList, boolean isOffline) {
        this.dataList = dataList;
        this.isOffline = isOffline;
        notifyDataSetChanged();
    }

    @Override
    public TodoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TodoAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_todo, parent, false));
    }

    @Override
    public void onBindViewHolder(TodoAdapter.MyViewHolder holder, final int position) {
        final CheckRoomGetTaskListBean.DataBean bean = dataList.get(position);
        // The type value gets a fixed label prefix; the other four fields are shown exactly as
        // returned.
        holder.tvType.setText("稽查类型：" + bean.get稽查类型());
        holder.tvBuilding.setText(bean.get大楼名称());
        holder.tvRoom.setText(bean.get房间编号());
        holder.tvName.setText(bean.get业主名称());
        holder.tvTime.setText(bean.get稽查截止时间());

        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is sent as a String built by position+"", so 3 becomes "3" and must be
                // read back as a string extra. The Activity cast on the next line requires context
                // to be an Activity.
                context.startActivity(new Intent(context, TodoDetailActivity.class).putExtra("position", position+"").putExtra("jsonResult", new Gson().toJson(bean)));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });

        // Both branches set visibility, so a recycled row never keeps the marker from an earlier
        // bind.
        if (isOffline){
            holder.tvOffline.setVisibility(View.VISIBLE);
        }else {
            holder.tvOffline.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvBuilding)
        TextView tvBuilding;
        @BindView(R.id.tvRoom)
        TextView tvRoom;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOffline)
        TextView tvOffline;
        @BindView(R.id.llAll)
        RelativeLayout llAll;


        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
