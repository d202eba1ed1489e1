/*
 * Shows the user's own page: profile and stats read from SPUtils preferences, a recommendation
 * banner, and a row of entries that open other screens. initData and the restart and resume hooks
 * first show cached profile fields, then ask FragMinePresenter for recommendations and the user
 * status. The presenter answers through the show methods. A status reply, successful or not, ends
 * in loadUserStats, which fills the level, experience, coin and study-time views from preferences.
 * Banner taps and entry clicks each build a Bundle and start an activity.
 */
package com.daltator.study.treasure.module.home.mime;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltator.base.layout.SettingBar;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.entity.home.RecommendationBean;
import com.daltator.study.treasure.entity.personal.UserStatus;
import com.daltator.study.treasure.helper.LimitExperienceHelper;
import com.daltator.study.treasure.module.bookOrder.BookOrderActivity;
import com.daltator.study.treasure.module.feedback.FeedbackActivity;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.home.mime.mvp.FragMineContract;
import com.daltator.study.treasure.module.home.mime.mvp.FragMinePresenter;
import com.daltator.study.treasure.module.mall.mangoMall.MangoMallActivity;
import com.daltator.study.treasure.module.paidBook.PaidBookActivity;
import com.daltator.study.treasure.module.personal.PersonalActivity;
import com.daltator.study.treasure.module.set.setting.SettingActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.CommonWebviewActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的
 */
public final class FragmentMine extends MvpLazyFragment<MainActivity> implements FragMineContract.View {

    /**
     * Injected through MvpInject and used only by requestData, so it must be set before initData
     * or any resume reload runs.
     */
    @MvpInject
    FragMinePresenter presenter;

