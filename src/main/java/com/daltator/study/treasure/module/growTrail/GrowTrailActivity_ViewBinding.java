/*
 * Binds the growth-trail activity's layout views to the activity's fields and sends clicks from
 * the back icon, the 7-day and 30-day labels and the time-range row to the activity's single
 * onClickView handler. The constructor must run once, against the inflated root view, before the
 * activity uses any bound field. unbind reverses this: it nulls every field it set and detaches
 * the four click listeners. It works only once, because the stored target is cleared as its first
 * step.
 */
package com.daltator.study.treasure.module.growTrail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.daltator.study.treasure.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GrowTrailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind tests it for null to detect a second call.
   */
  private GrowTrailActivity target;

  /**
   * The four clickable views are kept here as well as on the target, so unbind can still reach
   * them to remove listeners after the target's fields are nulled.
   */
  private View ivBackView;

  private View tvLast7DaysView;

  private View tvLast30DaysView;

  private View llTimeRangeView;

  @UiThread
  public GrowTrailActivity_ViewBinding(final GrowTrailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so a double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click bindings call the same method, so onClickView must tell them apart by the
        // id of v.
        target.onClickView(v);
      }
    });
    // Plain field bindings like this one register no listener, so unbind only needs to null them.
    target.mMiGrow = Utils.findRequiredViewAsType(source, R.id.mi_grow, "field 'mMiGrow'", MagicIndicator.class);
    target.mGlHorTop = Utils.findRequiredViewAsType(source, R.id.gl_hor_top, "field 'mGlHorTop'", Guideline.class);
    target.mGlVer = Utils.findRequiredViewAsType(source, R.id.gl_ver, "field 'mGlVer'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.tv_last_7_days, "field 'mTvLast7Days' and method 'onClickView'");
    target.mTvLast7Days = Utils.castView(view, R.id.tv_last_7_days, "field 'mTvLast7Days'", TextView.class);
    tvLast7DaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last_30_days, "field 'mTvLast30Days' and method 'onClickView'");
    target.mTvLast30Days = Utils.castView(view, R.id.tv_last_30_days, "field 'mTvLast30Days'", TextView.class);
    tvLast30DaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    target.mGlHorQues = Utils.findRequiredViewAsType(source, R.id.gl_hor_ques, "field 'mGlHorQues'", Guideline.class);
    target.mGlVerQues = Utils.findRequiredViewAsType(source, R.id.gl_ver_ques, "field 'mGlVerQues'", Guideline.class);
    target.mTvSubjectQuesCount = Utils.findRequiredViewAsType(source, R.id.tv_subject_ques_count, "field 'mTvSubjectQuesCount'", TextView.class);
    target.mTvQuesDetails = Utils.findRequiredViewAsType(source, R.id.tv_ques_details, "field 'mTvQuesDetails'", TextView.class);
    target.mClQuesCount = Utils.findRequiredViewAsType(source, R.id.cl_ques_count, "field 'mClQuesCount'", ConstraintLayout.class);
    target.mGlHorStudyTime = Utils.findRequiredViewAsType(source, R.id.gl_hor_study_time, "field 'mGlHorStudyTime'", Guideline.class);
    target.mGlVerStudyTime = Utils.findRequiredViewAsType(source, R.id.gl_ver_study_time, "field 'mGlVerStudyTime'", Guideline.class);
    target.mTvSubjectStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_subject_study_time, "field 'mTvSubjectStudyTime'", TextView.class);
    target.mTvStudyTimeDetails = Utils.findRequiredViewAsType(source, R.id.tv_study_time_details, "field 'mTvStudyTimeDetails'", TextView.class);
    target.mClStudyTime = Utils.findRequiredViewAsType(source, R.id.cl_study_time, "field 'mClStudyTime'", ConstraintLayout.class);
    target.mRvMakeQues = Utils.findRequiredViewAsType(source, R.id.rv_make_ques, "field 'mRvMakeQues'", RecyclerView.class);
    target.mRvStudyTime = Utils.findRequiredViewAsType(source, R.id.rv_study_time, "field 'mRvStudyTime'", RecyclerView.class);
    target.mBcMakeQuesDate = Utils.findRequiredViewAsType(source, R.id.bc_make_ques_date, "field 'mBcMakeQuesDate'", BarChart.class);
    target.mBcMakeQuesCount = Utils.findRequiredViewAsType(source, R.id.bc_make_ques_count, "field 'mBcMakeQuesCount'", BarChart.class);
    target.mBcStudyTimeCount = Utils.findRequiredViewAsType(source, R.id.bc_study_time_count, "field 'mBcStudyTimeCount'", BarChart.class);
    target.mLcStudyTimeDate = Utils.findRequiredViewAsType(source, R.id.lc_study_time_date, "field 'mLcStudyTimeDate'", LineChart.class);
    // The time-range row is the fourth and last view wired to onClickView.
    view = Utils.findRequiredView(source, R.id.ll_time_range, "field 'mLlTimeRange' and method 'onClickView'");
    target.mLlTimeRange = Utils.castView(view, R.id.ll_time_range, "field 'mLlTimeRange'", LinearLayout.class);
    llTimeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'mRlChart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowTrailActivity target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field loop, so a failure part way through still blocks a
    // repeat unbind.
    this.target = null;

    target.mIvBack = null;
    target.mMiGrow = null;
    target.mGlHorTop = null;
    target.mGlVer = null;
    target.mTvLast7Days = null;
    target.mTvLast30Days = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLlTime = null;
    target.mGlHorQues = null;
    target.mGlVerQues = null;
    target.mTvSubjectQuesCount = null;
    target.mTvQuesDetails = null;
    target.mClQuesCount = null;
    target.mGlHorStudyTime = null;
    target.mGlVerStudyTime = null;
    target.mTvSubjectStudyTime = null;
    target.mTvStudyTimeDetails = null;
    target.mClStudyTime = null;
    target.mRvMakeQues = null;
    target.mRvStudyTime = null;
    target.mBcMakeQuesDate = null;
    target.mBcMakeQuesCount = null;
    target.mBcStudyTimeCount = null;
    target.mLcStudyTimeDate = null;
    target.mLlTimeRange = null;
    target.mRlChart = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, so the views no
    // longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLast7DaysView.setOnClickListener(null);
    tvLast7DaysView = null;
    tvLast30DaysView.setOnClickListener(null);
    tvLast30DaysView = null;
    llTimeRangeView.setOnClickListener(null);
    llTimeRangeView = null;
  }
}
