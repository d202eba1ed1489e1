/*
 * Binds the grade builder's close icon, title text and stage list to views found under a source
 * view, and clears all three on unbind. Each id is looked up as a required view of the stated
 * type, so the builder's fields are filled before its constructor uses them.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class SelectGradeDialog$Builder_ViewBinding implements Unbinder {
  private SelectGradeDialog.Builder builder;

  @UiThread
  public SelectGradeDialog$Builder_ViewBinding(SelectGradeDialog.Builder builder, View source) {
    this.builder = builder;

    builder.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    builder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    builder.mRvStage = Utils.findRequiredViewAsType(source, R.id.rv_stage, "field 'mRvStage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectGradeDialog.Builder builder = this.builder;
    // A null builder means bindings were already cleared, so a repeated unbind throws instead of
    // running twice.
    if (builder == null) throw new IllegalStateException("Bindings already cleared.");
    this.builder = null;

    builder.mIvClose = null;
    builder.mTvTitle = null;
    builder.mRvStage = null;
  }
}
