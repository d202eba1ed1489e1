/*
 * Lists book chapters by name and highlights the single chapter whose id matches the stored
 * selection by turning its name white. Other chapters use chapter_normal_text.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;

import java.util.List;

public class SchoolWrongChapterAdapter extends BaseQuickAdapter<BookChapterBean, BaseViewHolder> {
    
    /**
     * Id of the highlighted chapter. It is null until set, and null matches no chapter.
     */
    private String selectedChapterId;
    
    public SchoolWrongChapterAdapter(@Nullable List<BookChapterBean> data) {
        super(R.layout.item_study_chapter, data);
    }
    
    /**
     * Redraws every row so that both the old and the new selection repaint.
     */
    public void setSelectedChapterId(String chapterId) {
        this.selectedChapterId = chapterId;
        notifyDataSetChanged();
    }
    
    public String getSelectedChapterId() {
        // Never returns null: an unset selection reads as an empty string.
        return selectedChapterId == null ? "" : selectedChapterId;
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookChapterBean item) {
        Resources res = mContext.getResources();
        // equals is called on the item's id, so a null selection simply matches nothing. Item ids
        // themselves must not be null.
        boolean selected = item.getId().equals(selectedChapterId);
        // The iv_in_here marker is hidden on every row, selected or not.
        helper.setVisible(R.id.iv_in_here, false)

                .setText(R.id.tv_chapter_name, item.getName())
                .setTextColor(R.id.tv_chapter_name, res.getColor(selected?R.color.white:R.color.chapter_normal_text));
    }
}
