/*
 * Fills each chapter row with its name and always hides its iv_in_here marker. The name is colored
 * white for the row whose chapter id matches the selected id, and chapter_normal_text for every
 * other row.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padWrong.WrongChapterBean;

import java.util.List;

/**
 * Chapter strip of the wrong-question book; the selected chapter is tracked by id.
 */
public class WrongChapterAdapter extends BaseQuickAdapter<WrongChapterBean, BaseViewHolder> {

    /**
     * This is null until setSelectedChapterId is called; equals(null) is false, so no row is
     * highlighted before then.
     */
    private String selectedChapterId;

    public WrongChapterAdapter(@Nullable List<WrongChapterBean> data) {
        super(R.layout.item_study_chapter, data);
    }

    public void setSelectedChapterId(String chapterId) {
        this.selectedChapterId = chapterId;
        // The highlight depends on this id and not on a position, so every row is redrawn to move
        // it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WrongChapterBean item) {
        Resources res = mContext.getResources();
        boolean selected = item.getChapterId().equals(selectedChapterId);
        helper.setVisible(R.id.iv_in_here, false)
                .setText(R.id.tv_chapter_name, item.getChapterName())
                .setTextColor(R.id.tv_chapter_name, res.getColor(selected ? R.color.white : R.color.chapter_normal_text));
    }
}
