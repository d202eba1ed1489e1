/*
 * Shows the user's coupons as three swipeable pages, each a CouponListFragment built with index 0,
 * 1 or 2, under an image tab strip. initView fills the pager adapter and then calls
 * initTabIndicator, which links tabs and pages in both directions. Tab position i and page i must
 * mean the same coupon group. A new intent reloads whichever page is showing, and loadCoupons
 * hands coupon-id loading to the injected presenter.
 */
package com.daltator.study.treasure.module.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseFragmentAdapter;
import com.daltator.base.base.BaseLazyFragment;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.coupon.fragment.CouponListFragment;
import com.daltator.study.treasure.module.coupon.mvp.MyCouponContract;
import com.daltator.study.treasure.module.coupon.mvp.MyCouponPresenter;
import com.daltator.study.treasure.widget.ImgTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 我的优惠券界面
 */
public class MyCouponActivity extends MvpActivity implements MyCouponContract.View {

    @MvpInject
    MyCouponPresenter presenter;

    @BindView(R.id.mi_coupon_tab)
    MagicIndicator mMiCouponTab;
    @BindView(R.id.vp_coupon)
    ViewPager mVpCoupon;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    private BaseFragmentAdapter<BaseLazyFragment> pagerAdapter;
    /**
     * Each array pairs a _normal drawable with a _selected one, and ImgTabAdapter receives them as
     * one tab each.
     */
    private final int[] usedTabIcons = new int[]{R.drawable.ic_coupon_tab_used_normal, R.drawable.ic_coupon_tab_used_selected};
    private final int[] unusedTabIcons = new int[]{R.drawable.ic_coupon_tab_unused_normal, R.drawable.ic_coupon_tab_unused_selected};
    private final int[] overdueTabIcons = new int[]{R.drawable.ic_coupon_tab_overdue_normal, R.drawable.ic_coupon_tab_overdue_selected};
    /**
     * Filled only in initTabIndicator, and its order fixes the tab positions.
     */
    private List<int[]> tabIconList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initData() {

    }

    private void initTabIndicator() {
        // This order must match the fragments added in initView, because a tab click passes its
        // index i straight to setCurrentItem.
        tabIconList.add(unusedTabIcons);
        tabIconList.add(usedTabIcons);
        tabIconList.add(overdueTabIcons);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three tabs evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        ImgTabAdapter imgTabAdapter = new ImgTabAdapter(tabIconList);
        commonNavigator.setAdapter(imgTabAdapter);
        // A tab click plays the button sound, then switches the pager to that tab's page.
        imgTabAdapter.setOnTabClickListener((view, i) -> {
            SoundHelper.playButtonSound();
            mVpCoupon.setCurrentItem(i);
        });
        mMiCouponTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping pages also
        // moves the highlighted tab.
        ViewPagerHelper.bind(mMiCouponTab, mVpCoupon);
    }

    @Override
    protected void initView() {
        // 添加未使用，已使用，已过期页面到适配器
        pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(CouponListFragment.newInstance(0));
        pagerAdapter.addFragment(CouponListFragment.newInstance(1));
        pagerAdapter.addFragment(CouponListFragment.newInstance(2));

        mVpCoupon.setAdapter(pagerAdapter);
        // Runs after setAdapter so the pager already holds its three pages when the indicator is
        // bound to it.
        initTabIndicator();
    }

    @OnClick({
            R.id.iv_back,
    })
    public void onClickView(View v) {
        // The sound plays for every bound click before the id is checked.
        SoundHelper.playButtonSound();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The cast holds because initView adds only CouponListFragment pages.
        CouponListFragment fragment = (CouponListFragment) pagerAdapter.getCurrentFragment();
        fragment.loadData(false);
    }

    @Override
    protected void onResume() {
        // The tag is posted before super.onResume runs.
        RetrofitFactory.getInstance().postInBackground("XXB.CouponViewController");
        super.onResume();
    }


    @Override
    public void onCouponIdsLoaded(List<Integer> couponIds, String errMsg) {
        if (couponIds != null) {
            int idSize = couponIds.size();
        }
    }

    @Override
    public void onLoadError(String errMsg) {
    }


    public void loadCoupons() {
        presenter.loadCouponIds();
    }


}
