/*
 * Binds chapter parts to period cells, drawing the selected one with the select background and
 * title color. An explicit part id set through setSelectedPartId takes precedence and rebinds
 * every cell. While that id is empty per StringUtil.isEmpty, the part with study status 1 is
 * treated as selected.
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
import com.daltator.study.treasure.entity.padStudy.PadChapterPartBean;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

public class StudyPartAdapter extends BaseQuickAdapter<PadChapterPartBean, BaseViewHolder> {

    /**
     * Compared with each part id through equals, so the ids must match exactly.
     */
    private String selectedPartId;

    public StudyPartAdapter(@Nullable List<PadChapterPartBean> data) {
        super(R.layout.item_study_part, data);
    }

    public void setSelectedPartId(String partId) {
        selectedPartId = partId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PadChapterPartBean item) {
        int status = item.getStudyStatus();
        Resources resources = mContext.getResources();

        // Without an explicit selection, the part currently being studied is highlighted
        boolean isSelect = StringUtil.isEmpty(selectedPartId) ? status == 1 : selectedPartId.equals(item.getId());

        // Text color and background are set on both branches, so a recycled cell never keeps the
        // previous item's highlight.
        helper.setText(R.id.tv_period_name, item.getName())
                .setTextColor(R.id.tv_period_name, resources.getColor(isSelect ? R.color.pad_home_title_text : R.color.pad_home_name_text))
                .setBackgroundRes(R.id.cl_period, isSelect ? R.drawable.ic_home_period_select : R.drawable.ic_home_period_normal);

        TextView tvPeriodName = helper.getView(R.id.tv_period_name);
        // Names longer than 7 characters use sp_17 instead of sp_20; for example, an 8-character
        // name gets sp_17, and the dimension is applied in pixels.
        int nameLength = item.getName().length();
        tvPeriodName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(nameLength > 7 ? R.dimen.sp_17 : R.dimen.sp_20));
    }
}
