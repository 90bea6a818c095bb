/*
 * Shows one row per station with its name, rebinding the background and click listener on every
 * bind. A tap packs the station's name and three ids into an Intent for
 * CommunityOrBuildingActivity, then swaps in fade animations on the hosting activity. The adapter
 * keeps only a reference to its list, so setData swaps it wholesale and redraws all rows.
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

import com.ns.easycheck.R;
import com.ns.easycheck.bean.HotStationBean;
import com.ns.easycheck.ui.Activity.CommunityOrBuildingActivity;

import java.util.List;

/**
 * Lists heating stations by name. Tapping a row opens CommunityOrBuildingActivity for that
 * station.
 */
public class HotStationAdapter extends RecyclerView.Adapter<HotStationAdapter.MyViewHolder> {

    Context context;
    List<HotStationBean.DataBean> dataList;

    public HotStationAdapter(Context context, List<HotStationBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list passed in becomes the adapter's own. Later edits by the caller only show up after
     * another notify.
     */
    public void setData(List<HotStationBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_station, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the listener below captures this row's bean. The listener is replaced
        // on every bind, so a recycled row never opens the station it showed earlier.
        final HotStationBean.DataBean bean = dataList.get(position);
        // Set on every bind, as a recycled row keeps whatever colour it had before.
        holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tvName.setText(bean.getBushuName());

        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommunityOrBuildingActivity reads the id under "bushuid" in lower case. The
                // context must be an Activity for the transition cast.
                context.startActivity(new Intent(context, CommunityOrBuildingActivity.class)
                        .putExtra("title", bean.getBushuName())
                        .putExtra("LevelID", bean.getLevelID())
                        .putExtra("ParentID", bean.getParentID())
                        .putExtra("bushuid", bean.getBushuID()));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rlAll;

        private MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            rlAll = itemView.findViewById(R.id.rlAll);
        }
    }
}
