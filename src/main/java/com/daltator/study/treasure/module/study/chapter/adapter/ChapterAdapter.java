/*
 * Draws each chapter row: the name, a highlight for the one selected row, decorative images picked
 * by row position, and either a lock panel or a normal panel depending on whether the chapter is
 * locked. ChapterListActivity sets the selection when an unlocked row is tapped.
 */
package com.daltator.study.treasure.module.study.chapter.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.study.ChapterBean;

import java.util.List;

/**
 * 章节列表适配器
 */
public class ChapterAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public ChapterAdapter(@Nullable List<ChapterBean> data) {
        super(R.layout.chapter_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ChapterBean item) {
        int adapterPosition = helper.getAdapterPosition();
        Resources resources = mContext.getResources();
        helper.setText(R.id.tv_chapter_name, item.getName());
        // The selected row gets the chapter_name color and the first bookmark image; every other
        // row gets textColor and the second.
        helper.setTextColor(R.id.tv_chapter_name, resources.getColor(adapterPosition == selectedPosition ? R.color.chapter_name : R.color.textColor));
        int[] startRes = {R.drawable.shuqiana, R.drawable.shuqianb};
        helper.setImageResource(R.id.iv_start, adapterPosition == selectedPosition ? startRes[0] : startRes[1]);
        int[] lockRes = {R.drawable.danyuanteachera, R.drawable.danyuanteacherb};
        // Images cycle by position: lock art alternates by parity and normal art runs through five
        // entries, e.g. row 7 gives lockRes[1] and normalRes[2].
        helper.setImageResource(R.id.iv_course_lock, lockRes[adapterPosition % 2]);
        int[] normalRes = {R.drawable.danyuantuana, R.drawable.danyuantuanb, R.drawable.danyuantuanc, R.drawable.danyuantuane, R.drawable.danyuantuand};
        helper.setImageResource(R.id.iv_course_normal, normalRes[adapterPosition % 5]);
        boolean locked = item.isLocked();
        // The two flags are opposite, so exactly one of the lock and normal panels is visible in
        // each row.
        helper.setGone(R.id.ll_lock_view, locked);
        helper.setGone(R.id.rl_normal_view, !locked);
    }

}
