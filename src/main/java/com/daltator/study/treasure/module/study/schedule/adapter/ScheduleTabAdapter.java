/*
 * Draws a row of period tabs in which only the tab at selectedPosition gets coloured text and a
 * coloured background, cycling blue, green and purple by position; setSelectedPosition moves the
 * highlight and redraws every tab.
 */
package com.daltator.study.treasure.module.study.schedule.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.PeriodInfo;

import java.util.List;

public class ScheduleTabAdapter extends BaseQuickAdapter<PeriodInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public ScheduleTabAdapter(@Nullable List<PeriodInfo> data) {
        super(R.layout.item_schedule_tab, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeriodInfo item) {
        int position = helper.getAdapterPosition();
        int[] bg = new int[]{R.drawable.ic_schedule_tab_blue, R.drawable.ic_schedule_tab_green, R.drawable.ic_schedule_tab_purple};
        int[] textColor = new int[]{R.color.schedule_tab_blue,  R.color.schedule_tab_green, R.color.schedule_tab_purple};
        // The colour choice repeats every three tabs: position 4 gives 4 % 3 = 1, the green
        // background and text colour.
        int index = position % bg.length;
        helper.setText(R.id.tv_tab_text, item.getName());
        Resources resources = mContext.getResources();
        if (position == selectedPosition) {
            helper.setTextColor(R.id.tv_tab_text, resources.getColor(textColor[index])).setBackgroundRes(R.id.tv_tab_text, bg[index]);
        } else {
            helper.setTextColor(R.id.tv_tab_text, resources.getColor(R.color.white)).setBackgroundColor(R.id.tv_tab_text, resources.getColor(R.color.transparent));
        }
    }
}
