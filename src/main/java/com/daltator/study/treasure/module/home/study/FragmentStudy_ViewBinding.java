/*
 * Wires a FragmentStudy to its inflated layout. The constructor looks up eleven views by id and
 * stores them in the fragment's fields. For the add button, head image and headdress image it also
 * installs click listeners that all call onViewClicked. Those three views are kept in this
 * object's own fields so that unbind, which may run only once, can detach their listeners after
 * the fragment's fields are nulled.
 */
package com.daltator.study.treasure.module.home.study;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.BannerViewPager;

public final class FragmentStudy_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, so it also marks whether the bindings are
     * already cleared.
     */
    private FragmentStudy target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View btnAddView;
    private View ivHeadView;
    private View ivHeaddressView;

    @UiThread
    public FragmentStudy_ViewBinding(final FragmentStudy target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_3d, "field 'banner'", BannerViewPager.class);
        target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
        target.titleStudyBar = Utils.findRequiredViewAsType(source, R.id.title_study_bar, "field 'titleStudyBar'", TitleBar.class);
        // Looked up with findRequiredView and then cast separately, so the error text for a
        // missing view names both the field and the click method bound to it.
        View view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", AppCompatTextView.class);
        btnAddView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
        // before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mFlHeadBg = Utils.findRequiredViewAsType(source, R.id.fl_head_bg, "field 'mFlHeadBg'", FrameLayout.class);
        target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
        target.mTvAboutHead = Utils.findRequiredViewAsType(source, R.id.tv_about_head, "field 'mTvAboutHead'", AppCompatTextView.class);
        // Both head images route to the same onViewClicked, which tells them apart by view id.
        View view1 = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view1, R.id.iv_head, "field 'mIvHead'", AppCompatImageView.class);
        ivHeadView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvGreet = Utils.findRequiredViewAsType(source, R.id.tv_greet, "field 'mTvGreet'", AppCompatTextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_headdress, "field 'mIvHeaddress' and method 'onViewClicked'");
        target.mIvHeaddress = Utils.castView(view2, R.id.iv_headdress, "field 'mIvHeaddress'", ImageView.class);
        ivHeaddressView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentStudy target = this.target;
        // A second unbind finds target null and throws. Otherwise the fields are nulled first,
        // then the listeners are removed and the stored views released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.mRvFunction = null;
        target.titleStudyBar = null;
        target.mBtnAdd = null;
        target.mFlHeadBg = null;
        target.mRvTab = null;
        target.mTvAboutHead = null;
        target.mIvHead = null;
        target.mTvGreet = null;
        target.mScrollView = null;
        target.mIvHeaddress = null;

        // Removing each listener drops the fragment reference held by its anonymous class.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        ivHeaddressView.setOnClickListener(null);
        ivHeaddressView = null;
    }
}
