/*
 * Lists grade and term combinations as one text label each. The row whose grade and term both
 * match the current selection gets the selected background and the title color.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.GradeBean;

import java.util.List;

public class ChangeGradeTermAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {

    /**
     * Both ids start at 0 until setSelectedGrade is called, so before that a row is highlighted
     * only if its own ids are both 0.
     */
    private int gradeId;
    private int termId;

    public ChangeGradeTermAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_change_grade_term, data);
    }

    public void setSelectedGrade(int gradeId, int termId) {
        this.gradeId = gradeId;
        this.termId = termId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GradeBean item) {
        Resources resources = mContext.getResources();
        helper.setText(R.id.tv_grade_name, item.getGradeName() + item.getTermName());
        // Both ids must match: with a selection of grade 3 and term 1, an item with grade 3 and
        // term 2 stays unselected.
        boolean isSelected = item.getGradeId() == gradeId && item.getTermId() == termId;
        helper.setBackgroundRes(R.id.tv_grade_name, isSelected ? R.drawable.ic_grade_term_select : R.drawable.ic_grade_term_normal);
        helper.setTextColor(R.id.tv_grade_name, resources.getColor(isSelected ? R.color.main_head_title : R.color.personal_un_select_text));
    }

}
