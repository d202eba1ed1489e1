/*
 * Binds each lesson row from a WrongLessonBean and registers the row's two action icons as
 * child-click targets.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padWrong.WrongLessonBean;

import java.util.List;

/**
 * One row per lesson and day of wrong questions: lesson name, date, corrected count of the total,
 * and the browse and strengthen buttons (delivered through the child-click listener).
 */
public class WrongLogAdapter extends BaseQuickAdapter<WrongLessonBean, BaseViewHolder> {

    public WrongLogAdapter(@Nullable List<WrongLessonBean> data) {
        super(R.layout.item_wrong_log, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WrongLessonBean item) {
        helper.setText(R.id.tv_lesson_name, item.getLessonName())
                .setText(R.id.tv_date, item.getDate())
                .setText(R.id.tv_wrong_num, item.getDoneNum() + "/" + item.getTotalNum());
        // A tap on either icon goes to the adapter's child-click listener with the tapped view;
        // its id, iv_browse or iv_strong, tells which action was chosen.
        helper.addOnClickListener(R.id.iv_browse, R.id.iv_strong);
    }
}
