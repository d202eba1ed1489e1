/*
 * Connects SchoolWrongActivity's annotated view fields and its onClickView handler to the views
 * under a given root, and undoes that on unbind. The constructor looks up each view by id and
 * requires it to exist with the expected type. Four clickable views also get a debouncing listener
 * that forwards to onClickView. References to those four views are kept so unbind can detach their
 * listeners after it nulls the target's fields. unbind works once; a second call throws.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues;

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

public class SchoolWrongActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings were
   * already released.
   */
  private SchoolWrongActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other three view fields serve
   * the same purpose.
   */
  private View viewIvBack;

  private View viewIcSelectLeft;

  private View viewIcSelectRight;

  private View viewIvUploadWrong;

  @UiThread
  public SchoolWrongActivity_ViewBinding(final SchoolWrongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout and the field types must match.
    target.mGlVer = Utils.findRequiredViewAsType(source, R.id.gl_ver, "field 'mGlVer'", Guideline.class);
    target.mGlHorTop = Utils.findRequiredViewAsType(source, R.id.gl_hor_top, "field 'mGlHorTop'", Guideline.class);
    // Each clickable view is looked up once as a plain View, cast into its field, kept for unbind
    // and then given a listener. All four forward to the same onClickView, which branches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that follows another one in quick succession, so a
    // double tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mIvBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'mIvBook'", ImageView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
    target.mRvWrong = Utils.findRequiredViewAsType(source, R.id.rv_wrong, "field 'mRvWrong'", RecyclerView.class);
    target.mHintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'mHintLayout'", HintLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wrong, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'mTvGradeName'", TextView.class);
    target.mRlGrade = Utils.findRequiredViewAsType(source, R.id.rl_grade, "field 'mRlGrade'", RelativeLayout.class);
    target.mRvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'mRvProject'", RecyclerView.class);
    target.mLlLeftView = Utils.findRequiredViewAsType(source, R.id.ll_left_view, "field 'mLlLeftView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_select_left, "field 'mIcSelectLeft' and method 'onClickView'");
    target.mIcSelectLeft = Utils.castView(view, R.id.ic_select_left, "field 'mIcSelectLeft'", ImageView.class);
    viewIcSelectLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRvChapter = Utils.findRequiredViewAsType(source, R.id.rv_chapter, "field 'mRvChapter'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_upload_wrong, "field 'mIvUploadWrong' and method 'onClickView'");
    target.mIvUploadWrong = Utils.castView(view, R.id.iv_upload_wrong, "field 'mIvUploadWrong'", ImageView.class);
    viewIvUploadWrong = view;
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
    SchoolWrongActivity target = this.target;
    // Checking first makes a second unbind fail loudly instead of quietly running on bindings
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references means the activity no longer holds these views after
    // unbinding.
    target.mGlVer = null;
    target.mGlHorTop = null;
    target.mIvBack = null;
    target.mIvBook = null;
    target.mIvCamera = null;
    target.mIvTitle = null;
    target.mRvWrong = null;
    target.mHintLayout = null;
    target.mRefreshLayout = null;
    target.mTvGradeName = null;
    target.mRlGrade = null;
    target.mRvProject = null;
    target.mLlLeftView = null;
    target.mIcSelectLeft = null;
    target.mRvChapter = null;
    target.mIcSelectRight = null;
    target.mLlBottomView = null;
    target.mIvUploadWrong = null;

    // Removing the listeners stops the views from calling back into the activity; the stored view
    // references are then dropped as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIcSelectLeft.setOnClickListener(null);
    viewIcSelectLeft = null;
    viewIcSelectRight.setOnClickListener(null);
    viewIcSelectRight = null;
    viewIvUploadWrong.setOnClickListener(null);
    viewIvUploadWrong = null;
  }
}
