/*
 * Sets the view fields of SatisfactionActivity from a root view and clears them again. The
 * constructor finds each view by id with findRequiredViewAsType, which throws if a view is missing
 * or has the wrong type. unbind drops the stored activity, then nulls every field, so a second
 * call fails.
 */
package com.daltator.study.treasure.module.easeMob.evaluation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.hyphenate.helpdesk.easeui.widget.CircularImage;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.module.easeMob.evaluation.flow.FlowTagLayout;

public class SatisfactionActivity_ViewBinding implements Unbinder {
  private SatisfactionActivity target;

  /**
   * The quoted field names are used only in the error message when a lookup fails.
   */
  @UiThread
  public SatisfactionActivity_ViewBinding(SatisfactionActivity target, View source) {
    this.target = target;

    target.mTbEvaluation = Utils.findRequiredViewAsType(source, R.id.tb_evaluation, "field 'mTbEvaluation'", TitleBar.class);
    target.mCiAgentPortrait = Utils.findRequiredViewAsType(source, R.id.ci_agent_portrait, "field 'mCiAgentPortrait'", CircularImage.class);
    target.mTvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'mTvAgentName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'mRatingBar1'", RatingBar.class);
    target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", FlowTagLayout.class);
    target.mEdittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEdittext'", EditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatisfactionActivity target = this.target;
    // A second unbind call ends here with an exception, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields, so the guard above holds even if the clearing below
    // is cut short.
    this.target = null;

    target.mTbEvaluation = null;
    target.mCiAgentPortrait = null;
    target.mTvAgentName = null;
    target.mTvDescription = null;
    target.mRatingBar1 = null;
    target.mTvLevelName = null;
    target.mIdFlowlayout = null;
    target.mEdittext = null;
    target.mSubmit = null;
  }
}
