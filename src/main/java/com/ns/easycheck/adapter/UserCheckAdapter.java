/*
 * Lists entries that carry a LevelID, ParentID and BushuID and routes each tap to the next screen
 * by the entry's LevelID. onBindViewHolder sets the name, hides the divider on the last row, and
 * shows either a forward arrow or a download label, the label only when
 * ConstantShareKey.isShowDownload is on and LevelID is "4" or "5". Tapping the label posts a
 * SearchDownloadEvent on the default EventBus instead of opening a screen. Tapping the row starts
 * BuildingListActivity, CommunityOrBuildingActivity or UserListActivity with the entry's ids as
 * extras.
 */
package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.ns.easycheck.bean.CheckRoomGetBushuLevelBean;
import com.ns.easycheck.event.SearchDownloadEvent;
import com.ns.easycheck.ui.Activity.BuildingListActivity;
import com.ns.easycheck.ui.Activity.CommunityOrBuildingActivity;
import com.ns.easycheck.ui.Activity.UserListActivity;
import com.ns.easycheck.utils.net.ConstantShareKey;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCheckAdapter extends RecyclerView.Adapter<UserCheckAdapter.MyViewHolder> {
    Context context;
    List<CheckRoomGetBushuLevelBean.DataBean> dataList;

    public UserCheckAdapter(Context context, List<CheckRoomGetBushuLevelBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list by reference and redraws all rows; a null list shows nothing.
     */
    public void setData(List<CheckRoomGetBushuLevelBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_check, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        final CheckRoomGetBushuLevelBean.DataBean bean = dataList.get(i);
        holder.tvName.setText(bean.getBushuName());

        // Visibility is set in both branches because holders are recycled; with five rows, only
        // position 4 hides ivLine.
        if (i == dataList.size() - 1) {
            holder.ivLine.setVisibility(View.INVISIBLE);
        } else {
            holder.ivLine.setVisibility(View.VISIBLE);
        }

        // isShowDownload is a shared static read at bind time, so a change shows only after rows
        // are bound again, for example through setData.
        if (ConstantShareKey.isShowDownload) {
            // LevelID is compared with equals on the returned value, so it must be non-null.
            if (bean.getLevelID().equals("4") || bean.getLevelID().equals("5")) {
                holder.ivIn.setVisibility(View.GONE);
                holder.tvDownload.setVisibility(View.VISIBLE);
            } else {
                holder.ivIn.setVisibility(View.VISIBLE);
                holder.tvDownload.setVisibility(View.GONE);
            }

        } else {
            holder.ivIn.setVisibility(View.VISIBLE);
            holder.tvDownload.setVisibility(View.GONE);
        }


        // The event carries LevelID, ParentID and BushuID in that order; its subscribers decide
        // what the download does.
        holder.tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SearchDownloadEvent(bean.getLevelID(), bean.getParentID(), bean.getBushuID()));
            }
        });


        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level "4" goes to BuildingListActivity, "3" to CommunityOrBuildingActivity, and
                // every other value, "5" included, to UserListActivity; the title extra is the
                // name shown in tvName.
                if (bean.getLevelID().equals("4")) {
                    context.startActivity(new Intent(context, BuildingListActivity.class)
                            .putExtra("title", holder.tvName.getText().toString())
                            .putExtra("LevelID", bean.getLevelID())
                            .putExtra("ParentID", bean.getParentID())
                            .putExtra("BushuID", bean.getBushuID()));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                } else if (bean.getLevelID().equals("3")) {
                    // This screen gets the id under the lowercase key bushuid, unlike the BushuID
                    // key of the other two branches, so its reader must use that spelling.
                    context.startActivity(new Intent(context, CommunityOrBuildingActivity.class)
                            .putExtra("title", holder.tvName.getText().toString())
                            .putExtra("LevelID", bean.getLevelID())
                            .putExtra("ParentID", bean.getParentID())
                            .putExtra("bushuid", bean.getBushuID()));
                    ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
                } else {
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
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.rlAll)
        RelativeLayout rlAll;
        @BindView(R.id.ivLine)
        ImageView ivLine;
        @BindView(R.id.ivIn)
        ImageView ivIn;
        @BindView(R.id.tvDownload)
        TextView tvDownload;

        /**
         * ButterKnife.bind fills the annotated fields through
         * UserCheckAdapter$MyViewHolder_ViewBinding; they are null before it returns.
         */
        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
