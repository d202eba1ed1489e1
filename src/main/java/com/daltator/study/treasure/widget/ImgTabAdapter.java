/*
 * Supplies the tab views for a MagicIndicator CommonNavigator. Each tab is an ImageView whose
 * drawable swaps between the two resources of its int[] when the navigator selects or deselects
 * that tab. getCount follows the icon list, getTitleView builds one tab per index and wires its
 * selection and click callbacks, and getIndicator supplies none. A tap is passed to whichever
 * OnTabClickListener is set when the tap happens, so the listener may be set after the tabs are
 * built.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

/**
 * 图片标签: tabs drawn as images, one {normal, selected} drawable pair per tab; no indicator.
 */
public class ImgTabAdapter extends CommonNavigatorAdapter {

    /**
     * Holds one array per tab: index 0 is the normal drawable and index 1 the selected one, so
     * every array needs both entries.
     */
    private final List<int[]> mTabIcons;
    private OnTabClickListener mListener;

    public ImgTabAdapter(List<int[]> tabIcons) {
        mTabIcons = tabIcons;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero tabs instead of an exception.
        return mTabIcons == null ? 0 : mTabIcons.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The index must lie within the list. The listener below captures this array and this
        // ImageView, so each tab swaps only its own image.
        int[] icons = mTabIcons.get(index);
        imageView.setImageResource(icons[0]);
        titleView.setContentView(imageView);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                imageView.setImageResource(icons[1]);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                imageView.setImageResource(icons[0]);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            }
        });
        titleView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTabClick(v, index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    public interface OnTabClickListener {
        void onTabClick(View view, int position);
    }
}
