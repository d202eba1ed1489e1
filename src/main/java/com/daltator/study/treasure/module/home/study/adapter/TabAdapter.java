/*
 * Shows each course's subject name as a tab. The tab at the selected position is colored with the
 * app color, and all the others are gray.
 */
package com.daltator.study.treasure.module.home.study.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.CourseBean;

import java.util.List;

/**
 * 我的课程的科目标签
 */
public class TabAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedPosition is called; a value
     * outside the list highlights no tab.
     */
    private int selectedPosition = 0;

    public TabAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_study_tab, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // All rows rebind, so the previously selected tab loses its color as well.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        Resources resources = mContext.getResources();
        // Compares the holder's adapter position, so the highlight stays with the position, not
        // with a particular course item.
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_tab_text, item.getSubjectName());
        helper.setTextColor(R.id.tv_tab_text, resources.getColor(selected ? R.color.colorApp : R.color.gray));
    }
}
