/*
 * Renders each schedule period as a list row whose colours and icons follow a display mode, with
 * at most one highlighted row. setMode and setSelectedPosition store that state and redraw every
 * row, and convert reads it to pick the text colour, start icon, dash line and difficulty badge.
 */
package com.daltator.study.treasure.module.study.schedule.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.PeriodBean;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<PeriodBean, BaseViewHolder> {
    /**
     * -1 means no row is highlighted; convert compares this with each holder's adapter position.
     */
    private int selectedPosition = -1;
    /**
     * 0 picks the blue scheme, 1 green and 2 purple; any other value falls back to blue.
     */
    private int mode = 0; //显示模式

    public ScheduleAdapter(List<PeriodBean> data) {
        super(R.layout.schedule_item, data);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Switching mode clears the highlight, so no row stays selected under the new scheme.
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PeriodBean item) {
        // Index 0 of each pair is used for the selected row and index 1 for every other row.
        int[] modeColor = new int[]{R.color.schedule_item_blue, R.color.textColor};
        int[] modeIcon = new int[]{R.drawable.yuxiicona, R.drawable.yuxiiconb};
        switch (mode) {
            case 1:
                modeColor = new int[]{R.color.schedule_item_green, R.color.textColor};
                modeIcon = new int[]{R.drawable.mignshiicona, R.drawable.mingshiiconb};
                break;
            case 2:
                modeColor = new int[]{R.color.schedule_item_purple, R.color.textColor};
                modeIcon = new int[]{R.drawable.cepingicona, R.drawable.cepingiconb};
                break;
            default:
                break;
        }

        // Only the dash line whose index equals mode is passed true, so mode 1 gets the green
        // line; a mode outside 0 to 2 passes false for all three.
        int[] dashLineId = new int[]{R.id.dash_line_blue, R.id.dash_line_green, R.id.dash_line_purple};
        for (int i = 0; i < dashLineId.length; i++) {
            helper.setGone(dashLineId[i], mode == i);
        }


        int position = helper.getAdapterPosition();
        Resources resources = mContext.getResources();
        helper.setText(R.id.tv_schedule_name, item.getName());
        helper.setTextColor(R.id.tv_schedule_name, resources.getColor(position == selectedPosition ? modeColor[0] : modeColor[1]));
        helper.setImageResource(R.id.iv_start, position == selectedPosition ? modeIcon[0] : modeIcon[1]);
        helper.setGone(R.id.cv_degree, StringUtil.isNotEmpty(item.getDegreeName()));
        int[] colors = {R.color.level1, R.color.level2, R.color.level3, R.color.level4, R.color.level5};
        int difficulty = item.getDegreeId();

        // Degree ids 0 to 4 choose level1 to level5, e.g. id 2 gives level3; larger ids skip
        // setting the badge text and background.
        if (difficulty < colors.length) {
            helper.setText(R.id.tv_period_degree, item.getDegreeName());
            helper.setBackgroundRes(R.id.tv_period_degree, colors[difficulty]);
        }
    }
}
