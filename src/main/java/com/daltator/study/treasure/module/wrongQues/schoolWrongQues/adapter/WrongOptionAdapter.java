/*
 * Single-choice option list. Each BaseMenuItem shows its menu text, and the row at
 * selectedPosition gets the textColor colour and a visible check icon, while every other row uses
 * textColorHint with the icon hidden.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.dialog.BaseMenuItem;

import java.util.List;

public class WrongOptionAdapter extends BaseQuickAdapter<BaseMenuItem, BaseViewHolder> {
    /**
     * -1 means nothing is selected, since no adapter position equals it.
     */
    private int selectedPosition = -1;
    
    public WrongOptionAdapter(@Nullable List data) {
        super(R.layout.item_wrong_option, data);
    }
    
    public int getSelectedPosition() {
        return selectedPosition;
    }
    
    @Override
    public void setNewData(@Nullable List<BaseMenuItem> data) {
        super.setNewData(data);
    }
    
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Redraws all rows so the old selection loses its check as the new one gains it.
        notifyDataSetChanged();
    }
    
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseMenuItem item) {
        
        // Selection is matched against the holder's adapter position, not the item, so it follows
        // the row index.
        int position = helper.getAdapterPosition();
        
        
        TextView text = helper.getView(R.id.tv_option);
        text.setText(item.getMenuText());
        text.setTextColor(
                mContext.getResources().getColor(position == selectedPosition ? R.color.textColor : R.color.textColorHint));
        
        helper.setVisible(R.id.iv_select, position == selectedPosition);
    }
}
