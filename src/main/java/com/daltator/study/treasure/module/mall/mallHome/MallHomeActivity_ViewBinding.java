/*
 * Binds the views in MallHomeActivity's layout to the activity's fields and routes clicks on the
 * close icon to onClickView, in the form ButterKnife binding classes use. The constructor looks up
 * each id in source and fails at once if a view is missing or of the wrong type. It keeps the
 * activity and the close view so that unbind can undo the work. unbind may run once: it nulls
 * every bound field and removes the close listener, and a second call throws.
 */
package com.daltator.study.treasure.module.mall.mallHome;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class MallHomeActivity_ViewBinding implements Unbinder {

    private MallHomeActivity activity;

    private View closeView;

    @UiThread
    public MallHomeActivity_ViewBinding(MallHomeActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class; the quoted text names the field in that error.
        activity.mIvPropDesc = Utils.findRequiredViewAsType(source, R.id.iv_prop_desc, "field 'mIvPropDesc'", AppCompatImageView.class);
        activity.mRvMallCatalog = Utils.findRequiredViewAsType(source, R.id.rv_mall_catalog, "field 'mRvMallCatalog'", RecyclerView.class);
        activity.mRlGoldCoinNum = Utils.findRequiredViewAsType(source, R.id.rl_gold_coin_num, "field 'mRlGoldCoinNum'", RelativeLayout.class);
        activity.mRlDiamondNum = Utils.findRequiredViewAsType(source, R.id.rl_diamond_num, "field 'mRlDiamondNum'", RelativeLayout.class);
        activity.mRlMallMain = Utils.findRequiredViewAsType(source, R.id.rl_mall_main, "field 'mRlMallMain'", RelativeLayout.class);

        View view;
        // The close icon is looked up as a plain View first so the same reference can be cast into
        // the field, kept in closeView for unbind, and given the click listener.
        view = Utils.findRequiredView(source, R.id.iv_mall_close, "field 'mIvMallClose' and method 'onClickView'");
        activity.mIvMallClose = Utils.castView(view, R.id.iv_mall_close, "field 'mIvMallClose'", AppCompatImageView.class);
        closeView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession and
        // forwards the rest to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                activity.onClickView(clickView);
            }
        });

        activity.mRvMallGoods = Utils.findRequiredViewAsType(source, R.id.rv_mall_goods, "field 'mRvMallGoods'", RecyclerView.class);
        activity.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", AppCompatTextView.class);
        activity.mTvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'mTvDiamondNum'", AppCompatTextView.class);
        activity.mRlContentView = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'mRlContentView'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        MallHomeActivity activity = this.activity;

        // A null activity means unbind already ran, so a second call fails fast instead of
        // clearing fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;
        activity.mIvPropDesc = null;
        activity.mRvMallCatalog = null;
        activity.mRlGoldCoinNum = null;
        activity.mRlDiamondNum = null;
        activity.mRlMallMain = null;
        activity.mIvMallClose = null;
        activity.mRvMallGoods = null;
        activity.mTvGoldNum = null;
        activity.mTvDiamondNum = null;
        activity.mRlContentView = null;

        // Removing the listener drops the anonymous listener, which holds the activity, so the
        // view no longer keeps the activity reachable.
        closeView.setOnClickListener(null);
        closeView = null;

    }

}
