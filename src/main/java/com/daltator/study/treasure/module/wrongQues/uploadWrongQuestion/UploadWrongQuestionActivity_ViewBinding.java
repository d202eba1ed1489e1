/*
 * Connects UploadWrongQuestionActivity to its layout: the constructor finds each required view by
 * id, stores it in the activity's field, and routes clicks on seven views to onClickView. unbind
 * clears those fields and listeners. The constructor runs once per binding and unbind may follow
 * once; a second unbind throws.
 */
package com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;

public class UploadWrongQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private UploadWrongQuestionActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the activity's
   * fields are cleared.
   */
  private View wrongSourceView;

  private View selectSubjectView;

  private View saveView;

  private View selectChapterView;

  private View photoView;

  private View reasonView;

  private View backView;

  @UiThread
  public UploadWrongQuestionActivity_ViewBinding(final UploadWrongQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing from the layout or the view has
    // another type; the quoted text names the field in that error.
    target.mRvWrong = Utils.findRequiredViewAsType(source, R.id.rv_wrong, "field 'mRvWrong'", RecyclerView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", AppCompatEditText.class);
    // This view serves as both a field and a click source, so it is looked up once and then cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.sb_wrong_source, "field 'mSbWrongSource' and method 'onClickView'");
    target.mSbWrongSource = Utils.castView(view, R.id.sb_wrong_source, "field 'mSbWrongSource'", SettingBar.class);
    wrongSourceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClickView,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_select_subject, "field 'mSbSelectSubject' and method 'onClickView'");
    target.mSbSelectSubject = Utils.castView(view, R.id.sb_select_subject, "field 'mSbSelectSubject'", SettingBar.class);
    selectSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClickView'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_select_chapter, "field 'mSbSelectChapter' and method 'onClickView'");
    target.mSbSelectChapter = Utils.castView(view, R.id.sb_select_chapter, "field 'mSbSelectChapter'", SettingBar.class);
    selectChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_photo, "field 'mLlWrongPhoto' and method 'onClickView'");
    target.mLlWrongPhoto = Utils.castView(view, R.id.ll_wrong_photo, "field 'mLlWrongPhoto'", LinearLayout.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_reason, "field 'mLlWrongReason' and method 'onClickView'");
    target.mLlWrongReason = Utils.castView(view, R.id.ll_wrong_reason, "field 'mLlWrongReason'", LinearLayout.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The back button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadWrongQuestionActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity.
    this.target = null;

    // Drops the activity's view references so the views are not reached through it after
    // unbinding.
    target.mRvWrong = null;
    target.mEtReason = null;
    target.mSbWrongSource = null;
    target.mSbSelectSubject = null;
    target.mBtnSave = null;
    target.mSbSelectChapter = null;
    target.mLlWrongPhoto = null;
    target.mLlWrongReason = null;

    // Each listener holds the activity through its onClickView call, so removing it lets the views
    // be released independently.
    wrongSourceView.setOnClickListener(null);
    wrongSourceView = null;
    selectSubjectView.setOnClickListener(null);
    selectSubjectView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    selectChapterView.setOnClickListener(null);
    selectChapterView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
