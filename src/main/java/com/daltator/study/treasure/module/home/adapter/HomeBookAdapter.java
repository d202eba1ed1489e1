/*
 * Shows course items as book covers only, each loaded from its cover URL into the row's image view
 * with Glide.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.CourseBean;

import java.util.List;

public class HomeBookAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public HomeBookAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_home_book, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        ImageView ivBookCover = helper.getView(R.id.iv_book_cover);
        // No request options are set, so the cover appears untransformed; the row gets no text and
        // no click binding.
        Glide.with(mContext).load(item.getCoverImageUrl()).into(ivBookCover);
    }

}
