/*
 * Binds the exam record builder's close icon and record list to views found under a source view,
 * and clears them again on unbind. Each id is looked up as a required view of the stated type, and
 * unbind may run only once.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ExamRecordDialog$Builder_ViewBinding implements Unbinder {
  private ExamRecordDialog.Builder builder;

  @UiThread
  public ExamRecordDialog$Builder_ViewBinding(ExamRecordDialog.Builder builder, View source) {
    this.builder = builder;

    builder.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    builder.mRvExamRecord = Utils.findRequiredViewAsType(source, R.id.rv_exam_record, "field 'mRvExamRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamRecordDialog.Builder builder = this.builder;
    // The stored builder doubles as the bound flag: null means unbind already ran, so a second
    // call throws rather than clearing fields again.
    if (builder == null) throw new IllegalStateException("Bindings already cleared.");
    this.builder = null;

    builder.mIvClose = null;
    builder.mRvExamRecord = null;
  }
}
