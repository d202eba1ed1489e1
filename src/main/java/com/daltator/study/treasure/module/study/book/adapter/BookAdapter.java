/*
 * Renders each book as a card with its name, a cover image loaded through Glide, and two location
 * markers shown only when the study status is 1.
 */
package com.daltator.study.treasure.module.study.book.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.EditionBookBean;

import java.util.List;

public class BookAdapter extends BaseQuickAdapter<EditionBookBean, BaseViewHolder> {
    public BookAdapter(@Nullable List<EditionBookBean> data) {
        super(R.layout.subject_book_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EditionBookBean item) {
        helper.setText(R.id.tv_book_name, item.getName());
        // Both markers use the same test, matching the book_is_add flag that the activity passes
        // to ChapterListActivity.
        helper.setVisible(R.id.img_location,item.getStudyStatus()==1);
        helper.setVisible(R.id.tv_location,item.getStudyStatus()==1);
        ImageView img_book = helper.getView(R.id.img_book);
        // The round transform is applied through RequestOptions, and one placeholder drawable is
        // used both while loading and on failure.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(5));
        Glide.with(mContext)
                .load(item.getCoverImageUrl())
                .error(R.drawable.icon_placeholder)
                .placeholder(R.drawable.icon_placeholder)
                .apply(options)
                .into(img_book);
    }
}
