/*
 * Connects MainActivity's six view fields to their views by id when bound, and clears them again
 * on unbind. The constructor fills the fields from the given source view. unbind nulls each field
 * and drops the activity reference, so unbind can run only once.
 */
package com.daltator.study.treasure.module.home.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meetsl.scardview.SCardView;
import com.daltator.study.treasure.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'mViewPager'", ViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bv_home_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mRlContentView = Utils.findRequiredViewAsType(source, R.id.rl_content_view, "field 'mRlContentView'", RelativeLayout.class);
    target.mViewBg1 = Utils.findRequiredViewAsType(source, R.id.scv_bg_1, "field 'mViewBg1'", SCardView.class);
    target.mViewBg2 = Utils.findRequiredViewAsType(source, R.id.scv_bg_2, "field 'mViewBg2'", SCardView.class);
    target.mViewBg3 = Utils.findRequiredViewAsType(source, R.id.scv_bg_3, "field 'mViewBg3'", SCardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.mRlContentView = null;
    target.mViewBg1 = null;
    target.mViewBg2 = null;
    target.mViewBg3 = null;
  }
}
