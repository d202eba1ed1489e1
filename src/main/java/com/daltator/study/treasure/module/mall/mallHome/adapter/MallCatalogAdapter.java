/*
 * Shows catalog titles as text rows and highlights one of them by setting its TextView's selected
 * state. Row 0 starts selected. The activity moves the highlight through setSelectedPosition,
 * which redraws all rows.
 */
package com.daltator.study.treasure.module.mall.mallHome.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;

import java.util.List;

public class MallCatalogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = 0;

    public MallCatalogAdapter(@Nullable List<String> data) {
        super(R.layout.item_mall_catalog, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;

        // A full refresh rebinds both the old and the new row; moving from 0 to 2 must clear row 0
        // and mark row 2.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        int position = helper.getAdapterPosition();

        TextView catalogTv = helper.getView(R.id.tv_mall_catalog);
        catalogTv.setSelected(position == selectedPosition);
        catalogTv.setText(item);
        // Registering this child click is what lets the activity's OnItemChildClickListener
        // receive taps on the TextView.
        helper.addOnClickListener(R.id.tv_mall_catalog);
    }

}
