/*
 * Binds SettingActivity's setting rows to views in its layout and routes clicks on four of them to
 * onViewClicked. Each clickable view is kept in a field here so unbind can remove its listener,
 * and the activity's view fields are nulled at the same time. unbind can run only once per
 * binding.
 */
package com.daltator.study.treasure.module.set.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;
    /**
     * Held only so unbind can detach the click listeners. For the user-agreement view this is the
     * only reference kept anywhere.
     */
    private View cacheView, exitView, resetPsdView, contractView;

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and castView throws when the view is not
        // a SettingBar; the description strings appear in those error messages.
        View sbSettingCache = Utils.findRequiredView(source, R.id.sb_setting_cache, "field 'sbSettingCache' and method 'onViewClicked'");
        target.sbSettingCache = Utils.castView(sbSettingCache, R.id.sb_setting_cache, "field 'sbSettingCache'", SettingBar.class);
        this.cacheView = sbSettingCache;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its pending
        // re-enable runs, so a quick double tap calls onViewClicked once.
        sbSettingCache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View sbSettingExit = Utils.findRequiredView(source, R.id.sb_setting_exit, "field 'sbSettingExit' and method 'onViewClicked'");
        target.sbSettingExit = Utils.castView(sbSettingExit, R.id.sb_setting_exit, "field 'sbSettingExit'", SettingBar.class);
        this.exitView = sbSettingExit;
        sbSettingExit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // The phone row is bound as a field only, with no click listener.
        target.sbSettingBindPhone = Utils.findRequiredViewAsType(source, R.id.sb_setting_bind_phone, "field 'sbSettingBindPhone'", SettingBar.class);
        View sbSettingResetPsd = Utils.findRequiredView(source, R.id.sb_setting_reset_psd, "field 'sbSettingResetPsd' and method 'onViewClicked'");
        target.sbSettingResetPsd = Utils.castView(sbSettingResetPsd, R.id.sb_setting_reset_psd, "field 'sbSettingResetPsd'", SettingBar.class);
        this.resetPsdView= sbSettingResetPsd;
        sbSettingResetPsd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        // Bound only for its click; the activity has no field for this view.
        View tvContract = Utils.findRequiredView(source, R.id.tv_user_contract, "method 'onViewClicked'");
        this.contractView = tvContract;
        tvContract.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind call throws rather than touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbSettingCache = null;
        target.sbSettingExit = null;
        target.sbSettingBindPhone = null;
        target.sbSettingResetPsd = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // call back into it after unbind.
        cacheView.setOnClickListener(null);
        cacheView = null;
        this.exitView.setOnClickListener(null);
        exitView = null;
        this.resetPsdView.setOnClickListener(null);
        resetPsdView = null;
        this.contractView.setOnClickListener(null);
        contractView = null;

    }
}
