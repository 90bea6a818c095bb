/*
 * Binds attachment rows to grid cells, treating each row as a video or an image by its file name
 * alone. Image rows decode their Base64 content twice: once to read the size, then again at a
 * power-of-two sample size. Video rows skip decoding and hand the raw content to whoever
 * subscribes to ClickVideoEvent. Every bind resets the bitmap, the play label and the click
 * listener, because recycled cells carry over state from their previous row.
 */
package com.ns.easycheck.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ns.easycheck.R;
import com.ns.easycheck.bean.GetBusinessAttachmentFromCompanyBean;
import com.ns.easycheck.event.ClickVideoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One grid cell per attachment: a thumbnail decoded from the Base64 content with the file name
 * under it. A video shows a play label instead, and a tap posts ClickVideoEvent so the screen can
 * save and open it.
 */
public class HistoryDetailPicAdapter extends RecyclerView.Adapter<HistoryDetailPicAdapter.MyViewHolder> {

    /**
     * Longest side of a decoded thumbnail, in pixels.
     */
    private static final int THUMB_SIZE = 400;

    Context context;
    List<GetBusinessAttachmentFromCompanyBean.DataBean> dataList;

    public HistoryDetailPicAdapter(Context context, List<GetBusinessAttachmentFromCompanyBean.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference and redraws every cell. The caller's list becomes the adapter's
     * own.
     */
    public void setData(List<GetBusinessAttachmentFromCompanyBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_detail_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GetBusinessAttachmentFromCompanyBean.DataBean bean = dataList.get(position);
        holder.tvName.setText(bean.getFileName());

        if (isVideo(bean.getFileName())) {
            // Clears any thumbnail left over from a recycled image cell, since video cells decode
            // nothing.
            holder.ivPic.setImageBitmap(null);
            holder.tvVideo.setVisibility(View.VISIBLE);
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full Base64 content travels with the event, so the adapter never decodes
                    // video bytes itself.
                    EventBus.getDefault().post(new ClickVideoEvent(bean.getBytes(), bean.getFileName()));
                }
            });
        } else {
            holder.tvVideo.setVisibility(View.GONE);
            holder.ivPic.setImageBitmap(decodeThumbnail(bean.getBytes()));
            // Drops the video listener that a recycled cell may still hold, so tapping an image
            // does nothing.
            holder.llAll.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private boolean isVideo(String fileName) {
        if (fileName == null) {
            return false;
        }
        // Matching is by extension only, ignoring case. "Clip.MP4" counts as a video, and any
        // other name is treated as an image.
        String name = fileName.toLowerCase();
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".avi") || name.endsWith(".mov");
    }

    /**
     * Decodes the Base64 image scaled down to about THUMB_SIZE; null when the content is no image.
     */
    private Bitmap decodeThumbnail(String base64) {
        if (base64 == null) {
            return null;
        }
        byte[] bytes;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is handled
            // the same as missing content.
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels. When the
        // bytes cannot be decoded these are -1, so the loop below stops immediately.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sampleSize = 1;
        // Doubles the sample size while the halved size still reaches THUMB_SIZE. For 1600x1200:
        // at 1, 800 >= 400 gives 2; at 2, 400 >= 400 gives 4; at 4, 200 and 150 stop the loop,
        // yielding a 400x300 bitmap.
        while (options.outWidth / (sampleSize * 2) >= THUMB_SIZE || options.outHeight / (sampleSize * 2) >= THUMB_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        // The second pass decodes the pixels at the chosen sample size and returns null if the
        // bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llAll;
        ImageView ivPic;
        TextView tvVideo;
        TextView tvName;

        private MyViewHolder(View itemView) {
            super(itemView);
            llAll = itemView.findViewById(R.id.llAll);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvVideo = itemView.findViewById(R.id.tvVideo);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }
}
