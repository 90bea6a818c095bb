package com.ns.easycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.ns.easycheck.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos and videos. While fewer than selectMax items are held, one "add" cell
 * follows the last item, so the item count is size + 1 below the limit and size at it.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    /**
     * The adapter's own list: callers keep a separate list of theirs in step by index.
     */
    private final ArrayList<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener listener;

    public GridImageAdapter(Context context, List<LocalMedia> list) {
        this.context = context;
        this.list.addAll(list);
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public int getSelectMax() {
        return selectMax;
    }

    /**
     * The live backing list; callers clear and refill it, then notify the adapter themselves.
     */
    public ArrayList<LocalMedia> getData() {
        return list;
    }

    /**
     * Removes from the adapter's list only; the caller notifies the change.
     */
    public void remove(int position) {
        list.remove(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void openPicture();
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.ivPic.setImageResource(R.drawable.ic_add_image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.openPicture();
                    }
                }
            });
        } else {
            holder.tvAdd.setVisibility(View.GONE);
            // Glide draws a frame for a video path as well as the image itself.
            Glide.with(context)
                    .load(getShowPath(list.get(position)))
                    .centerCrop()
                    .into(holder.ivPic);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, as earlier rows may have been removed.
                    int index = holder.getAdapterPosition();
                    if (listener != null && index != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, index);
                    }
                }
            });
        }
    }

    /**
     * Watermarked file first, then the compressed one, else the original file.
     */
    private String getShowPath(LocalMedia media) {
        if (!TextUtils.isEmpty(media.getWatermarkPath())) {
            return media.getWatermarkPath();
        }
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvAdd = itemView.findViewById(R.id.tvAdd);
        }
    }
}
