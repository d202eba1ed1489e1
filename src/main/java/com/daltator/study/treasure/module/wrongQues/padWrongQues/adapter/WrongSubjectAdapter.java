/*
 * Draws each subject tab from a WrongSubjectBean and sets both the text color and the background
 * drawable according to whether the tab's book id equals the selected one.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padWrong.WrongSubjectBean;

import java.util.List;

/**
 * Subject tabs of the wrong-question book, one per book; the selected book is tracked by id.
 */
public class WrongSubjectAdapter extends BaseQuickAdapter<WrongSubjectBean, BaseViewHolder> {
    /**
     * This is null until setSelectedBookId runs, so no tab is highlighted at first; it is compared
     * with each item's id using String.equals.
     */
    private String selectedBookId;

    public WrongSubjectAdapter(@Nullable List<WrongSubjectBean> data) {
        super(R.layout.item_wrong_subject, data);
    }

    /**
     * Redraws every row so that the old tab loses its highlight.
     */
    public void setSelectedBookId(String bookId) {
        this.selectedBookId = bookId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WrongSubjectBean item) {
        Resources res = mContext.getResources();
        // getBookId() is the receiver of equals, so each item must carry a non-null book id, or
        // binding throws NullPointerException.
        boolean checked = item.getBookId().equals(selectedBookId);
        // The checked tab gets pad_home_title_text with ic_home_period_select; every other tab
        // gets pad_home_name_text with ic_home_period_normal.
        helper.setText(R.id.tv_subject_name, item.getSubjectName())
                .setTextColor(R.id.tv_subject_name, res.getColor(checked ? R.color.pad_home_title_text :
                                                                         R.color.pad_home_name_text))
                .setBackgroundRes(R.id.cl_subject,
                                  checked ? R.drawable.ic_home_period_select : R.drawable.ic_home_period_normal);
    }
}
