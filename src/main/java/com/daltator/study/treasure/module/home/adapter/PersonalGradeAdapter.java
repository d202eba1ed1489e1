/*
 * Lists grade and term combinations for the personal screen. It highlights the one that matches
 * the selected grade and term, and reports taps on the label as a child click.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.GradeBean;

import java.util.List;

public class PersonalGradeAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {

    /**
     * Starting at -1 means no row is highlighted until setSelectedGrade runs, unless an item
     * itself has both ids set to -1.
     */
    private int gradeId = -1;
    private int termId = -1;

    public PersonalGradeAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_personal_grade, data);
    }

    public void setSelectedGrade(int gradeId, int termId) {
        this.gradeId = gradeId;
        this.termId = termId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GradeBean item) {
        TextView tvGradeName = helper.getView(R.id.tv_grade_name);
        tvGradeName.setText(item.getGradeName() + item.getTermName());
        // Grade and term must both equal the stored pair; matching only one of them leaves the row
        // unselected.
        boolean isSelected = item.getGradeId() == gradeId && item.getTermId() == termId;
        tvGradeName.setBackgroundResource(isSelected ? R.drawable.ic_grade_term_select : R.drawable.ic_grade_term_normal);
        tvGradeName.setTextColor(mContext.getResources().getColor(isSelected ? R.color.main_head_title : R.color.personal_un_select_text));
        // Registers the label as a child view, so taps reach the adapter's item-child click
        // listener rather than a plain item click.
        helper.addOnClickListener(R.id.tv_grade_name);
    }
}
