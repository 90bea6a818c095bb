/*
 * Shows one card per CheckRoomGetRoomListBean.DataBean in a RecyclerView; tapping a card opens
 * UserAddActivity or UserDetailActivity with the record passed as JSON. The constructor or setData
 * supplies the list, and setData swaps it and redraws every row. onBindViewHolder fills the text
 * fields, chooses status badges and a row background from the record, and reads the shared static
 * ConstantOther.isAdd at tap time to pick the target screen. MyViewHolder gets its view references
 * through ButterKnife.bind.
 */
package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.bean.CheckRoomGetRoomListBean;
import com.ns.easycheck.ui.Activity.UserAddActivity;
import com.ns.easycheck.ui.Activity.UserDetailActivity;
import com.ns.easycheck.utils.net.ConstantOther;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.MyViewHolder> {
    Context context;
    List<CheckRoomGetRoomListBean.DataBean> dataList;
    boolean isShowArea=false;
    /**
     * Compared with "147" in onBindViewHolder to choose which record fields fill tvStatus and
     * tvSum. equals is called on it, so it must be non-null.
     */
    String company="";

    public UserListAdapter(Context context, List<CheckRoomGetRoomListBean.DataBean> dataList,boolean isShowArea,String company) {
        this.context = context;
        this.dataList = dataList;
        this.isShowArea=isShowArea;
        this.company=company;
    }

    /**
     * Stores the given list reference as is and redraws all rows. A null list shows no rows,
     * because getItemCount treats null as empty.
     */
    public void setData(List<CheckRoomGetRoomListBean.DataBean> dataList,boolean isShowArea) {
        this.dataList = dataList;
        this.isShowArea=isShowArea;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params, while leaving the RecyclerView to attach the row itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final CheckRoomGetRoomListBean.DataBean bean = dataList.get(position);

        holder.tvNum.setText(bean.get房间编号());
        holder.tvName.setText(bean.get业主名称());
        holder.tvMoney.setText(bean.get本年欠费金额());
        // For company "147", tvStatus and tvSum show get本年主动稽查次数 and get最后主动稽查时间. Any other
        // company shows get本年开停 and get计费面积 with "M²" appended, so an area of "85.6" displays as
        // "85.6M²".
        if (company.equals("147")){
            holder.tvStatus.setText(bean.get本年主动稽查次数());
            holder.tvSum.setText(bean.get最后主动稽查时间());
        } else {
            holder.tvStatus.setText(bean.get本年开停());
            holder.tvSum.setText(bean.get计费面积()+"M²");
        }

        // flag picks the row background: 0 means none, 1 means "停", 2 means "断" and 3 means
        // arrears. The arrears check runs second and overwrites flag, so arrears wins. A record
        // with 本年开停 "停" and amount "12.5" shows both badges but gets user_list_qf_bg.
        int flag = 0;
        if (bean.get本年开停().equals("停")) {
            flag = 1;
            holder.tvType.setText("停");
            holder.rlType.setVisibility(View.VISIBLE);
            holder.rlType.setBackgroundResource(R.mipmap.ts_bg);
        } else if (bean.get本年开停().equals("断")) {
            flag = 2;
            holder.tvType.setText("断");
            holder.rlType.setVisibility(View.VISIBLE);
            holder.rlType.setBackgroundResource(R.mipmap.dw_bg);
        } else {
            // Holders are recycled, so each branch sets visibility explicitly; otherwise a badge
            // from a previously bound record would stay visible.
            holder.rlType.setVisibility(View.GONE);
        }
        // isEmpty guards parseDouble against empty or null amounts. An amount of "0" or "0.00" is
        // not greater than zero, so the second badge is hidden.
        if (!TextUtils.isEmpty(bean.get本年欠费金额()) && Double.parseDouble(bean.get本年欠费金额()) > 0) {
            flag = 3;
            holder.tvType2.setText("欠");
            holder.rlType2.setVisibility(View.VISIBLE);
            holder.rlType2.setBackgroundResource(R.mipmap.qf_bg);
        } else {
            holder.rlType2.setVisibility(View.GONE);
        }

        // ivSign shows whenever a flag was set. With flag 0 the row falls back to line_gary_10 and
        // the sign is hidden.
        if (flag == 1) {
            holder.rlAll.setBackgroundResource(R.drawable.user_list_ts_bg);
            holder.ivSign.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            holder.rlAll.setBackgroundResource(R.drawable.user_list_dw_bg);
            holder.ivSign.setVisibility(View.VISIBLE);
        } else if (flag == 3) {
            holder.rlAll.setBackgroundResource(R.drawable.user_list_qf_bg);
            holder.ivSign.setVisibility(View.VISIBLE);
        } else {
            holder.rlAll.setBackgroundResource(R.drawable.line_gary_10);
            holder.ivSign.setVisibility(View.GONE);
        }

        // Each bind attaches a new listener that replaces the previous one and captures this bean,
        // so a tap always opens the record bound most recently.
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isAdd is read when the tap happens, not at bind time. Both screens get the
                // record under "jsonResult", but only the detail screen also gets "type" set to
                // "click". The cast requires context to be an Activity.
                if (ConstantOther.isAdd) {
                    context.startActivity(new Intent(context, UserAddActivity.class)
                            .putExtra("jsonResult", new Gson().toJson(bean)));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                } else {
                    context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("type", "click")
                            .putExtra("jsonResult", new Gson().toJson(bean)));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            }
        });

        // Only the exact value "0" hides the star; any other value shows it.
        if (bean.getI_IsMajorUser().equals("0")) {
            holder.ivStar.setVisibility(View.GONE);
        } else {
            holder.ivStar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * The fields are package-private and non-final so the binding class can assign and later null
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSign)
        ImageView ivSign;
        @BindView(R.id.ivStar)
        ImageView ivStar;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvSum)
        TextView tvSum;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.rlAll)
        LinearLayout rlAll;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.rlType)
        RelativeLayout rlType;
        @BindView(R.id.tvType2)
        TextView tvType2;
        @BindView(R.id.rlType2)
        RelativeLayout rlType2;

        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
