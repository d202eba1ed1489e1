/*
 * Lists grade-and-term choices and highlights each entry whose grade id and term id both equal the
 * pair set through setGradeTerm, which rebinds every row. The font size steps down as the name
 * gets longer.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padStudy.PadSwitchGradeBean;

import java.util.List;

public class SwitchGradeTermAdapter extends BaseQuickAdapter<PadSwitchGradeBean, BaseViewHolder> {

    /**
     * Both ids stay 0 until setGradeTerm runs, so until then an entry with grade 0 and term 0 is
     * drawn as selected.
     */
    private int gradeId;
    private int termId;

    public void setGradeTerm(int gradeId, int termId) {
        this.gradeId = gradeId;
        this.termId = termId;
        notifyDataSetChanged();
    }

    public SwitchGradeTermAdapter(@Nullable List<PadSwitchGradeBean> data) {
        super(R.layout.item_change_grade_term, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PadSwitchGradeBean item) {
        Resources resources = mContext.getResources();
        helper.setText(R.id.tv_grade_name, item.getName());

        // Both ids must match, so the same grade in a different term stays unselected.
        boolean isSelect = item.getGradeId() == gradeId && item.getTermId() == termId;
        helper.setBackgroundRes(R.id.tv_grade_name, isSelect ? R.drawable.ic_grade_term_select : R.drawable.ic_grade_term_normal);
        helper.setTextColor(R.id.tv_grade_name, resources.getColor(isSelect ? R.color.main_head_title : R.color.personal_un_select_text));

        TextView tvGradeName = helper.getView(R.id.tv_grade_name);
        int gradeLength = item.getName().length();
        // There are three size steps by name length: over 14 characters uses sp_12, 7 to 14 uses
        // sp_16, and up to 6 uses sp_20. For example, a 10-character name gets sp_16.
        tvGradeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(gradeLength > 14 ? R.dimen.sp_12 : gradeLength > 6 ? R.dimen.sp_16 : R.dimen.sp_20));
    }
}
