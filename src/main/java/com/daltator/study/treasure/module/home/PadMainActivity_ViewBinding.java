/*
 * Finds the main screen's views inside a source view and stores them in the activity's fields. It
 * then attaches click handlers to four containers, the portrait, coin, open-VIP and custom-server
 * rows, and each handler calls the activity's onClickView with the clicked view. References to
 * those four containers are kept, so unbind can detach their listeners. The constructor runs once
 * after the layout exists; unbind may be called only once, and afterwards the activity's bound
 * fields are null.
 */
package com.daltator.study.treasure.module.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.layout.NoScrollViewPager;
import com.daltator.study.treasure.R;

public class PadMainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; clearing it is what makes a second unbind call fail.
   */
  private PadMainActivity target;

  /**
   * Kept alongside the activity's cast field so unbind can still remove the listener after that
   * field has already been nulled.
   */
  private View portraitView;

  private View mangoCoinView;

  private View vipView;

  private View customServerView;

  @UiThread
  public PadMainActivity_ViewBinding(PadMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or if the view is not of the
    // requested class; the quoted text names the field in that error.
    target.mIvUserInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_user_info_bg, "field 'mIvUserInfoBg'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", AppCompatImageView.class);
    target.mIvHeaddress = Utils.findRequiredViewAsType(source, R.id.iv_headdress, "field 'mIvHeaddress'", ImageView.class);
    // Clickable rows are fetched untyped first, so the same reference can be cast into the
    // activity field and also given a listener; the description names the method as well because a
    // missing view breaks both.
    view = Utils.findRequiredView(source, R.id.rl_portrait, "field 'mRlPortrait' and method 'onClickView'");
    target.mRlPortrait = Utils.castView(view, R.id.rl_portrait, "field 'mRlPortrait'", RelativeLayout.class);
    portraitView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap calls onClickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mPbLevelExp = Utils.findRequiredViewAsType(source, R.id.pb_level_exp, "field 'mPbLevelExp'", ProgressBar.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mRlExperience = Utils.findRequiredViewAsType(source, R.id.rl_experience, "field 'mRlExperience'", RelativeLayout.class);
    target.mIvMangoCoin = Utils.findRequiredViewAsType(source, R.id.iv_mango_coin, "field 'mIvMangoCoin'", ImageView.class);
    target.mTvMangoCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_mango_coin_count, "field 'mTvMangoCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mango_coin, "field 'mRlMangoCoin' and method 'onClickView'");
    target.mRlMangoCoin = Utils.castView(view, R.id.rl_mango_coin, "field 'mRlMangoCoin'", RelativeLayout.class);
    mangoCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mIvUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'mIvUserType'", ImageView.class);
    target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mTvUserType'", TextView.class);
    target.mRlUserType = Utils.findRequiredViewAsType(source, R.id.rl_user_type, "field 'mRlUserType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_open_vip, "field 'mLlOpenVip' and method 'onClickView'");
    target.mLlOpenVip = Utils.castView(view, R.id.ll_open_vip, "field 'mLlOpenVip'", LinearLayout.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mNsvpContent = Utils.findRequiredViewAsType(source, R.id.nsvp_content, "field 'mNsvpContent'", NoScrollViewPager.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    target.mTvCustomServerName = Utils.findRequiredViewAsType(source, R.id.tv_custom_server_name, "field 'mTvCustomServerName'", TextView.class);
    target.mIvCustomServer = Utils.findRequiredViewAsType(source, R.id.iv_custom_server, "field 'mIvCustomServer'", ImageView.class);
    target.mTvCustomMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_custom_msg_num, "field 'mTvCustomMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_custom_server, "field 'mRlCustomServer' and method 'onClickView'");
    target.mRlCustomServer = Utils.castView(view, R.id.rl_custom_server, "field 'mRlCustomServer'", RelativeLayout.class);
    customServerView = view;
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
    // Copies the target into a local, so the null check and the field clearing below work on one
    // reference while this.target is wiped.
    PadMainActivity target = this.target;
    // Calling unbind twice fails here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy; activity
    // code that reads these fields after unbind will see null.
    target.mIvUserInfoBg = null;
    target.mIvHead = null;
    target.mIvHeaddress = null;
    target.mRlPortrait = null;
    target.mTvUserName = null;
    target.mTvUserTitle = null;
    target.mPbLevelExp = null;
    target.mTvExp = null;
    target.mTvLevel = null;
    target.mRlExperience = null;
    target.mIvMangoCoin = null;
    target.mTvMangoCoinCount = null;
    target.mRlMangoCoin = null;
    target.mIvUserType = null;
    target.mTvUserType = null;
    target.mRlUserType = null;
    target.mLlOpenVip = null;
    target.mNsvpContent = null;
    target.mClContent = null;
    target.mTvCustomServerName = null;
    target.mIvCustomServer = null;
    target.mTvCustomMsgNum = null;
    target.mRlCustomServer = null;

    // Listeners are removed through the saved container references because the activity fields
    // were just cleared; this also stops the debounced handlers from calling onClickView on an
    // unbound activity.
    portraitView.setOnClickListener(null);
    portraitView = null;
    mangoCoinView.setOnClickListener(null);
    mangoCoinView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    customServerView.setOnClickListener(null);
    customServerView = null;
  }
}
