/*
 * Shows each integer in the list as a drawable resource in a full-size, center-cropped ImageView,
 * one per banner page, and reports taps through the optional click listener.
 */
package com.elrazo.hz.hm.widget.recycler_banner.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrazo.hz.hm.widget.recycler_banner.BannerLayout;

import java.util.List;

/**
 * 轮播的本地图片，点击时告知位置
 */
public class LocalDataAdapter extends RecyclerView.Adapter<LocalDataAdapter.Holder> {

    private final Context context;

    /**
     * The list is held by reference, not copied, so after changing it the adapter must be notified
     * for the banner to update.
     */
    private final List<Integer> images;

    private BannerLayout.OnBannerItemClickListener listener;

    public LocalDataAdapter(Context context, List<Integer> images) {
        this.context = context;
        this.images = images;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images.get(position));
        // The listener is read when the tap happens, so a listener set after binding still
        // receives it. getAdapterPosition gives the current position, which can be NO_POSITION if
        // the item was just removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }
}
