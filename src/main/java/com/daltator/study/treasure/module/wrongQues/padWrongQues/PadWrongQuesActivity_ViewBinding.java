/*
 * Wires up the wrong-question pad screen. The constructor finds each required view in the root
 * view and stores it in the activity's matching field. For seven of those views it also installs a
 * debounced listener that calls the activity's onClickView with the tapped view. The seven views
 * are kept in this binder's own fields as well, because unbind sets the activity's fields to null
 * first and still has to detach the listeners afterwards.
 */
package com.daltator.study.treasure.module.wrongQues.padWrongQues;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.HintLayout;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the activity's view fields and its seven click handlers to the layout, and clears them
 * again on unbind.
 */
public class PadWrongQuesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by the first unbind; a null value here means the
   * bindings are already cleared.
   */
  private PadWrongQuesActivity target;
  /**
   * There is one of these fields per view that has a click handler. Each is assigned right after
   * its listener is set, and it is the only handle unbind uses to remove that listener.
   */
  private View viewIcSelectLeft;
  private View viewIcSelectRight;
  private View viewIvBack;
  private View viewIvBook;
  private View viewIvCamera;
  private View viewRlGrade;
  private View viewLlTime;

  @UiThread
  public PadWrongQuesActivity_ViewBinding(final PadWrongQuesActivity target, View source) {
    this.target = target;

    // This local is reused for every view that is both a field and a click source: it is first
    // cast into the field and then given a listener.
    View view;
    target.mSrlWrong = Utils.findRequiredViewAsType(source, R.id.srl_wrong, "field 'mSrlWrong'", SmartRefreshLayout.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", HintLayout.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mTvTermName = Utils.findRequiredViewAsType(source, R.id.tv_term_name, "field 'mTvTermName'", TextView.class);
    target.mRvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'mRvChapter'", RecyclerView.class);
    target.mRvWrong = Utils.findRequiredViewAsType(source, R.id.rv_wrong, "field 'mRvWrong'", RecyclerView.class);
    // findRequiredView only checks that the id exists; castView then checks the type. A missing id
    // and a view of the wrong class therefore fail with different messages.
    view = Utils.findRequiredView(source, R.id.ic_select_left, "field 'mIcSelectLeft' and method 'onClickView'");
    target.mIcSelectLeft = Utils.castView(view, R.id.ic_select_left, "field 'mIcSelectLeft'", ImageView.class);
    viewIcSelectLeft = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler with the tapped view, so the activity tells
        // them apart by v.getId().
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_select_right, "field 'mIcSelectRight' and method 'onClickView'");
    target.mIcSelectRight = Utils.castView(view, R.id.ic_select_right, "field 'mIcSelectRight'", ImageView.class);
    viewIcSelectRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLlBottomView'", LinearLayout.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_book, "field 'mIvBook' and method 'onClickView'");
    target.mIvBook = Utils.castView(view, R.id.iv_book, "field 'mIvBook'", ImageView.class);
    viewIvBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClickView'");
    target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'mRlGrade' and method 'onClickView'");
    target.mRlGrade = Utils.castView(view, R.id.rl_grade, "field 'mRlGrade'", RelativeLayout.class);
    viewRlGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Like every lookup here, this one is required: any layout used with this binder must contain
    // a Guideline with this id.
    target.mGlHor = Utils.findRequiredViewAsType(source, R.id.gl_hor_top, "field 'mGlHor'", Guideline.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onClickView'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mLlLeftView = Utils.findRequiredViewAsType(source, R.id.ll_left_view, "field 'mLlLeftView'", LinearLayout.class);
    target.mGlVer = Utils.findRequiredViewAsType(source, R.id.gl_ver, "field 'mGlVer'", Guideline.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PadWrongQuesActivity target = this.target;
    // A second unbind stops here with IllegalStateException, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point all of the activity's view fields are null, so code that runs after unbind
    // must not use them.
    target.mSrlWrong = null;
    target.mHintLayout = null;
    target.mRvProject = null;
    target.mTvGradeName = null;
    target.mTvTermName = null;
    target.mRvChapter = null;
    target.mRvWrong = null;
    target.mIcSelectLeft = null;
    target.mIcSelectRight = null;
    target.mLlBottomView = null;
    target.mIvTitle = null;
    target.mIvBack = null;
    target.mIvBook = null;
    target.mIvCamera = null;
    target.mRlGrade = null;
    target.mGlHor = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mLlTime = null;
    target.mLlLeftView = null;
    target.mGlVer = null;

    // Clearing each listener stops taps on a view that is still on screen from reaching the
    // released activity through onClickView.
    viewIcSelectLeft.setOnClickListener(null);
    viewIcSelectLeft = null;
    viewIcSelectRight.setOnClickListener(null);
    viewIcSelectRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBook.setOnClickListener(null);
    viewIvBook = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewRlGrade.setOnClickListener(null);
    viewRlGrade = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
  }
}
