/*
 * Connects SwitchGradeTermDialog.Builder to its inflated layout. The constructor stores the
 * background, title, term list and the three stage tabs, and sends taps on the tabs and the close
 * icon to the builder's onClickView. unbind clears every field, detaches the four click listeners,
 * and may run only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class SwitchGradeTermDialog$Builder_ViewBinding implements Unbinder {
  private SwitchGradeTermDialog.Builder target;

  /**
   * The clickable views are held here, separate from the target fields, so that unbind can detach
   * their listeners after those fields are nulled.
   */
  private View viewTvGradeName1;

  private View viewTvGradeName2;

  private View viewTvGradeName3;

  private View viewIvClose;

  @UiThread
  public SwitchGradeTermDialog$Builder_ViewBinding(final SwitchGradeTermDialog.Builder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id, so a
    // renamed or removed view breaks construction instead of leaving a null field.
    target.mIvGradeBg = Utils.findRequiredViewAsType(source, R.id.iv_grade_bg, "field 'mIvGradeBg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grade_name_1, "field 'mTvGradeName1' and method 'onClickView'");
    target.mTvGradeName1 = Utils.castView(view, R.id.tv_grade_name_1, "field 'mTvGradeName1'", TextView.class);
    viewTvGradeName1 = view;
    // All four clickable views share one handler, and onClickView chooses the action by view id.
    // The debouncing listener filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_name_2, "field 'mTvGradeName2' and method 'onClickView'");
    target.mTvGradeName2 = Utils.castView(view, R.id.tv_grade_name_2, "field 'mTvGradeName2'", TextView.class);
    viewTvGradeName2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade_name_3, "field 'mTvGradeName3' and method 'onClickView'");
    target.mTvGradeName3 = Utils.castView(view, R.id.tv_grade_name_3, "field 'mTvGradeName3'", TextView.class);
    viewTvGradeName3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRvTerm = Utils.findRequiredViewAsType(source, R.id.rv_term, "field 'mRvTerm'", RecyclerView.class);
    // The close icon goes through the same handler as the tabs, so adding a clickable view here
    // also needs a matching case in onClickView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchGradeTermDialog.Builder target = this.target;
    // The target is nulled first, so a second unbind fails this check and throws rather than
    // reaching the already cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGradeBg = null;
    target.mTvTitle = null;
    target.mTvGradeName1 = null;
    target.mTvGradeName2 = null;
    target.mTvGradeName3 = null;
    target.mRvTerm = null;
    target.mIvClose = null;

    viewTvGradeName1.setOnClickListener(null);
    viewTvGradeName1 = null;
    viewTvGradeName2.setOnClickListener(null);
    viewTvGradeName2 = null;
    viewTvGradeName3.setOnClickListener(null);
    viewTvGradeName3 = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
