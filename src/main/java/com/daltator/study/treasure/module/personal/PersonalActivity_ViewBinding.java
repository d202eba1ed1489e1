/*
 * Wires a PersonalActivity to the views of its inflated layout. The constructor looks up each id
 * in the given root view, casts the result and stores it in the activity's field. For seven of
 * those views it also installs a debouncing click listener that forwards to the activity's
 * onViewClicked, and keeps the view in this object's own fields so that unbind can later detach
 * the listener. The constructor runs first; unbind then clears all twenty activity fields and this
 * binding's references, and a second call to unbind fails.
 */
package com.daltator.study.treasure.module.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 个人信息
 */

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set in the constructor and nulled by unbind, which uses
   * null to detect a repeated call.
   */
  private PersonalActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the name bar; the six view fields
   * below serve the same role for their own views.
   */
  private View nameView;

  private View mottoView;

  private View sexView;

  private View birthdayView;

  private View baseInfoView;

  private View myDisguiseView;

  private View portraitView;

  /**
   * Runs on the UI thread with source as the root holding every id below. A missing id makes
   * findRequiredView throw, and a view of the wrong type makes castView throw; each names the
   * field in its description text so the failing binding can be located.
   */
  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the looked-up view can be both cast into the activity
    // field and remembered for unbinding.
    View view;
    view = Utils.findRequiredView(source, R.id.sb_person_data_name, "field 'sbPersonDataName' and method 'onViewClicked'");
    target.sbPersonDataName = Utils.castView(view, R.id.sb_person_data_name, "field 'sbPersonDataName'", SettingBar.class);
    nameView = view;
    // Every listener here is a DebouncingOnClickListener, which drops a click that arrives before
    // the previous one has been handled. All seven route to the same onViewClicked, so that method
    // must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_data_motto, "field 'sbPersonDataMotto' and method 'onViewClicked'");
    target.sbPersonDataMotto = Utils.castView(view, R.id.sb_person_data_motto, "field 'sbPersonDataMotto'", SettingBar.class);
    mottoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_data_sex, "field 'sbPersonDataSex' and method 'onViewClicked'");
    target.sbPersonDataSex = Utils.castView(view, R.id.sb_person_data_sex, "field 'sbPersonDataSex'", SettingBar.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_data_birthday, "field 'sbPersonDataBirthday' and method 'onViewClicked'");
    target.sbPersonDataBirthday = Utils.castView(view, R.id.sb_person_data_birthday, "field 'sbPersonDataBirthday'", SettingBar.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without a click listener go straight into the activity field through
    // findRequiredViewAsType and need no extra reference for unbinding.
    target.mSbExpirationDate = Utils.findRequiredViewAsType(source, R.id.sb_expiration_date, "field 'mSbExpirationDate'", SettingBar.class);
    target.mViewHeadBg = Utils.findRequiredView(source, R.id.view_head_bg, "field 'mViewHeadBg'");
    target.mTbPersonal = Utils.findRequiredViewAsType(source, R.id.tb_personal, "field 'mTbPersonal'", TitleBar.class);
    target.mViewHeadStar = Utils.findRequiredView(source, R.id.view_head_star, "field 'mViewHeadStar'");
    target.mIvPortraitDisguise = Utils.findRequiredViewAsType(source, R.id.iv_portrait_disguise, "field 'mIvPortraitDisguise'", ImageView.class);
    target.mRlPortraitView = Utils.findRequiredViewAsType(source, R.id.rl_portrait_view, "field 'mRlPortraitView'", RelativeLayout.class);
    target.mIvLeftStar = Utils.findRequiredViewAsType(source, R.id.iv_left_star, "field 'mIvLeftStar'", ImageView.class);
    target.mIvRightStar = Utils.findRequiredViewAsType(source, R.id.iv_right_star, "field 'mIvRightStar'", ImageView.class);
    // The base-info and my-disguise text views and the portrait bar are clickable, so they follow
    // the find, cast, remember and listen pattern of the bars above.
    view = Utils.findRequiredView(source, R.id.tv_base_info, "field 'mTvBaseInfo' and method 'onViewClicked'");
    target.mTvBaseInfo = Utils.castView(view, R.id.tv_base_info, "field 'mTvBaseInfo'", TextView.class);
    baseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_disguise, "field 'mTvMyDisguise' and method 'onViewClicked'");
    target.mTvMyDisguise = Utils.castView(view, R.id.tv_my_disguise, "field 'mTvMyDisguise'", TextView.class);
    myDisguiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_portrait, "field 'mSbPersonPortrait' and method 'onViewClicked'");
    target.mSbPersonPortrait = Utils.castView(view, R.id.sb_person_portrait, "field 'mSbPersonPortrait'", SettingBar.class);
    portraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvShowGoods = Utils.findRequiredViewAsType(source, R.id.rv_show_goods, "field 'mRvShowGoods'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlMyDisguise = Utils.findRequiredViewAsType(source, R.id.ll_my_disguise, "field 'mLlMyDisguise'", LinearLayout.class);
    target.mNsvBaseInfo = Utils.findRequiredViewAsType(source, R.id.nsv_base_info, "field 'mNsvBaseInfo'", NestedScrollView.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", AppCompatImageView.class);
  }

  /**
   * Marked CallSuper, so an override must still call this to release the references.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Reading and nulling target before anything else makes a second call throw
    // IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later access to these fields in
    // the activity sees null.
    target.sbPersonDataName = null;
    target.sbPersonDataMotto = null;
    target.sbPersonDataSex = null;
    target.sbPersonDataBirthday = null;
    target.mSbExpirationDate = null;
    target.mViewHeadBg = null;
    target.mTbPersonal = null;
    target.mViewHeadStar = null;
    target.mIvPortraitDisguise = null;
    target.mRlPortraitView = null;
    target.mIvLeftStar = null;
    target.mIvRightStar = null;
    target.mTvBaseInfo = null;
    target.mTvMyDisguise = null;
    target.mSbPersonPortrait = null;
    target.mRvShowGoods = null;
    target.mRefreshLayout = null;
    target.mLlMyDisguise = null;
    target.mNsvBaseInfo = null;
    target.mIvPortrait = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener, and the saved reference is then cleared. These seven must match the views given
    // listeners in the constructor.
    nameView.setOnClickListener(null);
    nameView = null;
    mottoView.setOnClickListener(null);
    mottoView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    baseInfoView.setOnClickListener(null);
    baseInfoView = null;
    myDisguiseView.setOnClickListener(null);
    myDisguiseView = null;
    portraitView.setOnClickListener(null);
    portraitView = null;
  }
}
