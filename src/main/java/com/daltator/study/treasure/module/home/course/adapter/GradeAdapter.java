/*
 * Shows each GradeBean's name in an item_select_grade row and marks as selected the row whose
 * grade id equals selectedGradeId.
 */
package com.daltator.study.treasure.module.home.course.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.GradeBean;

import java.util.List;

/*
 * 年级适配器
 */
public class GradeAdapter extends BaseQuickAdapter<GradeBean, BaseViewHolder> {


    // 选中的id
    private int selectedGradeId = -1;

    public GradeAdapter(@Nullable List<GradeBean> data) {
        super(R.layout.item_select_grade, data);
    }

    /**
     * Redraws every row, so the old row loses the selected state and the new one gains it; the
     * start value -1 selects nothing unless a grade has id -1.
     */
    public void setSelectedGradeId(int selectedGradeId) {
        this.selectedGradeId = selectedGradeId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GradeBean item) {
        TextView view = helper.getView(R.id.tv_grade_name);
        view.setText(item.getGradeName());
        // 是否选中
        view.setSelected(item.getGradeId() == selectedGradeId);
        // Routes taps on the name to the owner's OnItemChildClickListener, along with the row
        // position.
        helper.addOnClickListener(R.id.tv_grade_name);
    }
}
