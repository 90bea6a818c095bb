/*
 * Displays records stored as JSON strings. Gson parses each one into a ResendBean on every bind to
 * fill type and item name, room, time and result. Rows do no work themselves: the add-pic, detail
 * and location buttons each post an EventBus event carrying the row position, and the subscriber
 * decides what happens. The location button shows only when the record's latitude is an empty
 * string.
 */
package com.ns.easycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ns.easycheck.R;
import com.ns.easycheck.bean.ResendBean;
import com.ns.easycheck.event.ResendDelEvent;
import com.ns.easycheck.event.ResendEvent;
import com.ns.easycheck.event.ResendLocationEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ResendAdapter extends RecyclerView.Adapter<ResendAdapter.MyViewHolder> {

    Context context;
    /**
     * Each element is one JSON object string. Parsing happens in onBindViewHolder each time a row
     * is bound, not when the list is set.
     */
    List<String> dataList;

    public ResendAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ResendAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResendAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resend, parent, false));
    }

    @Override
    public void onBindViewHolder(ResendAdapter.MyViewHolder holder, final int position) {
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw here, during binding, when that row comes into view.
        final ResendBean bean = gson.fromJson(dataList.get(position), ResendBean.class);
        List<String> imagesList = Arrays.asList(bean.getFilePaths().split(","));
        // Example: type name "A" and item name "B" show as "A - B".
        holder.tvType.setText(bean.getTypeName() + " - " + bean.getItemName());
        holder.tvRoom.setText(bean.getRoom());
        holder.tvTime.setText(bean.getTime());

        // TextUtils.isEmpty treats both null and "" as empty, so either shows the fixed
        // placeholder text instead of a blank field.
        if (TextUtils.isEmpty(bean.getResult())) {
            holder.tvResult.setText("无");
        } else {
            holder.tvResult.setText(bean.getResult());
        }

        holder.tvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ResendDelEvent(position));
            }
        });

        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail event carries the already-parsed bean along with the position, so the
                // receiver needs no second Gson pass.
                EventBus.getDefault().post(new ResendEvent(position, bean));
            }
        });

        // Only an exactly empty latitude shows the location button; any non-empty string,
        // including whitespace, hides it. Both branches set visibility, so recycled rows do not
        // keep an earlier state.
        if (bean.getLatitude().equals("")) {
            holder.tvLocation.setVisibility(View.VISIBLE);
        } else {
            holder.tvLocation.setVisibility(View.GONE);
        }

        holder.tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ResendLocationEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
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
        @BindView(R.id.tvLocation)
        TextView tvLocation;
        @BindView(R.id.tvAddPic)
        TextView tvAddPic;


        private MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
