/*
 * Lists movie episodes by title and marks the one whose id equals the stored selected id through
 * the text view's selected state.
 */
package com.daltator.study.treasure.module.home.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.movie.MovieEpisodeBean;

import java.util.List;

public class MovieEpisodeAdapter extends BaseQuickAdapter<MovieEpisodeBean, BaseViewHolder> {

    private String selectedId;

    public MovieEpisodeAdapter(@Nullable List<MovieEpisodeBean> data) {
        super(R.layout.item_episode, data);
    }

    public String getSelectedId() {
        // Returns an empty string when nothing is selected, so the comparison in convert always
        // gets a non-null argument.
        return selectedId == null ? "" : selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Rebinds every row, so the previous selection clears and the new one is marked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MovieEpisodeBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getTitle());
        boolean isCheck = item.getId().equals(getSelectedId());
        tvName.setSelected(isCheck);
    }

}
