/*
 * Shows a list of strings and reports taps through the default EventBus rather than a callback.
 * Each row posts a CenterListClickEvent carrying the adapter's current type tag, the tapped string
 * and its position. setData swaps the list and the tag together and redraws every row, so a
 * subscriber can tell which list a tap came from.
 */
package com.ns.easycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.easycheck.R;
import com.ns.easycheck.event.CenterListClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupCenterListAdapter extends RecyclerView.Adapter<PopupCenterListAdapter.MyViewHolder> {

    Context context;
    List<String> dataList;
    /**
     * Tag copied into every click event. It is read when the tap happens, not at bind time, so a
     * tap after setData reports the new tag.
     */
    String type;

    public PopupCenterListAdapter(Context context, List<String> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    public void setData(List<String> dataList, String type) {
        this.dataList = dataList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public PopupCenterListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupCenterListAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup_center_list, parent, false));
    }

    @Override
    public void onBindViewHolder(PopupCenterListAdapter.MyViewHolder holder, final int position) {
        // The row shows the string exactly as stored. The same string is posted on tap, so what
        // the user sees is what the subscriber receives.
        holder.tvText.setText(dataList.get(position));

        holder.rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CenterListClickEvent(type, dataList.get(position), position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvText)
        TextView tvText;
        @BindView(R.id.rlAll)
        RelativeLayout rlAll;


        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
