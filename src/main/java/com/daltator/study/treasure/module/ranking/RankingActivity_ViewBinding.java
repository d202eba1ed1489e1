/*
 * Connects RankingActivity's view fields to the views with matching ids under a source view, and
 * routes taps on the back button and the three rank type buttons to onClickView. The constructor
 * does every lookup and all listener wiring in one pass. unbind reverses this: it nulls the
 * activity's fields, detaches the four listeners and drops the stored views, and it may run only
 * once.
 */
package com.daltator.study.treasure.module.ranking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private RankingActivity target;

  /**
   * The four clickable views are kept so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewIvBack;

  private View viewIvTypeQuesCount;

  private View viewIvTypeAccuracy;

  private View viewIvTypeAverage;

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    // findRequiredView fails with the quoted description when the id is absent, and castView fails
    // when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onClickView once. All four buttons use the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clicked is the tapped view, so onClickView can switch on its id.
        target.onClickView(clicked);
      }
    });
    target.mIvTopCup = Utils.findRequiredViewAsType(source, R.id.iv_top_cup, "field 'mIvTopCup'", ImageView.class);
    target.mMiRankingTab = Utils.findRequiredViewAsType(source, R.id.mi_ranking_tab, "field 'mMiRankingTab'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_type_ques_count, "field 'mIvTypeQuesCount' and method 'onClickView'");
    target.mIvTypeQuesCount = Utils.castView(view, R.id.iv_type_ques_count, "field 'mIvTypeQuesCount'", ImageView.class);
    viewIvTypeQuesCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_accuracy, "field 'mIvTypeAccuracy' and method 'onClickView'");
    target.mIvTypeAccuracy = Utils.castView(view, R.id.iv_type_accuracy, "field 'mIvTypeAccuracy'", ImageView.class);
    viewIvTypeAccuracy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_average, "field 'mIvTypeAverage' and method 'onClickView'");
    target.mIvTypeAverage = Utils.castView(view, R.id.iv_type_average, "field 'mIvTypeAverage'", ImageView.class);
    viewIvTypeAverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mRvRanking = Utils.findRequiredViewAsType(source, R.id.rv_ranking, "field 'mRvRanking'", RecyclerView.class);
  }

  /**
   * A subclass that overrides unbind must call this version so these fields and listeners are
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // Reading and nulling target first makes a second call fail here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitle = null;
    target.mIvBack = null;
    target.mIvTopCup = null;
    target.mMiRankingTab = null;
    target.mIvTypeQuesCount = null;
    target.mIvTypeAccuracy = null;
    target.mIvTypeAverage = null;
    target.mLlType = null;
    target.mRvRanking = null;

    // The listeners are removed as well as the references dropped, because each listener captures
    // the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTypeQuesCount.setOnClickListener(null);
    viewIvTypeQuesCount = null;
    viewIvTypeAccuracy.setOnClickListener(null);
    viewIvTypeAccuracy = null;
    viewIvTypeAverage.setOnClickListener(null);
    viewIvTypeAverage = null;
  }
}
