/*
 * Connects SubscribeRecordActivity's annotated fields to views in a given root and routes
 * back-button clicks to the activity's onClickView. The constructor looks up each required view by
 * id and stores it on the target, keeping the back view so that unbind can detach its listener.
 * unbind clears the target's fields and that listener, and it may be called only once.
 */
package com.daltator.study.treasure.module.subscribe.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubscribeRecordActivity_ViewBinding implements Unbinder {
  private SubscribeRecordActivity target;

  private View ivBackView;

  @UiThread
  public SubscribeRecordActivity_ViewBinding(final SubscribeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // The back view is both a field and a click target, so it is fetched once, cast for the field,
    // and kept for later detaching.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener forwards the click to onClickView, whose switch dispatches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", HintLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeRecordActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitle = null;
    target.mIvBack = null;
    target.mRvRecord = null;
    target.mHintLayout = null;
    target.mRefreshLayout = null;
    target.mRlContent = null;

    // The listener is detached through the reference held here, since the target's field was
    // already cleared above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
