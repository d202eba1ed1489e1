/*
 * Connects SubscribeTimeDialog.Builder to its inflated layout. The constructor looks up each view
 * by id, stores it in the builder's fields, and sends taps on the cancel and confirm views to the
 * builder's onClickView. unbind undoes all of this and may run only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.LoopView;

public final class SubscribeTimeDialog$Builder_ViewBinding implements Unbinder {
  private SubscribeTimeDialog.Builder target;

  /**
   * These views are kept apart from the target fields so that unbind can still detach their click
   * listeners after the builder's fields have been nulled.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  @UiThread
  public SubscribeTimeDialog$Builder_ViewBinding(final SubscribeTimeDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field if the layout lacks the id, so a
    // missing view breaks construction rather than leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClickView'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", AppCompatTextView.class);
    viewTvCancel = view;
    // Both clickable views share one handler, and onClickView tells them apart by view id. The
    // debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvSubscribeTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_title, "field 'mTvSubscribeTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClickView'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", AppCompatTextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLvSubject = Utils.findRequiredViewAsType(source, R.id.lv_subject, "field 'mLvSubject'", LoopView.class);
    target.mLvTime = Utils.findRequiredViewAsType(source, R.id.lv_time, "field 'mLvTime'", LoopView.class);
    target.mLlSubscribeList = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_list, "field 'mLlSubscribeList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeTimeDialog.Builder target = this.target;
    // The target is nulled first, so a second unbind fails this check and throws instead of
    // touching view references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSubscribeTitle = null;
    target.mTvConfirm = null;
    target.mLvSubject = null;
    target.mLvTime = null;
    target.mLlSubscribeList = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
