/*
 * Binds UserContractDialog.Builder's title, message, cancel and confirm views to the views under
 * source, and clears those four fields on unbind. Title and cancel are looked up as SmartTextView,
 * and message and confirm as AppCompatTextView. A lookup fails if the view found has a different
 * type, and a second unbind throws because target is already null.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.base.view.SmartTextView;
import com.daltator.study.treasure.R;

public final class UserContractDialog$Builder_ViewBinding implements Unbinder {
  private UserContractDialog.Builder target;

  @UiThread
  public UserContractDialog$Builder_ViewBinding(UserContractDialog.Builder target, View source) {
    this.target = target;

    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", SmartTextView.class);
    target.mTvMessageMessage = Utils.findRequiredViewAsType(source, R.id.tv_message_message, "field 'mTvMessageMessage'", AppCompatTextView.class);
    target.mTvMessageCancel = Utils.findRequiredViewAsType(source, R.id.tv_message_cancel, "field 'mTvMessageCancel'", SmartTextView.class);
    target.mTvMessageConfirm = Utils.findRequiredViewAsType(source, R.id.tv_message_confirm, "field 'mTvMessageConfirm'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UserContractDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMessageTitle = null;
    target.mTvMessageMessage = null;
    target.mTvMessageCancel = null;
    target.mTvMessageConfirm = null;
  }
}
