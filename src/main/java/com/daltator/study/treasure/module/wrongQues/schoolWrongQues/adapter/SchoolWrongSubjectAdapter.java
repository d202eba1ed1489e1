/*
 * Shows subject books as selectable tabs. The row whose id matches the stored selection gets the
 * selected background and the title colour, and the rest get the normal background and name
 * colour. The font shrinks for long subject names so they fit the tab.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;

import java.util.List;

public class SchoolWrongSubjectAdapter extends BaseQuickAdapter<GradeBookBean, BaseViewHolder> {
    /**
     * Id of the checked subject. It is null until set, and null checks no row.
     */
    private String selectedSubjectId;
    
    
    public SchoolWrongSubjectAdapter(@Nullable List<GradeBookBean> data) {
        super(R.layout.item_wrong_subject, data);
    }
    
    public String getSelectedSubjectId() {
        // An empty string stands for no selection.
        return selectedSubjectId == null ? "" : selectedSubjectId;
    }
    
    public void setSelectedSubjectId(String stageId) {
        this.selectedSubjectId = stageId;
        // Every row is redrawn so the previously checked tab is cleared as the new one is drawn.
        notifyDataSetChanged();
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GradeBookBean item) {
        Resources res = mContext.getResources();
        // A null selection matches no item. Item ids must not be null.
        boolean checked = item.getId().equals(selectedSubjectId);
        
        helper.setText(R.id.tv_subject_name, item.getMenuText())
                .setTextColor(R.id.tv_subject_name, res.getColor(checked ? R.color.pad_home_title_text :
                                                                         R.color.pad_home_name_text))
                .setBackgroundRes(R.id.cl_subject,
                                  checked ? R.drawable.ic_home_period_select : R.drawable.ic_home_period_normal);
        TextView textView = helper.getView(R.id.tv_subject_name);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX. The length test reads getSubjectName
        // while the label shows getMenuText. A subject name of 8 characters gets sp_17, and one of
        // 7 gets sp_20.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(
                item.getSubjectName().length() > 7 ? R.dimen.sp_17 : R.dimen.sp_20));
    }
}
