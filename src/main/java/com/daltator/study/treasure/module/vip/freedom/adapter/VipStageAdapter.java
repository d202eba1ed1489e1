/*
 * Binds VipStageBean items into item_vip_option rows and highlights the row whose stage id equals
 * the stored int selection. Setting the selection redraws every row.
 */
package com.daltator.study.treasure.module.vip.freedom.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.vip.VipStageBean;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.List;

public class VipStageAdapter extends BaseQuickAdapter<VipStageBean,BaseViewHolder> {

    /**
     * -1 means no selection and matches no row, as long as no stage uses -1 as its id.
     */
    private int selectedStageId = -1;

    public VipStageAdapter(@Nullable List<VipStageBean> data) {
        super(R.layout.item_vip_option, data);
    }

    public int getSelectedStageId() {
        return selectedStageId;
    }

    public void setSelectedStageId(int selectedStageId) {
        this.selectedStageId = selectedStageId;
        // A full redraw is needed because the previously selected row must lose its highlight and
        // its position is not kept.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipStageBean vipStage) {
        helper.setText(R.id.tv_name,vipStage.getStageName());
        // Ids are compared as ints, so no null id can break this. For example, with
        // selectedStageId 3, only the stage whose id is 3 gets the select background and title
        // colour.
        helper.setBackgroundRes(R.id.tv_name, vipStage.getStageId() == selectedStageId ?
                R.drawable.ic_grade_term_select : R.drawable.ic_grade_term_normal);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, vipStage.getStageId() == selectedStageId ?
                R.color.pad_home_title_text : R.color.textColorHint));
        ToolUtils.enableMarquee(((TextView) helper.getView(R.id.tv_name)));
    }

}
