/*
 * Shows community or building entries by name in a RecyclerView and, on tap, opens the next screen
 * for that entry. Entries at level "4" go to the building list, and all others go to the user
 * list. Both screens get the same four extras, so the level check is the only difference in
 * navigation. The list comes in through the constructor or setData and is read by position at bind
 * time.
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
import com.ns.easycheck.bean.CommunityOrBuildingNewBean;
import com.ns.easycheck.ui.Activity.BuildingListActivity;
import com.ns.easycheck.ui.Activity.UserListActivity;

import java.util.List;

public class CommunityOrBuildingAdapter extends RecyclerView.Adapter<CommunityOrBuildingAdapter.MyViewHolder>  {

    Context context;
    List<CommunityOrBuildingNewBean.DataBean> dataList;

    public CommunityOrBuildingAdapter(Context context, List<CommunityOrBuildingNewBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * The list is kept by reference and all rows are redrawn. A null list shows no rows.
     */
    public void setData(List<CommunityOrBuildingNewBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_community_building, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        CommunityOrBuildingNewBean.DataBean bean = dataList.get(position);
        // White is set on every bind, whatever the entry.
        holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tvName.setText(bean.getBushuName());
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLevelID must be non-null because equals is called on it. The match is exact
                // text, so a level of "04" or " 4" goes to the user list.
                if (bean.getLevelID().equals("4")) {
                    // The title extra is the name as displayed when tapped. The cast after
                    // startActivity needs context to be an Activity in both branches.
                    context.startActivity(new Intent(context, BuildingListActivity.class)
                            .putExtra("title", holder.tvName.getText().toString())
                            .putExtra("LevelID", bean.getLevelID())
                            .putExtra("ParentID", bean.getParentID())
                            .putExtra("BushuID", bean.getBushuID()));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }else {
                    context.startActivity(new Intent(context, UserListActivity.class)
                            .putExtra("title", holder.tvName.getText().toString())
                            .putExtra("LevelID", bean.getLevelID())
                            .putExtra("ParentID", bean.getParentID())
                            .putExtra("BushuID", bean.getBushuID()));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data is loaded.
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
