/*
 * Binds each Integer item by loading the bird GIF into the row's iv_study_here image through
 * Glide. The protected no-argument constructor passes layout id 0 to the base adapter.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;

public class StudyLessonAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        ImageView ivStudyHere = helper.getView(R.id.iv_study_here);
        Glide.with(mContext).asGif().load(R.drawable.gif_bird).into(ivStudyHere);
    }

    /**
     * Being protected, this constructor can only be called from this package or a subclass.
     */
    protected StudyLessonAdapter() {
        super(0);
    }
}
