/*
 * Connects FeedbackActivity to its inflated layout. The constructor fills the activity's
 * content-editor and photo-list fields, and routes submit-button clicks to onClickView. unbind
 * clears the fields and detaches the click listener. Construct it once per layout, on the UI
 * thread, and call unbind at most once, because a second call throws.
 */
package com.daltator.study.treasure.module.feedback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so unbind can detach the submit listener; the activity has no field for this button.
   */
  private View viewSubmit;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", AppCompatEditText.class);
    target.mRvFeedbackPhoto = Utils.findRequiredViewAsType(source, R.id.rv_feedback_photo, "field 'mRvFeedbackPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickView'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later unbind hits the check above.
    this.target = null;

    target.mEtFeedbackContent = null;
    target.mRvFeedbackPhoto = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
