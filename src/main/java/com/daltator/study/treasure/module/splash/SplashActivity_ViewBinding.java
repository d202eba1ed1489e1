/*
 * Connects SplashActivity's two views to the layout and routes their clicks. The constructor finds
 * the splash image and the skip label by id, casts them into the activity's fields, and points
 * both click listeners at onClickView. unbind reverses all of this and may be called only once.
 */
package com.daltator.study.treasure.module.splash;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View splashBgView;
    private View skipView;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description if the id is absent from the layout,
        // so a renamed view breaks here rather than on first use.
        View splashBgViewLocal = Utils.findRequiredView(source, R.id.iv_splash_bg, "field 'mImageView' and method 'onClickView'");
        target.mImageView = Utils.castView(splashBgViewLocal, R.id.iv_splash_bg, "field 'mImageView'", AppCompatImageView.class);
        splashBgView = splashBgViewLocal;
        // The debouncing listener drops clicks that arrive right after an accepted one, so a quick
        // double tap reaches onClickView only once.
        splashBgViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
        View skipViewLocal = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onClickView'");
        target.mTvSkip = Utils.castView(skipViewLocal, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        skipView = skipViewLocal;
        skipViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the already
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImageView = null;
        target.mTvSkip = null;

        splashBgView.setOnClickListener(null);
        splashBgView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