    @BindView(R.id.tv_person_name)
    AppCompatTextView tvPersonName;
    @BindView(R.id.sb_setting)
    SettingBar sbSetting;
    @BindView(R.id.tv_motto)
    AppCompatTextView mTvMotto;
    @BindView(R.id.tv_mango_coin_count)
    AppCompatTextView mTvMangoCoinCount;
    @BindView(R.id.tv_user_type)
    AppCompatTextView mTvUserType;
    @BindView(R.id.tv_study_time)
    AppCompatTextView mTvStudyTime;
    @BindView(R.id.ll_study_time)
    LinearLayout mLlStudyTime;
    @BindView(R.id.ll_mango_coin)
    LinearLayout mLlMangoCoin;
    @BindView(R.id.view_head_bg)
    View mViewHeadBg;
    @BindView(R.id.rl_user_info)
    RelativeLayout mRlUserInfo;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignIn;
    @BindView(R.id.iv_user_type)
    AppCompatImageView mIvUserType;
    @BindView(R.id.ll_user_type)
    LinearLayout mLlUserType;
    @BindView(R.id.ll_paid_course)
    LinearLayout mLlPaidCourse;
    @BindView(R.id.ll_my_order)
    LinearLayout mLlMyOrder;
    @BindView(R.id.banner_recommend)
    BGABanner mBannerRecommend;
    @BindView(R.id.sb_feedback)
    SettingBar mSbFeedback;
    @BindView(R.id.sb_know_app)
    SettingBar mSbKnowApp;
    @BindView(R.id.iv_head)
    AppCompatImageView mIvHead;
    @BindView(R.id.iv_headdress)
    ImageView mIvHeaddress;
    @BindView(R.id.tv_level_title)
    TextView mTvLevelTitle;
    @BindView(R.id.ll_level_title)
    LinearLayout mLlLevelTitle;
    @BindView(R.id.sb_mall)
    SettingBar mSbMall;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_exp)
    TextView mTvExp;
    @BindView(R.id.pb_level_exp)
    ProgressBar mPbLevelExp;

    /**
     * Copies of the last values read from preferences. loadUserPrefs and loadUserStats overwrite
     * them on every call rather than merging.
     */
    private String portrait;
    private String headdress;
    private String nickName;
    private String expirationDate;
    private String motto;
    private int userType;
    private int studyTime;
    private int coinCount;
    private int exp;
    private int nextExp;
    private int level;
    private String levelTitle;
    /**
     * The list instance handed to the banner. showRecommendations clears and refills it instead of
     * passing the presenter's list on, so the banner always holds this same object.
     */
    private List<RecommendationBean> recommendations = new ArrayList<>();

    /**
     * Fires both requests without waiting. Their replies may arrive in either order, and each one
     * updates a separate part of the screen.
     */
    private void requestData() {
        presenter.loadRecommendations(5);
        presenter.loadUserStatus();
    }

    public static FragmentMine newInstance() {
        return new FragmentMine();
    }

    /**
     * Reads the profile strings with an empty-string default, so a missing key leaves that text
     * empty instead of failing. The head image and headdress are loaded together in one
     * ToolUtils.loadHead call.
     */
    private void loadUserPrefs() {
        portrait = (String) SPUtils.get(getContext(), "user_portrait", "");
        headdress = (String) SPUtils.get(getContext(), "user_headdress", "");
        nickName = (String) SPUtils.get(getContext(), "user_nick_name", "");
        expirationDate = (String) SPUtils.get(getContext(), "user_expiration_date", "");
        motto = (String) SPUtils.get(getContext(), "user_motto", "");
        String gender = (String) SPUtils.get(getContext(), "user_gender", "");
        ToolUtils.loadHead(getContext(), mIvHead, portrait, mIvHeaddress, headdress);
        tvPersonName.setText(nickName);
        ToolUtils.applyTextStyle(tvPersonName);
        DateUtils.convertFormat(expirationDate, DateUtils.SOURCE_FORMAT, DateUtils.TARGET_FORMAT);
        mTvMotto.setText(motto);
        ToolUtils.applyTextStyle(mTvMotto);
    }

    private void loadUserStats() {
        // Defaults are type 1, which maps to the first label, and zero for the numeric stats and
        // the level.
        userType = (int) SPUtils.get(getContext(), "user_type", 1);
        studyTime = (int) SPUtils.get(getContext(), "user_study_time", 0);
        coinCount = (int) SPUtils.get(getContext(), "user_coin_count", 0);
        exp = (int) SPUtils.get(getContext(), "user_exp", 0);
        nextExp = (int) SPUtils.get(getContext(), "user_next_exp", 0);
        level = (int) SPUtils.get(getContext(), "user_level", 0);
        levelTitle = (String) SPUtils.get(getContext(), "user_level_title", "");
        // The label array comes from resources, while the icon and background arrays are fixed at
        // three entries. The third type reuses the first type's background drawable.
        String[] user_type_list = getResources().getStringArray(R.array.user_type_list);
        int[] user_type_icon_list = new int[]{R.drawable.ic_mine_type_normal, R.drawable.ic_mine_type_vip, R.drawable.ic_mine_type_inner};
        int[] user_type_bg_list = new int[]{R.drawable.ic_mine_type_normal_bg, R.drawable.ic_mine_type_vip_bg, R.drawable.ic_mine_type_normal_bg};
        // userType is 1-based: a stored 2 gives index 1, which picks the second label, the vip
        // icon and the vip background. A value above the label count leaves all three views
        // unchanged.
        if (userType <= user_type_list.length) {
            mTvUserType.setText(user_type_list[userType - 1]);
            mIvUserType.setImageResource(user_type_icon_list[userType - 1]);
            mLlUserType.setBackgroundResource(user_type_bg_list[userType - 1]);
        }
        mTvMangoCoinCount.setText(String.valueOf(coinCount));
        // Study time is stored as an int and widened to long for formatDuration.
        mTvStudyTime.setText(DateUtils.formatDuration(((long) studyTime)));
        mTvLevel.setText(String.valueOf(level));
        mTvLevelTitle.setText(levelTitle);
        mTvExp.setText(getString(R.string.format_next_level_exp, exp, nextExp));
        // setMax runs before setProgress because ProgressBar clamps progress to its current max.
        // With exp 30 and nextExp 120, the text shows both numbers and the bar ends a quarter
        // full.
        mPbLevelExp.setMax(nextExp);
        mPbLevelExp.setProgress(exp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // Built once and shared by every banner image load.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(10));
        mBannerRecommend.setAspectRatio(5f);
        // Called for each banner page. It casts the untyped model to RecommendationBean and loads
        // its image URL into the page view through Glide, with animation turned off.
        mBannerRecommend.setAdapter((BGABanner.Adapter<ImageView, RecommendationBean>) (banner, itemView, model, position) -> {
            RecommendationBean recommendationBean = (RecommendationBean) model;
            Glide.with(getAttachActivity())
                    .load(recommendationBean.getImageUrl())
                    .apply(options)
                    .dontAnimate()
                    .into(itemView);
        });
        // A tap on a banner page forwards the item's type, value, title and id to openContent,
        // which decides which screen opens.
        mBannerRecommend.setDelegate((banner, itemView, model, position) -> {
            RecommendationBean recommendationBean = (RecommendationBean) model;
            openContent(recommendationBean.getContentType(),
                    recommendationBean.getContentValue(),
                    recommendationBean.getTitle(),
                    recommendationBean.getId());
        });
    }

    @Override
    protected void initData() {
        loadUserPrefs();
        requestData();
    }

    /**
     * The binding class installs one listener per id listed here. The coin row and the mall bar
     * both open the same mall screen.
     */
    @OnClick({R.id.sb_setting, R.id.ll_sign_in, R.id.ll_paid_course, R.id.ll_my_order, R.id.rl_user_info,
            R.id.ll_study_time, R.id.sb_feedback, R.id.sb_know_app, R.id.sb_mall, R.id.ll_mango_coin})
    public void onClicked(View view) {
        // A fresh Bundle is made per click. Only the web entries put an address into it, and
        // sb_know_app also adds a title. The other entries start activities without extras.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.sb_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ll_mango_coin:
            case R.id.sb_mall:
                startActivity(MangoMallActivity.class);
                break;
            case R.id.ll_sign_in:
                bundle.putString("web_address", "https://h5.example/#/checkin");
                startActivity(NoTitleWebViewActivity.class, bundle);
                break;
            case R.id.ll_study_time:
                bundle.putString("web_address", "https://h5.example/#/trace-log");
                startActivity(NoTitleWebViewActivity.class, bundle);
                break;
            case R.id.rl_user_info:
                startActivity(PersonalActivity.class);
                break;
            case R.id.ll_paid_course:
                startActivity(PaidBookActivity.class);
                break;
            case R.id.ll_my_order:
                startActivity(BookOrderActivity.class);
                break;
            case R.id.sb_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.sb_know_app:
                bundle.putString("web_address", "https://h5.example/#/handbook");
                bundle.putString("web_title", getString(R.string.str_know_app));
                startActivity(CommonWebviewActivity.class, bundle);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page-time record begun in onResume, keyed by the same nav label string so the
        // start and end calls pair up.
        StatService.onPageEnd(getContext(), getString(R.string.home_nav_me));
    }

    @Override
    protected void onRestart() {
        // Unlike onResume, this path reloads without checking isFragmentVisible.
        super.onRestart();
        if (isLazyLoad()) {
            loadUserPrefs();
            requestData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getContext(), getString(R.string.home_nav_me));
        // Needs both the lazy-load flag and visibility, so a resume while isFragmentVisible is
        // false does no refetch.
        if (isLazyLoad() && isFragmentVisible()) {
            loadUserPrefs();
            requestData();
        }
    }

    @Override
    public void showRecommendations(List<RecommendationBean> recommendationList, String extendValue) {
        // showComplete runs on every reply, even an empty one. A null or empty list leaves the
        // previous banner items in place. Otherwise the list is copied into recommendations and
        // set with an empty tips list.
        showComplete();
        if (recommendationList != null && recommendationList.size() > 0) {
            recommendations.clear();
            recommendations.addAll(recommendationList);
            mBannerRecommend.setData(recommendations, new ArrayList<>());
        }
    }

    @Override
    public void showUserStatus(UserStatus userStatus, String extendValue) {
        // A null status skips the helper update, but the stats are still redrawn from stored
        // values.
        if (userStatus != null) {
            LimitExperienceHelper.updateStatus(getContext(), userStatus);
        }
        loadUserStats();
    }

    @Override
    public void showUserStatusError(String errorMsg) {
        // On failure the stats are still drawn from preferences, so the view shows the last stored
        // values or the defaults.
        loadUserStats();
    }

    @Override
    public void showRecommendationError(String errorMsg) {
        showComplete();
    }

    /**
     * Type 1 opens a titled web page with contentValue as its address. Type 2 opens the video
     * screen with contentValue as the video address, plus the title and contentId. Any other type
     * does nothing.
     */
    private void openContent(int contentType, String contentValue, String title, String contentId) {
        Bundle bundle = new Bundle();
        switch (contentType) {
            case 1:
                bundle.putString("web_address", contentValue);
                bundle.putString("web_title", title);
                startActivity(CommonWebviewActivity.class, bundle);
                break;
            case 2:
                bundle.putString("video_address", contentValue);
                bundle.putString("video_title", title);
                bundle.putInt("video_type", 4);
                bundle.putString("video_correlation_id", contentId);
                startActivity(VideoActivity.class, bundle);
                break;
        }
    }
}
