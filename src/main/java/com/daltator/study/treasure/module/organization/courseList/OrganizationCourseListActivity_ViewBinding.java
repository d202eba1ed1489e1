/*
 * Binds the course list screen's views into the activity's fields and routes back-button clicks to
 * onClickView, then undoes that binding on unbind. The constructor looks up each required view by
 * id under the given root. unbind clears the fields and the click listener and may run only once.
 */
package com.daltator.study.treasure.module.organization.courseList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrganizationCourseListActivity_ViewBinding implements Unbinder {
  private OrganizationCourseListActivity target;

  /**
   * Holds the back-button view so unbind can remove the click listener set on it.
   */
  private View sourceView;

  @UiThread
  public OrganizationCourseListActivity_ViewBinding(OrganizationCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    sourceView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'mRlToolBar'", RelativeLayout.class);
    target.mRvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mRvCourse'", RecyclerView.class);
    target.mSrlCourse = Utils.findRequiredViewAsType(source, R.id.srl_course, "field 'mSrlCourse'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationCourseListActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlToolBar = null;
    target.mRvCourse = null;
    target.mSrlCourse = null;

    // Removing the listener drops the anonymous class, which captures the activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
