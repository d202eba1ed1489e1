/*
 * Binds SchoolExplainDialog.Builder's letter image and confirm button to the views under source,
 * and clears both fields on unbind. Each lookup fails if the id is missing or the view has another
 * type. A second unbind throws because target is already null.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class SchoolExplainDialog$Builder_ViewBinding implements Unbinder {
  private SchoolExplainDialog.Builder target;

  @UiThread
  public SchoolExplainDialog$Builder_ViewBinding(SchoolExplainDialog.Builder target, View source) {
    this.target = target;

    target.mIvExplainLetter = Utils.findRequiredViewAsType(source, R.id.iv_explain_letter, "field 'mIvExplainLetter'", ImageView.class);
    target.mBtIKnow = Utils.findRequiredViewAsType(source, R.id.bt_i_know, "field 'mBtIKnow'", Button.class);
  }

  @Override
  public void unbind() {
    SchoolExplainDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExplainLetter = null;
    target.mBtIKnow = null;
  }
}
