/*
 * Binds book chapters to rows that show the title and a marker on the chapter whose study status
 * is 1, drawing the selected title in white. The selection is a chapter id set through
 * setSelectedChapterId, which rebinds all rows. While that id is empty per StringUtil.isEmpty, the
 * status-1 chapter counts as selected.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.padStudy.PadBookChapterBean;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

public class StudyChapterAdapter extends BaseQuickAdapter<PadBookChapterBean, BaseViewHolder> {

    /**
     * Stays null until set, and is then compared with each item id through equals.
     */
    private String selectedChapterId;

    public StudyChapterAdapter(@Nullable List<PadBookChapterBean> data) {
        super(R.layout.item_study_chapter, data);
    }

    public void setSelectedChapterId(String chapterId) {
        selectedChapterId = chapterId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PadBookChapterBean item) {
        Resources resources = mContext.getResources();

        // Without an explicit selection, the chapter currently being studied is highlighted
        boolean isSelect = StringUtil.isEmpty(selectedChapterId) ? item.getStudyStatus() == 1 : selectedChapterId.equals(item.getId());
        // The marker follows study status alone, apart from the selection. For example, selecting
        // a status-0 chapter turns its title white while the marker stays on the status-1 row.
        helper.setVisible(R.id.iv_in_here, item.getStudyStatus() == 1)
                .setText(R.id.tv_chapter_name, item.getTitle())
                .setTextColor(R.id.tv_chapter_name, resources.getColor(isSelect ? R.color.white : R.color.chapter_normal_text));
    }
}
