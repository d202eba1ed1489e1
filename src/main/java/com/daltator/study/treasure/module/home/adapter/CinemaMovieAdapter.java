/*
 * Shows movie cover cards, loading each cover through Glide with rounded corners and labelling it
 * with its title and an episode count.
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
import com.daltator.study.treasure.entity.movie.MovieCoverBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CinemaMovieAdapter extends BaseQuickAdapter<MovieCoverBean, BaseViewHolder> {

    public CinemaMovieAdapter(@Nullable List<MovieCoverBean> data) {
        super(R.layout.item_cinema_movie, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MovieCoverBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // The corner radius is read from the dp_8 dimension and truncated to whole pixels; the
        // zero margin and CornerType.ALL round all four corners flush with the image edge.
        Glide.with(mContext).load(item.getCoverImageUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation((int) mContext.getResources().getDimension(R.dimen.dp_8), 0,
                        RoundedCornersTransformation.CornerType.ALL)))
                .into(ivCover);
        helper.setText(R.id.tv_name, item.getTitle());
        // The episode count is inserted into the format_all_episode_count string resource, so its
        // wording and placement come from resources.
        helper.setText(R.id.tv_count, mContext.getString(R.string.format_all_episode_count, item.getItemCount()));
    }

}
