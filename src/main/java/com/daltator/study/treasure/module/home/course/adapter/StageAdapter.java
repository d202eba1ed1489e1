/*
 * Shows each StageBean as a titled row that holds its own nested grid of grades, built with
 * GradeAdapter, and reports which grade was tapped. A single selection is kept for the whole list.
 * A tap stores that grade's id, redraws the grid that was tapped, and passes both the stage and
 * the grade to the registered listener.
 */
package com.daltator.study.treasure.module.home.course.adapter;

import android.view.View;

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

/*
 * 选择学段适配器
 */
public class StageAdapter extends BaseQuickAdapter<StageBean, BaseViewHolder> {


    /**
     * May stay null; taps still update the selection without it.
     */
    private onItemListener listener;

    // 选中的年级
    private int selectedIndex = -1;

    public StageAdapter(@Nullable List<StageBean> data) {
        super(R.layout.item_select_stage, data);
    }

    /**
     * Despite its name, this takes a grade id, not a position, because each nested GradeAdapter
     * compares it with grade ids; all stage rows are redrawn to show it.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setOnItemListener(onItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, StageBean item) {
        helper.setText(R.id.tv_stage_name, item.getStageName());

        final RecyclerView recyclerView = helper.getView(R.id.rv_grade);
        final List<GradeBean> mGradeList = item.getGradeList();
        // A fresh nested adapter is made on each bind, so a recycled row never keeps another
        // stage's grades or click handler.
        final GradeAdapter gradeAdapter = new GradeAdapter(mGradeList);

        // Four grades give a 2x2 grid; any other count uses 3 columns, e.g. 5 grades fill a row of
        // 3 and a row of 2.
        final int columns = mGradeList.size() == 4 ? 2 : 3;
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, columns, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gradeAdapter);

        // 设置选中的年级
        gradeAdapter.setSelectedGradeId(selectedIndex);
        // Stores the tapped grade's id in the shared field, redraws only this stage's grid, then
        // hands the listener the stage bound here together with that grade.
        gradeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_grade_name) {
                    // 设置选中年级
                    selectedIndex = mGradeList.get(position).getGradeId();
                    // 更新选中年级
                    gradeAdapter.setSelectedGradeId(selectedIndex);
                    if (null != listener) {
                        listener.onItemSelected(item, mGradeList.get(position));
                    }
                }
            }
        });
    }

    /**
     * Called with the stage row and the grade tapped inside it.
     */
    public interface onItemListener {
        void onItemSelected(StageBean stageBean, GradeBean gradeBean);
    }
}
