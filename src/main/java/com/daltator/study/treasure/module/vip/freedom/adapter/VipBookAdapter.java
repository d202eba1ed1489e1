/*
 * Binds VipBookBean items into item_vip_option rows and highlights the one row whose book id
 * equals the stored selection. Callers set the selection, which redraws all rows, and read it back
 * as a string that is never null.
 */
package com.daltator.study.treasure.module.vip.freedom.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.vip.VipBookBean;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.List;

/**
 * 课本自选Adapter
 */
public class VipBookAdapter extends BaseQuickAdapter<VipBookBean,BaseViewHolder> {

    /**
     * Stays null until a selection is set, and no row's id equals null, so at first no row is
     * highlighted.
     */
    private String selectedBookId;

    public VipBookAdapter(@Nullable List<VipBookBean> data) {
        super(R.layout.item_vip_option, data);
    }

    public String getSelectedBookId() {
        // An empty string replaces null, so callers can compare or send the value without a null
        // check.
        return selectedBookId == null ? "" : selectedBookId;
    }

    public void setSelectedBookId(String selectedBookId) {
        this.selectedBookId = selectedBookId;
        // Every row is redrawn because the old and the new selected rows both change look, and
        // their positions are not tracked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipBookBean vipBook) {
        helper.setText(R.id.tv_name,vipBook.getBookName());
        // equals is called on the book's id, so each book's id must be non-null; the matching row
        // gets the select background and title colour, and every other row gets the normal
        // background and hint colour.
        helper.setBackgroundRes(R.id.tv_name, vipBook.getBookId().equals(selectedBookId) ?
                R.drawable.ic_grade_term_select : R.drawable.ic_grade_term_normal);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, vipBook.getBookId().equals(selectedBookId) ?
                R.color.pad_home_title_text : R.color.textColorHint));
        ToolUtils.enableMarquee(((TextView) helper.getView(R.id.tv_name)));
    }

}
