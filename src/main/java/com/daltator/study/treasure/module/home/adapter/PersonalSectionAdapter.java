/*
 * Renders a list of stages, each row showing its name and a three-column grid of its grades, and
 * keeps one grade-and-term selection shared by all rows. A tap on a grade name in any nested grid
 * stores that grade's ids here and rebinds every row, so each nested adapter gets the new
 * selection. It then reports the stage and the grade to the registered listener.
 */
package com.daltator.study.treasure.module.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.GradeBean;
import com.daltator.study.treasure.entity.study.StageBean;

import java.util.List;

public class PersonalSectionAdapter extends BaseQuickAdapter<StageBean, BaseViewHolder> {

    private onItemListener itemListener;
    /**
     * A value of -1 on both ids means nothing has been chosen yet. convert hands these values to
     * every nested grade adapter.
     */
    private int selectedGradeId = -1;//选中年级ID
    private int selectedTermId = -1;//选中学期ID，上或下

    /**
     * Stores the pair and rebinds every stage row, because the newly selected grade may sit in a
     * different row from the previous one.
     */
    public void setSelectedGradeTerm(int gradeId, int termId) {
        selectedGradeId = gradeId;
        selectedTermId = termId;
        notifyDataSetChanged();
    }

    public PersonalSectionAdapter(@Nullable List<StageBean> data) {
        super(R.layout.item_personal_section, data);
    }

    public void setOnItemListener(onItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StageBean item) {
        RecyclerView rvPersonalGrade = helper.getView(R.id.rv_personal_grade);
        final List<GradeBean> gradeList = item.getGradeList();
        helper.setText(R.id.tv_section_name, item.getStageName());

        // A new nested adapter is built on each bind, so a recycled row always starts from this
        // item's grade list and the current selection.
        final PersonalGradeAdapter gradeAdapter = new PersonalGradeAdapter(gradeList);
        rvPersonalGrade.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPersonalGrade.setAdapter(gradeAdapter);
        gradeAdapter.setSelectedGrade(selectedGradeId, selectedTermId);

        // position indexes the nested adapter's data, which is the same gradeList captured above.
        // The selection is updated before the listener fires, and with no listener set only the
        // highlight changes.
        gradeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_grade_name:
                    GradeBean gradeBean = gradeList.get(position);
                    setSelectedGradeTerm(gradeBean.getGradeId(), gradeBean.getTermId());
                    if (itemListener != null) {
                        itemListener.onItemSelected(item, gradeBean);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    public interface onItemListener {
        void onItemSelected(StageBean stageBean, GradeBean gradeBean);
    }
}
