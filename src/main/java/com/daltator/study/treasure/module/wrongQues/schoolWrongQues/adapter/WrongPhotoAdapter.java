/*
 * Loads each image URL into a rounded, center-cropped thumbnail with Glide.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.utils.AppConfig;

import java.util.List;

public class WrongPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    
    public WrongPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.item_wrong_photo, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        
        // CenterCrop runs first, so the 10dp corner radius is cut on the already cropped image. In
        // the other order the crop would trim the rounded corners away.
        Glide.with(mContext).load(item).transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(
                AppConfig.dp2px(mContext, 10)))).into(ivPhoto);
    }
}
