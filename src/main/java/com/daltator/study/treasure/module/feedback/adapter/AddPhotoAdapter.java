/*
 * Shows the picked photos in a RecyclerView backed by the caller's own list. The adapter reads
 * that list but never changes it, so the caller must notify the adapter after editing it. Item
 * count and view type both come from the list size measured against maxCount. Binding turns each
 * cell into a click that is reported through OnAddPhotoListener.
 */
package com.daltator.study.treasure.module.feedback.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.daltator.study.treasure.R;

import java.util.ArrayList;

/**
 * Grid of the picked photos followed by an "add" cell while fewer than the maximum are picked.
 * A photo tap asks for its preview, the add cell asks for more photos.
 */
public class AddPhotoAdapter extends RecyclerView.Adapter<AddPhotoAdapter.ViewHolder> {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private final ArrayList<LocalMedia> list;
    private int maxCount = 9;
    private OnAddPhotoListener listener;

    public AddPhotoAdapter(Context context, ArrayList<LocalMedia> list) {
        this.context = context;
        this.list = list;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnAddPhotoListener(OnAddPhotoListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three photos give four cells, the last being the add cell. Nine photos
        // give nine cells and no add cell. A list longer than maxCount still shows every photo.
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the photos is the add cell, which only ever sits at index list.size().
        return position < list.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same item layout and differ only in binding. A recycled
        // holder therefore needs its image and click listener reset on every bind, and both
        // branches do that.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivPhoto.setImageResource(android.R.drawable.ic_input_add);
            // The listener is read at click time, so a listener set after binding still receives
            // taps.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddPhoto();
                }
            });
        } else {
            LocalMedia media = list.get(position);
            // The compressed file once there is one, else the picked file.
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            Glide.with(context).load(path).into(holder.ivPhoto);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Reads the holder's position at click time rather than the bound position, so
                    // an insert or removal ahead of this cell still reports the right index. It
                    // can be RecyclerView.NO_POSITION while the cell is being removed.
                    listener.onPreview(holder.getAdapterPosition());
                }
            });
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnAddPhotoListener {
        /**
         * 点击已选的图片
         */
        void onPreview(int position);

        /**
         * 点击添加
         */
        void onAddPhoto();
    }
}
