/*
 * Shows room records as cards in a RecyclerView and opens a follow-up screen when a card is
 * tapped. onBindViewHolder fills the text fields from one record, then picks badges, a status dot
 * and a card background from the 本年开停 value and the 本年欠费金额 amount; a positive amount overrides the
 * dot and background chosen by the first check. A click serializes the record with Gson and passes
 * it as the jsonResult extra to UserAddActivity or UserDetailActivity, chosen by the shared
 * ConstantOther.isAdd flag read at click time. The list is held by reference and replaced through
 * setData.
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

public class UserCardAdapter extends RecyclerView.Adapter<UserCardAdapter.MyViewHolder> {
    Context context;
    List<CheckRoomGetRoomListBean.DataBean> dataList;

    public UserCardAdapter(Context context, List<CheckRoomGetRoomListBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Swaps in the new list by reference and redraws every row; null is allowed and shows an empty
     * list through getItemCount.
     */
    public void setData(List<CheckRoomGetRoomListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching it, so the parent's layout params apply
        // while RecyclerView adds the view itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        //0 正常   1 停   2 断    3 欠费
        final CheckRoomGetRoomListBean.DataBean bean = dataList.get(i);
        // Every text is set on each bind because holders are reused, so a row never keeps values
        // from the record it showed before.
        myViewHolder.tvNum.setText(bean.get房间编号());
        myViewHolder.tvName.setText(bean.get业主名称());
        myViewHolder.tvSum.setText(bean.get计费面积() + "M²");
        myViewHolder.tvMoney.setText(bean.get本年欠费金额());
        myViewHolder.tvStatus.setText(bean.get本年开停());
        myViewHolder.tvThisNum.setText(bean.get本年主动稽查次数());
        myViewHolder.tvLastTime.setText(bean.get最后主动稽查时间());

        // flag decides the card background: 1 and 2 come from the 本年开停 check, 3 from a positive
        // amount, which runs later and so wins. Example: 本年开停 "停" with amount "12.5" shows both
        // badges, a red dot and the user_list_qf_bg background.
        int flag = 0;
        // equals is called on the returned value, so 本年开停 must not be null for any record.
        if (bean.get本年开停().equals("停")) {
            myViewHolder.tvType.setText("停");
            myViewHolder.rlType.setVisibility(View.VISIBLE);
            myViewHolder.rlType.setBackgroundResource(R.mipmap.ts_bg);
            myViewHolder.ivPoint.setBackgroundResource(R.drawable.point_green);
            flag = 1;
        } else if (bean.get本年开停().equals("断")) {
            myViewHolder.tvType.setText("断");
            myViewHolder.rlType.setVisibility(View.VISIBLE);
            myViewHolder.rlType.setBackgroundResource(R.mipmap.dw_bg);
            myViewHolder.ivPoint.setBackgroundResource(R.drawable.point_blue);
            flag = 2;
        } else {
            // Hiding the badge and resetting the dot here matter because a recycled holder may
            // still show the previous row's badge.
            myViewHolder.rlType.setVisibility(View.GONE);
            myViewHolder.ivPoint.setBackgroundResource(R.drawable.point_gary);
        }

        // The amount is checked for emptiness before parsing, so it must be empty or a numeric
        // string; a value such as "0" or "-3" falls through to hiding the second badge.
        if (!TextUtils.isEmpty(bean.get本年欠费金额()) && Double.parseDouble(bean.get本年欠费金额()) > 0) {
            myViewHolder.tvType2.setText("欠");
            myViewHolder.rlType2.setVisibility(View.VISIBLE);
            myViewHolder.rlType2.setBackgroundResource(R.mipmap.qf_bg);
            myViewHolder.ivPoint.setBackgroundResource(R.drawable.point_red);
            flag = 3;
        } else {
            myViewHolder.rlType2.setVisibility(View.GONE);
        }

        // Only one background is applied; flag 0, where neither check matched, gets the plain
        // line_gary_10 background.
        if (flag == 1) {
            myViewHolder.llAll.setBackgroundResource(R.drawable.user_list_ts_bg);
        } else if (flag == 2) {
            myViewHolder.llAll.setBackgroundResource(R.drawable.user_list_dw_bg);
        } else if (flag == 3) {
            myViewHolder.llAll.setBackgroundResource(R.drawable.user_list_qf_bg);
        } else {
            myViewHolder.llAll.setBackgroundResource(R.drawable.line_gary_10);
        }

        // bean is captured per bind, so each click sends the record currently shown; the casts to
        // Activity require the adapter to be built with an Activity context.
        myViewHolder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConstantOther.isAdd) {
                    context.startActivity(new Intent(context, UserAddActivity.class).putExtra("jsonResult", new Gson().toJson(bean)));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                } else {
                    context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("type", "click").putExtra("jsonResult", new Gson().toJson(bean)));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, and onBindViewHolder relies on this count when it indexes
        // dataList directly.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPoint)
        ImageView ivPoint;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.rlType)
        RelativeLayout rlType;
        @BindView(R.id.tvType2)
        TextView tvType2;
        @BindView(R.id.rlType2)
        RelativeLayout rlType2;
        @BindView(R.id.ivSign)
        ImageView ivSign;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvSum)
        TextView tvSum;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.llAll)
        LinearLayout llAll;
        @BindView(R.id.tvThisNum)
        TextView tvThisNum;
        @BindView(R.id.tvLastTime)
        TextView tvLastTime;

        /**
         * ButterKnife.bind fills the annotated fields through
         * UserCardAdapter$MyViewHolder_ViewBinding; they stay null until it returns.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
