/*
 * Lists entries from a CheckRoomGetBushuLevelBean response, showing each entry's bushu name.
 * Tapping a row opens HotStationActivity with a fade transition. The tapped bean's level, parent
 * and bushu IDs go to that screen as Intent extras named LevelID, ParentID and bushuid. setData
 * replaces the list reference and redraws all rows.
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
import com.ns.easycheck.bean.CheckRoomGetBushuLevelBean;
import com.ns.easycheck.ui.Activity.HotStationActivity;

import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.MyViewHolder> {

    Context context;
    List<CheckRoomGetBushuLevelBean.DataBean> dataList;

    /**
     * context is used to inflate rows and to start the next screen. It is cast to Activity when a
     * row is tapped, so it must be an Activity.
     */
    public RegionAdapter(Context context, List<CheckRoomGetBushuLevelBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<CheckRoomGetBushuLevelBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RegionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_region, parent, false));
    }

    @Override
    public void onBindViewHolder(RegionAdapter.MyViewHolder holder, final int position) {
        final CheckRoomGetBushuLevelBean.DataBean bean = dataList.get(position);
        // The background is set on every bind, so a recycled row always starts white.
        holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tvName.setText(bean.getBushuName());

        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is the entry captured when the row was bound, so the IDs sent are those of
                // that entry. Extra keys are case-sensitive strings, so a receiver must use these
                // exact spellings.
                context.startActivity(new Intent(context, HotStationActivity.class)
                        .putExtra("LevelID", bean.getLevelID())
                        .putExtra("ParentID", bean.getParentID())
                        .putExtra("bushuid", bean.getBushuID()));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemCount returns 0 and onBindViewHolder is never
        // reached.
        return dataList == null ? 0 : dataList.size();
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
