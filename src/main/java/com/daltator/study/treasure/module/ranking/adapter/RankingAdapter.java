/*
 * Binds each RankingBean to an item_ranking row: name, motto, level, like count and like state,
 * avatar with headdress, and a value whose unit depends on the sort mode set from outside. The
 * row's position decides how the rank is drawn. The first three rows get a medal icon and their
 * own background, and later rows show their number on a shared fourth background. Taps on the like
 * area, the content area and the heart button are registered as child clicks, so whoever owns the
 * adapter handles them.
 */
package com.daltator.study.treasure.module.ranking.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.ranking.RankingBean;
import com.daltator.study.treasure.utils.ToolUtils;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.List;

/**
 * 排行榜
 */
public class RankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {

    //排行图标
    private int[] rankIcons = new int[]{
            R.drawable.ic_ranking__one,
            R.drawable.ic_ranking__two,
            R.drawable.ic_ranking__three
    };

    //背景
    private int[] rankBackgrounds = new int[]{
            R.drawable.shape_ranking_item_right_bg_1,
            R.drawable.shape_ranking_item_right_bg_2,
            R.drawable.shape_ranking_item_right_bg_3,
            R.drawable.shape_ranking_item_right_bg_4
    };

    //排序方式:1 题数,2 百分比,3 分数,其他不显示
    private int sortMode;

    public RankingAdapter(@Nullable List<RankingBean> data) {
        super(R.layout.item_ranking, data);
    }

    //设置排行榜排序方式
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        // Every row must be rebound because convert builds the tv_value suffix from sortMode;
        // without this, visible rows keep the old unit.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RankingBean item) {
        // Layout position drives the rank display. Rows 0 to 2 use rankIcons[pos] and
        // rankBackgrounds[pos]. From pos 3 on, the number pos + 1 shows instead, e.g. pos 4 shows
        // "5" on the fourth background. The two visibility flags are opposite, so only one of
        // number and logo is shown, and pos % 3 just keeps the icon index in range.
        int pos = helper.getLayoutPosition();
        //基本信息
        helper.setText(R.id.tv_ranking_num, String.valueOf(pos + 1))
                .setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_motto, item.getMotto())
                .setText(R.id.tv_level, mContext.getString(R.string.format_level, item.getLevel()))
                .setText(R.id.tv_like_count, String.valueOf(item.getThumbsUpTotal()));

        //点赞状态
        ShineButton shineButton = helper.getView(R.id.sb_heart);
        // Both branches set checked and enabled because recycled rows keep the previous item's
        // state; a row the current user already liked is disabled so it can't be tapped again.
        if (item.getThumbsUpByMe() == 1) {   //已点赞
            shineButton.setChecked(true);
            shineButton.setEnabled(false);
        } else {
            shineButton.setChecked(false);
            shineButton.setEnabled(true);
        }

        //排序标识
        String value;
        // sortMode starts at 0, so until setSortMode is called the value text is empty; mode 2
        // with value 85 shows "85%".
        switch (sortMode) {
            case 1:
                value = item.getValue() + "题";
                break;
            case 2:
                value = item.getValue() + "%";
                break;
            case 3:
                value = item.getValue() + "分";
                break;
            default:
                value = "";
                break;
        }

        //排行相关信息
        helper.setText(R.id.tv_value, value)
                .setGone(R.id.tv_ranking_num, pos >= 3)
                .setGone(R.id.iv_ranking_logo, pos < 3)
                .setImageResource(R.id.iv_ranking_logo, rankIcons[pos % 3])
                .setBackgroundRes(R.id.rl_right_view, rankBackgrounds[pos >= 3 ? 3 : pos]);

        //头像
        ImageView headIv = helper.getView(R.id.iv_head);
        ImageView headdress = helper.getView(R.id.iv_headdress);
        ToolUtils.loadPortrait(mContext, headIv, item.getHeadImageUrl(), headdress, item.getHeaddressUrl());

        //监听事件
        helper.addOnClickListener(R.id.ll_like, R.id.ll_content, R.id.sb_heart);
    }
}
