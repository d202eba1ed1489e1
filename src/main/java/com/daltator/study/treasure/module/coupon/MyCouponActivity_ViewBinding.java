/*
 * Connects MyCouponActivity's annotated fields to views found under a source view. It also routes
 * clicks on iv_back to onClickView through a DebouncingOnClickListener. The constructor fills all
 * four fields. unbind nulls the fields and detaches the click listener. unbind can run only once:
 * a second call finds target null and throws IllegalStateException.
 */
package com.daltator.study.treasure.module.coupon;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCouponActivity_ViewBinding implements Unbinder {
    private MyCouponActivity target;

    private View ivBackView;

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;

        target.mMiCouponTab = Utils.findRequiredViewAsType(source, R.id.mi_coupon_tab, "field 'mMiCouponTab'", MagicIndicator.class);
        target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'mVpCoupon'", ViewPager.class);
        target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, so the description names both
        // for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept separately so unbind can still remove the listener after target is cleared.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View v) { target.onClickView(v); } });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponActivity t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        t.mMiCouponTab = null;
        t.mVpCoupon = null;
        t.mIvTitle = null;
        t.mIvBack = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
