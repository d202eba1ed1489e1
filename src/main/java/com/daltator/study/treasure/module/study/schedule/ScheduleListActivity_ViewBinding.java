/*
 * Looks up the activity's four bound views in the given root view and assigns them to its fields,
 * then sets those fields to null again on unbind. If a required view is missing from the layout,
 * the lookup fails and reports the id and the field name.
 */
package com.daltator.study.treasure.module.study.schedule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class ScheduleListActivity_ViewBinding implements Unbinder {
  private ScheduleListActivity target;

  @UiThread
  public ScheduleListActivity_ViewBinding(ScheduleListActivity target, View source) {
    this.target = target;

    target.recycleSchedule = Utils.findRequiredViewAsType(source, R.id.recycle_schedule, "field 'recycleSchedule'", RecyclerView.class);
    target.mViewHeadBg = Utils.findRequiredView(source, R.id.view_head_bg, "field 'mViewHeadBg'");
    target.mTbSchedule = Utils.findRequiredViewAsType(source, R.id.tb_schedule, "field 'mTbSchedule'", TitleBar.class);
    target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListActivity target = this.target;
    // A second unbind is rejected: the target reference is cleared on the first call, so a later
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSchedule = null;
    target.mViewHeadBg = null;
    target.mTbSchedule = null;
    target.mRvTab = null;
  }
}
