/*
 * Binds VipSubjectBean items into item_vip_option rows and highlights the row whose subject id
 * equals the stored int selection. A new selection redraws every row so the old highlight clears.
 */
package com.daltator.study.treasure.module.vip.freedom.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.vip.VipSubjectBean;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.List;

public class VipSubjectAdapter extends BaseQuickAdapter<VipSubjectBean,BaseViewHolder> {

    /**
     * Starts at -1, meaning nothing is picked; that value matches no row unless a subject really
     * has id -1.
     */
    private int selectedSubjectId = -1;

    public VipSubjectAdapter(@Nullable List<VipSubjectBean> data) {
        super(R.layout.item_vip_option, data);
    }

    public int getSelectedSubjectId() {
        return selectedSubjectId;
    }

    public void setSelectedSubjectId(int selectedSubjectId) {
        this.selectedSubjectId = selectedSubjectId;
        // Redraws everything, since the adapter does not remember which position held the old
        // selection.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipSubjectBean vipSubjectBean) {
        helper.setText(R.id.tv_name,vipSubjectBean.getSubjectName());
        // The same int comparison drives both the background and the text colour. For example,
        // selectedSubjectId 2 marks only subject 2 as selected.
        helper.setBackgroundRes(R.id.tv_name, vipSubjectBean.getSubjectId() == selectedSubjectId ?
                R.drawable.ic_grade_term_select : R.drawable.ic_grade_term_normal);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, vipSubjectBean.getSubjectId() == selectedSubjectId  ?
                R.color.pad_home_title_text : R.color.textColorHint));
        ToolUtils.enableMarquee(((TextView) helper.getView(R.id.tv_name)));
    }
}
