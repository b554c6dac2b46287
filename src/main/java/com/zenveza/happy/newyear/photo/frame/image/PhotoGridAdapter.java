/*
 * Binds a list of image file paths to grid cells, and Glide loads each path into the cell's
 * ImageView. The adapter keeps the caller's list itself, so the count and the items follow that
 * list.
 */
package com.zenveza.happy.newyear.photo.frame.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * A raw list in which every element must be a String path, because binding casts each one.
     */
    List items;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.item_img);
        }
    }

    public PhotoGridAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // thumbnail(0.5f) first shows a copy at half the target size while the full image loads.
        Glide.with(this.context).load((String) this.items.get(i)).thumbnail(0.5f).into(((ImageViewHolder) viewHolder).imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.year_list_item, viewGroup, false));
    }
}
