/*
 * Connects FragmentMine's annotated fields and click handler to the views of an inflated layout.
 * The constructor looks up each id in source, casts the view to the field's type and assigns it on
 * the target. For the ten clickable ids it also keeps the view and installs a listener that calls
 * target.onClicked. unbind reverses this: it clears the target's fields, removes those listeners
 * and drops every reference, and it may be called only once.
 */
package com.daltator.study.treasure.module.home.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;

public final class FragmentMine_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind. Its null state is how unbind detects a second
     * call.
     */
    private FragmentMine target;

    /**
     * Held only so unbind can remove the listeners installed on these views. The target's own
     * fields are cleared separately.
     */
    private View sbSettingView;
    private View llStudyTimeView;
    private View llMangoCoinView;
    private View rlUserInfoView;
    private View llSignInView;
    private View llPaidCourseView;
    private View llMyOrderView;
    private View sbFeedbackView;
    private View sbKnowAppView;
    private View sbMallView;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing from source or the view
     * has another type, and the quoted description names the field in that error.
     */
    @UiThread
    public FragmentMine_ViewBinding(FragmentMine target, View source) {
        this.target = target;

        // Views without a click handler need no listener, so findRequiredViewAsType finds and
        // casts them in one step.
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", AppCompatTextView.class);
        // Reused for each clickable view: found once as a plain View, cast for the field, then
        // kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.sb_setting, "field 'sbSetting' and method 'onClicked'");
        target.sbSetting = Utils.castView(view, R.id.sb_setting, "field 'sbSetting'", SettingBar.class);
        sbSettingView = view;
        // The debouncing listener keeps rapid repeat taps from reaching onClicked twice. The
        // clicked view is passed along so onClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvMotto = Utils.findRequiredViewAsType(source, R.id.tv_motto, "field 'mTvMotto'", AppCompatTextView.class);
        target.mTvMangoCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_mango_coin_count, "field 'mTvMangoCoinCount'", AppCompatTextView.class);
        target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mTvUserType'", AppCompatTextView.class);
        target.mTvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'mTvStudyTime'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_study_time, "field 'mLlStudyTime' and method 'onClicked'");
        target.mLlStudyTime = Utils.castView(view, R.id.ll_study_time, "field 'mLlStudyTime'", LinearLayout.class);
        llStudyTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mango_coin, "field 'mLlMangoCoin' and method 'onClicked'");
        target.mLlMangoCoin = Utils.castView(view, R.id.ll_mango_coin, "field 'mLlMangoCoin'", LinearLayout.class);
        llMangoCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The fragment declares this field as a plain View, so no cast is needed.
        target.mViewHeadBg = Utils.findRequiredView(source, R.id.view_head_bg, "field 'mViewHeadBg'");
        view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'mRlUserInfo' and method 'onClicked'");
        target.mRlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
        rlUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'mLlSignIn' and method 'onClicked'");
        target.mLlSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'mLlSignIn'", LinearLayout.class);
        llSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mIvUserType = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'mIvUserType'", AppCompatImageView.class);
        target.mLlUserType = Utils.findRequiredViewAsType(source, R.id.ll_user_type, "field 'mLlUserType'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_paid_course, "field 'mLlPaidCourse' and method 'onClicked'");
        target.mLlPaidCourse = Utils.castView(view, R.id.ll_paid_course, "field 'mLlPaidCourse'", LinearLayout.class);
        llPaidCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'mLlMyOrder' and method 'onClicked'");
        target.mLlMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'mLlMyOrder'", LinearLayout.class);
        llMyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The banner gets no click listener here; its taps go through the delegate set in the
        // fragment's initView.
        target.mBannerRecommend = Utils.findRequiredViewAsType(source, R.id.banner_recommend, "field 'mBannerRecommend'", BGABanner.class);
        view = Utils.findRequiredView(source, R.id.sb_feedback, "field 'mSbFeedback' and method 'onClicked'");
        target.mSbFeedback = Utils.castView(view, R.id.sb_feedback, "field 'mSbFeedback'", SettingBar.class);
        sbFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_know_app, "field 'mSbKnowApp' and method 'onClicked'");
        target.mSbKnowApp = Utils.castView(view, R.id.sb_know_app, "field 'mSbKnowApp'", SettingBar.class);
        sbKnowAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", AppCompatImageView.class);
        target.mIvHeaddress = Utils.findRequiredViewAsType(source, R.id.iv_headdress, "field 'mIvHeaddress'", ImageView.class);
        target.mTvLevelTitle = Utils.findRequiredViewAsType(source, R.id.tv_level_title, "field 'mTvLevelTitle'", TextView.class);
        target.mLlLevelTitle = Utils.findRequiredViewAsType(source, R.id.ll_level_title, "field 'mLlLevelTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sb_mall, "field 'mSbMall' and method 'onClicked'");
        target.mSbMall = Utils.castView(view, R.id.sb_mall, "field 'mSbMall'", SettingBar.class);
        sbMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
        target.mPbLevelExp = Utils.findRequiredViewAsType(source, R.id.pb_level_exp, "field 'mPbLevelExp'", ProgressBar.class);
    }

    /**
     * A second call throws, because target is already null by then.
     */
    @Override
    public void unbind() {
        FragmentMine target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind call hits the guard above.
        this.target = null;

        // Nulling every bound field lets the discarded views be collected while the fragment
        // instance lives on. Code that reads these fields after unbind sees null.
        target.tvPersonName = null;
        target.sbSetting = null;
        target.mTvMotto = null;
        target.mTvMangoCoinCount = null;
        target.mTvUserType = null;
        target.mTvStudyTime = null;
        target.mLlStudyTime = null;
        target.mLlMangoCoin = null;
        target.mViewHeadBg = null;
        target.mRlUserInfo = null;
        target.mLlSignIn = null;
        target.mIvUserType = null;
        target.mLlUserType = null;
        target.mLlPaidCourse = null;
        target.mLlMyOrder = null;
        target.mBannerRecommend = null;
        target.mSbFeedback = null;
        target.mSbKnowApp = null;
        target.mIvHead = null;
        target.mIvHeaddress = null;
        target.mTvLevelTitle = null;
        target.mLlLevelTitle = null;
        target.mSbMall = null;
        target.mTvLevel = null;
        target.mTvExp = null;
        target.mPbLevelExp = null;

        // Removing each listener breaks the link from the view back to the target, and the stored
        // view reference is then dropped as well.
        sbSettingView.setOnClickListener(null);
        sbSettingView = null;
        llStudyTimeView.setOnClickListener(null);
        llStudyTimeView = null;
        llMangoCoinView.setOnClickListener(null);
        llMangoCoinView = null;
        rlUserInfoView.setOnClickListener(null);
        rlUserInfoView = null;
        llSignInView.setOnClickListener(null);
        llSignInView = null;
        llPaidCourseView.setOnClickListener(null);
        llPaidCourseView = null;
        llMyOrderView.setOnClickListener(null);
        llMyOrderView = null;
        sbFeedbackView.setOnClickListener(null);
        sbFeedbackView = null;
        sbKnowAppView.setOnClickListener(null);
        sbKnowAppView = null;
        sbMallView.setOnClickListener(null);
        sbMallView = null;
    }
}
