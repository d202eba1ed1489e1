/*
 * Shows RecommendationBean items as image-only rows of the advert_item layout. Each image is
 * loaded with Glide through one shared transform, and taps on the image are passed to the
 * adapter's child-click listener.
 */
package com.daltator.study.treasure.module.home.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.home.RecommendationBean;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendationBean, BaseViewHolder> {

    /**
     * Built once and reused for every row, so the GlideRoundTransform is not recreated on each
     * bind.
     */
    private RequestOptions requestOptions = RequestOptions.bitmapTransform(new GlideRoundTransform(10));

    public RecommendAdapter(@Nullable List<RecommendationBean> data) {
        super(R.layout.advert_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendationBean item) {
        AppCompatImageView adActivity = helper.getView(R.id.image_ad);
        // FIT_XY stretches the image to fill the view exactly, without keeping its aspect ratio.
        adActivity.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(requestOptions)
                .into(adActivity);

        // Registers image_ad as a child view whose clicks reach the item-child-click listener set
        // on this adapter by its owner.
        helper.addOnClickListener(R.id.image_ad);
    }
}
