/*
 * Lists watch records with the movie title, episode title and creation time beside a cover loaded
 * through Glide with rounded corners.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.movie.MovieRecordBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MovieLogAdapter extends BaseQuickAdapter<MovieRecordBean, BaseViewHolder> {

    public MovieLogAdapter(@Nullable List<MovieRecordBean> data) {
        super(R.layout.item_movie_log, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MovieRecordBean item) {
        // The text fields are set through chained calls on the holder, and the record's time is
        // shown as the raw string.
        helper.setText(R.id.tv_name, item.getMovieTitle())
                .setText(R.id.tv_count_index, item.getMovieItemTitle())
                .setText(R.id.tv_count, "-1")
                .setText(R.id.tv_time, item.getCreatedTime());
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Uses the same rounding as the cinema covers but with the smaller dp_4 radius, truncated
        // to whole pixels, with zero margin and all corners rounded.
        Glide.with(mContext).load(item.getCoverImageUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_4), 0,
                        RoundedCornersTransformation.CornerType.ALL)))
                .into(ivCover);
    }

}
