/*
 * Attaches the dialog builder's view fields to views found in a source layout, and sends the
 * clicks of five buttons to the builder's onClickView. The constructor looks up each view by id,
 * stores it on the target, and keeps its own reference to each clickable view. unbind reverses
 * this by nulling the target's fields and detaching those listeners. It can run only once per
 * binding, because it clears the target reference that marks the binding as live.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class ChallengeResultDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Holds the builder whose fields are filled in; unbind sets it to null, and a null value means
   * the bindings were already cleared.
   */
  private ChallengeResultDialog.Builder target;

  /**
   * Kept only so unbind can remove this view's click listener. The wrong, analysis, report and
   * continue fields below play the same role for their buttons.
   */
  private View backView;

  private View wrongView;

  private View analysisView;

  private View reportView;

  private View continueView;

  /**
   * Must run on the UI thread with a source view that already contains every id below. A missing
   * id or a view of the wrong type makes the lookup throw, and the description string names the
   * field in that error.
   */
  @UiThread
  public ChallengeResultDialog$Builder_ViewBinding(ChallengeResultDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    // Views that are both a field and a click target are found once as a plain View so the same
    // object can be cast for the field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not run onClickView
    // twice. Every clickable view forwards to the same handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mIvRewardLogo = Utils.findRequiredViewAsType(source, R.id.iv_reward_logo, "field 'mIvRewardLogo'", ImageView.class);
    target.mTvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'mTvRewardTitle'", TextView.class);
    target.mIvStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'mIvStar2'", ImageView.class);
    target.mIvStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'mIvStar1'", ImageView.class);
    target.mIvStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'mIvStar3'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlReward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'mLlReward'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_option_wrong, "field 'mIvOptionWrong' and method 'onClickView'");
    target.mIvOptionWrong = Utils.castView(view, R.id.iv_option_wrong, "field 'mIvOptionWrong'", ImageView.class);
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_analysis, "field 'mIvOptionAnalysis' and method 'onClickView'");
    target.mIvOptionAnalysis = Utils.castView(view, R.id.iv_option_analysis, "field 'mIvOptionAnalysis'", ImageView.class);
    analysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_report, "field 'mIvOptionReport' and method 'onClickView'");
    target.mIvOptionReport = Utils.castView(view, R.id.iv_option_report, "field 'mIvOptionReport'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_continue, "field 'mIvOptionContinue' and method 'onClickView'");
    target.mIvOptionContinue = Utils.castView(view, R.id.iv_option_continue, "field 'mIvOptionContinue'", ImageView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mIvRewardLogoBg = Utils.findRequiredViewAsType(source, R.id.iv_reward_logo_bg, "field 'mIvRewardLogoBg'", ImageView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so a second call sees null and
    // throws instead of nulling fields twice.
    ChallengeResultDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvBack = null;
    target.mTvName = null;
    target.mIvBanner = null;
    target.mIvRewardLogo = null;
    target.mTvRewardTitle = null;
    target.mIvStar2 = null;
    target.mIvStar1 = null;
    target.mIvStar3 = null;
    target.mTvTime = null;
    target.mLlReward = null;
    target.mIvOptionWrong = null;
    target.mIvOptionAnalysis = null;
    target.mIvOptionReport = null;
    target.mIvOptionContinue = null;
    target.mIvRewardLogoBg = null;
    target.mTvCoin = null;
    target.mTvExp = null;

    // Detaching listeners releases the anonymous classes, which capture the target, from the
    // views. The views themselves may outlive this binding.
    backView.setOnClickListener(null);
    backView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    analysisView.setOnClickListener(null);
    analysisView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
