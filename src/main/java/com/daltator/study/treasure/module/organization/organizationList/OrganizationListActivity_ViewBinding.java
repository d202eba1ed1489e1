/*
 * Binds the organization list screen's views into the activity's fields, sends back-button clicks
 * to onClickView, and reverses all of it in unbind. The constructor requires each view id to be
 * found under the given root view. unbind nulls the fields, detaches the listener and can be
 * called only once.
 */
package com.daltator.study.treasure.module.organization.organizationList;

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

public class OrganizationListActivity_ViewBinding implements Unbinder {
  private OrganizationListActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View sourceView;

  @UiThread
  public OrganizationListActivity_ViewBinding(OrganizationListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    sourceView = view;
    // Repeated taps in quick succession are debounced before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlToolBar = Utils.findRequiredViewAsType(source, R.id.rl_tool_bar, "field 'mRlToolBar'", RelativeLayout.class);
    target.mRvOrganization = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'mRvOrganization'", RecyclerView.class);
    target.mSrlOrganization = Utils.findRequiredViewAsType(source, R.id.srl_organization, "field 'mSrlOrganization'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlToolBar = null;
    target.mRvOrganization = null;
    target.mSrlOrganization = null;

    // Detaching the listener releases the anonymous class, which captures the activity.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
