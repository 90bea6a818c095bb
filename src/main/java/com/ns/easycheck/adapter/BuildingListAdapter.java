/*
 * Shows one row per building in a RecyclerView, with the building's name and three counts taken
 * from a second list matched by building ID, and opens the user list for a building when its row
 * is tapped. Both lists come in through the constructor or setData, and onBindViewHolder reads
 * them by position on every bind. So they must match what the RecyclerView was last told about.
 */
package com.ns.easycheck.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.easycheck.R;
import com.ns.easycheck.bean.BuildingListBean;
import com.ns.easycheck.bean.CheckRoomGetBuildingTotalStopBean;
import com.ns.easycheck.ui.Activity.UserListActivity;

import java.util.List;

public class BuildingListAdapter extends RecyclerView.Adapter<BuildingListAdapter.MyViewHolder>  {

    Context context;
    List<BuildingListBean.DataBean> dataList;
    List<CheckRoomGetBuildingTotalStopBean.DataBean> numberList;
    boolean isDownload;

    public BuildingListAdapter(Context context, List<BuildingListBean.DataBean> dataList, List<CheckRoomGetBuildingTotalStopBean.DataBean> numberList, boolean isDownload) {
        this.context = context;
        this.dataList = dataList;
        this.numberList = numberList;
        this.isDownload = isDownload;
    }

    /**
     * Both lists are taken by reference and every row is redrawn. A null dataList shows no rows,
     * but numberList must be non-null whenever a row binds, since its size is read there.
     */
    public void setData(List<BuildingListBean.DataBean> dataList, List<CheckRoomGetBuildingTotalStopBean.DataBean> numberList, boolean isDownload) {
        this.dataList = dataList;
        this.numberList = numberList;
        this.isDownload = isDownload;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_buliding_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        BuildingListBean.DataBean bean = dataList.get(position);
        // White is set on every bind, whatever the row's data.
        holder.rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
        holder.tvName.setText(bean.getBushuName());
        // Linear scan for each row. If several entries share the building ID, the last one wins. A
        // null count is shown as "0", and every entry's building ID must be non-null. A building
        // with no entry shows no counts, not those of the row this view showed before.
        holder.tvArrears.setText("");
        holder.tvStop.setText("");
        holder.tvAll.setText("");
        for (int i = 0; i < numberList.size(); i++) {
            // tvArrears receives the total count, tvStop the stop count and tvAll the all count of
            // the matching entry.
            if (numberList.get(i).getI_BuildingID().equals(dataList.get(position).getBushuID())){
                holder.tvArrears.setText(numberList.get(i).getI_TotalCount()==null?"0":numberList.get(i).getI_TotalCount());
                holder.tvStop.setText(numberList.get(i).getI_StopCount()==null?"0":numberList.get(i).getI_StopCount());
                holder.tvAll.setText(numberList.get(i).getI_AllCount()==null?"0":numberList.get(i).getI_AllCount());
            }
        }

        // The listener is replaced on each bind and captures this row's bean, so a recycled view
        // opens the building it currently shows.
        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title extra is the name as displayed at click time, and the three IDs come
                // straight from the bean. context must be an Activity, or the cast below throws
                // ClassCastException after the new screen has already been started.
                context.startActivity(new Intent(context, UserListActivity.class)
                        .putExtra("title", holder.tvName.getText().toString())
                        .putExtra("LevelID", bean.getLevelID())
                        .putExtra("ParentID", bean.getParentID())
                        .putExtra("BushuID", bean.getBushuID()));
                ((Activity) context).overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStop)
        TextView tvStop;
        @BindView(R.id.tvArrears)
        TextView tvArrears;
        @BindView(R.id.tvAll)
        TextView tvAll;
        @BindView(R.id.rlAll)
        LinearLayout rlAll;

        private MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. They must be set before onBindViewHolder
            // writes to them.
            ButterKnife.bind(this, itemView);
        }
    }
}
