/*
 * Runs the main screen: a non-swiping pager holds the home page at index 0 and the study page at
 * index 1, under a header showing the user's portrait, name, coins, level and experience. initView
 * builds the pages and subscribes to EventBus; initData requests storage permission and starts the
 * H5 version check, update check, push setup and popup ad. Each onResume requests user info, and
 * onUserInfoLoaded caches it in SPUtils, draws the header, fetches the stage list once and logs in
 * to NIM and the customer-service chat. EventBus events open dialogs; some wait in pendingEvents
 * while the app is backgrounded and replay on the next onResume.
 */
package com.daltator.study.treasure.module.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.ChatClient;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.daltator.base.base.BaseDialog;
import com.daltator.base.base.BaseFragmentAdapter;
import com.daltator.base.layout.NoScrollViewPager;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.common.my.MyLazyFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.home.PopupAdBean;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;
import com.daltator.study.treasure.entity.notify.NotifyCoinBean;
import com.daltator.study.treasure.entity.notify.NotifyCouponBean;
import com.daltator.study.treasure.entity.notify.NotifyMessageBean;
import com.daltator.study.treasure.entity.personal.UserInfo;
import com.daltator.study.treasure.entity.study.StageBean;
import com.daltator.study.treasure.entity.update.UpdateBean;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.CacheDataManager;
import com.daltator.study.treasure.helper.DoubleClickHelper;
import com.daltator.study.treasure.helper.EventBusManager;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.easeMob.hms.HMSPushHelper;
import com.daltator.study.treasure.module.home.fragment.PadHomeFragment;
import com.daltator.study.treasure.module.home.fragment.PadStudyFragment;
import com.daltator.study.treasure.module.home.mvp.PadMainContract;
import com.daltator.study.treasure.module.home.mvp.PadMainPresenter;
import com.daltator.study.treasure.module.update.UpdateHelper;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.padDialog.ChangeGradeTermDialog;
import com.daltator.study.treasure.widget.padDialog.MyDressUpDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PadMainActivity extends MvpActivity implements PadMainContract.View {
    @MvpInject
    PadMainPresenter presenter;

    @BindView(R.id.cl_content)
    ConstraintLayout mClContent;
    @BindView(R.id.iv_headdress)
    ImageView mIvHeaddress;
    @BindView(R.id.iv_head)
    AppCompatImageView mIvHead;
    @BindView(R.id.ll_open_vip)
    LinearLayout mLlOpenVip;
    @BindView(R.id.nsvp_content)
    NoScrollViewPager mNsvpContent;
    @BindView(R.id.rl_custom_server)
    RelativeLayout mRlCustomServer;
    @BindView(R.id.iv_custom_server)
    ImageView mIvCustomServer;
    @BindView(R.id.rl_mango_coin)
    RelativeLayout mRlMangoCoin;
    @BindView(R.id.iv_mango_coin)
    ImageView mIvMangoCoin;
    @BindView(R.id.rl_portrait)
    RelativeLayout mRlPortrait;
    @BindView(R.id.tv_custom_msg_num)
    TextView mTvCustomMsgNum;
    @BindView(R.id.tv_custom_server_name)
    TextView mTvCustomServerName;
    @BindView(R.id.iv_user_info_bg)
    ImageView mIvUserInfoBg;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_mango_coin_count)
    TextView mTvMangoCoinCount;
    @BindView(R.id.iv_user_type)
    ImageView mIvUserType;
    @BindView(R.id.tv_user_type)
    TextView mTvUserType;
    @BindView(R.id.rl_user_type)
    RelativeLayout mRlUserType;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_user_title)
    TextView mTvUserTitle;
    @BindView(R.id.tv_exp)
    TextView mTvExp;
    @BindView(R.id.pb_level_exp)
    ProgressBar mPbLevelExp;
    @BindView(R.id.rl_experience)
    RelativeLayout mRlExperience;

    /**
     * Pager pages 0 and 1, in the order initView adds them; onClickView, onResume and onNewIntent
     * rely on that order.
     */
    private PadHomeFragment homeFragment;
    private PadStudyFragment studyFragment;

    private BaseFragmentAdapter<MyLazyFragment> pageAdapter;
    /**
     * H5 version read at start from NoClearSPUtils, 0 if never stored; onUpdateChecked compares
     * the server's version code against it.
     */
    private int h5VersionNumber;
    /**
     * String form of the granted permission list, null until the permission callback reports a
     * non-null list; onUpdateChecked searches it for both storage permissions before clearing the
     * cache.
     */
    private String grantedPermissions;
    /**
     * Set on the first user info response so the stage list is fetched once per activity instance,
     * although user info is requested again on every onResume.
     */
    private boolean stagesRequested;
    /**
     * Non-null only when the intent carried an initial password; then the popup ad is requested
     * when that dialog closes, not by initData's timer.
     */
    private BaseDialog initDialog;
    /**
     * Events of types 10, 11 and 12 that arrived while the app was in the background, in arrival
     * order; onResume replays and then clears them.
     */
    private List<MessageEvent> pendingEvents = new ArrayList<>();
    /**
     * Handle of the infinite bounce on the customer-service label, kept so it can be stopped when
     * the unread count changes or drops to zero.
     */
    private YoYo.YoYoString msgBadgeAnimation;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pad_main;
    }

    @Override
    protected void initData() {
        // Only the granted list is kept from this request, and onUpdateChecked clears cached H5
        // data only if both storage permissions appear in it.
        XXPermissions.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (granted != null) {
                            grantedPermissions = granted.toString();
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // When quick is set the user gets a failure toast and is sent to the app's
                        // permission settings; otherwise only a hint is shown and
                        // grantedPermissions stays as it was.
                        if (quick) {
                            toast(R.string.common_permission_fail);
                            XXPermissions.gotoPermissionSettings(getContext(), true);
                        } else {
                            toast(R.string.common_permission_hint);
                        }
                    }
                });
        // The stored version defaults to 0, so on a first run any server version other than 0
        // counts as new in onUpdateChecked.
        h5VersionNumber = (int) NoClearSPUtils.get(getContext(), "h5_version_number", 0);
        presenter.checkH5Update(24, h5VersionNumber);
        UpdateHelper.getInstance().checkUpdate(this);
        HMSPushHelper.getInstance().initPush(this);
        // This check only works if initView has already built initDialog: with the password dialog
        // present the ad waits for its dismissal so the two dialogs don't show together, otherwise
        // it is requested after 600 ms.
        if (initDialog == null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getPopupAd();
                }
            }, 600);
        }
    }

    @Override
    protected void initView() {
        homeFragment = new PadHomeFragment();
        studyFragment = new PadStudyFragment();
        // Fragments are added home first, then study, which fixes their pager indices at 0 and 1.
        pageAdapter = new BaseFragmentAdapter<>(this);
        pageAdapter.addFragment(homeFragment);
        pageAdapter.addFragment(studyFragment);
        mNsvpContent.setAdapter(pageAdapter);
        startVipAnimation();
        StatService.start(this);
        // Because the subscriber is sticky, registering here at once delivers the most recent
        // sticky MessageEvent posted before the activity existed.
        EventBusManager.register(this);
        // An initial password in the intent is shown in a dialog that only its button can close;
        // closing it requests the popup ad in place of initData's delayed request.
        String initPwd = getIntent().getStringExtra("user_init_password");
        if (StringUtil.isNotEmpty(initPwd)) {
            initDialog = new MyDialogFragment.Builder<>(this).setContentView(R.layout.dialog_custom_tips)
                    .setCancelable(false).setCanceledOnTouchOutside(false)
                    .setText(R.id.tv_psd, initPwd)
                    .setOnClickListener(R.id.tv_sure, new BaseDialog.OnClickListener<TextView>() {
                        @Override
                        public void onClick(BaseDialog dialog, TextView view) {
                            dialog.dismiss();
                        }
                    })
                    .addOnDismissListener(new BaseDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(BaseDialog dialog) {
                            presenter.getPopupAd();
                        }
                    }).show();
        }
    }

    @Override
    public void onBackPressed() {
        SoundHelper.playButtonSound();
        // A first press only shows the exit hint; a second press that DoubleClickHelper counts as
        // a double click sends the task to the back and exits the app 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityStackManager.getInstance().exitApp(getContext(), false);
                }
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @OnClick({R.id.ll_open_vip, R.id.rl_custom_server, R.id.rl_mango_coin, R.id.rl_portrait})
    public void onClickView(View v) {
        SoundHelper.playButtonSound();
        // One bundle serves every case; for VIP it carries book_id only while the study page is
        // showing, so from the home page PadVipActivity gets an empty bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_open_vip:
                if (mNsvpContent.getCurrentItem() == 1 && studyFragment != null) {
                    bundle.putString("book_id", studyFragment.getBookId());
                }
                if (mNsvpContent.getCurrentItem() == 0 && homeFragment != null && homeFragment.getStudyMode() == 1) {
                    startActivity(PadVipActivity.class, bundle);
                } else {
                    startActivity(PadVipActivity.class, bundle);
                }
                break;
            case R.id.rl_custom_server:
                EaseHelper.getInstance().openCustomerService(this);
                break;
            case R.id.rl_mango_coin:
                // Opens the coin log page in a web view without a title bar.
                bundle.putString("web_address", "https://h5.study.example/#/coin-log");
                startActivity(NoTitleWebViewActivity.class, bundle);
                break;
            case R.id.rl_portrait:
                // Back presses and outside taps are disabled, so the dress-up dialog can only be
                // left through its own controls.
                new MyDressUpDialog.Builder(this)
                        .setCurrentTab(87)
                        .setCancelable(false).setCanceledOnTouchOutside(false).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the NIM status observer attached in onUserInfoLoaded and leaves EventBus before
        // super.onDestroy, so status and event callbacks stop being routed to this activity.
        if (nimStatusObserver != null) {
            observeNimOnlineStatus(false);
        }
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    /**
     * This subscription is sticky, so an event posted before the activity registered is delivered
     * on registration, and removed once handled. Events 10, 11 and 12 are held while the app is backgrounded, 13 shows at
     * once, 17 waits 200 ms, and 19 refetches user info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventBus(MessageEvent event) {
        // Every handled event except type 14 is removed from the sticky store, so it is not
        // delivered again when a subscriber registers later.
        if (event.getType() != 14) {
            // 14 is the study page's
            EventBus.getDefault().removeStickyEvent(event);
        }
        switch (event.getType()) {
            // Redraws the header from SPUtils values, without a network request.
            case 15:
                refreshCachedUserInfo();
                break;
            case 1:
                updateUnreadMessageBadge();
                break;
            case 11:
                // In the background the event is queued and left for onResume to replay; in the
                // foreground its dialog shows after 1 s.
                if (MyApplication.isInBackground()) {
                    pendingEvents.add(event);
                    return;
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.showCinemaTicketDialog();
                    }
                }, 1000);
                break;
            case 10:
                // The bean is read into a local so the delayed Runnable can capture it; data of
                // another class posted with type 10 would fail this cast.
                NotifyCoinBean coinBean = (NotifyCoinBean) event.getData();
                if (MyApplication.isInBackground()) {
                    pendingEvents.add(event);
                    return;
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.showCoinDialog(coinBean);
                    }
                }, 1000);
                break;
            case 12:
                NotifyCouponBean couponBean = (NotifyCouponBean) event.getData();
                if (MyApplication.isInBackground()) {
                    pendingEvents.add(event);
                    return;
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.showCouponDialog(couponBean);
                    }
                }, 1000);
                break;
            case 13:
                // Unlike types 10 to 12, this one is shown even while the app is in the
                // background.
                NotifyMessageBean messageBean = (NotifyMessageBean) event.getData();
                MyApplication.showNotification(messageBean);
                break;
            case 17:
                ChallengeResultInfo resultInfo = (ChallengeResultInfo) event.getData();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.showChallengeResultDialog(resultInfo);
                    }
                }, 200);
                break;
            case 19:
                presenter.getUserInfo();
                break;
        }
    }

    /**
     * Reads back the values saveUserInfo stored; before any save it shows empty strings and a coin
     * count of 0.
     */
    private void refreshCachedUserInfo() {
        String headUrl = (String) SPUtils.get(getContext(), "user_portrait", "");
        String headDressUrl = (String) SPUtils.get(getContext(), "user_headdress", "");
        String nickName = (String) SPUtils.get(getContext(), "user_nick_name", "");
        int coinCount = (int) SPUtils.get(getContext(), "user_coin_count", 0);

        ToolUtils.loadPortrait(getContext(), mIvHead, headUrl, mIvHeaddress, headDressUrl);
        mTvUserName.setText(nickName);
        mTvMangoCoinCount.setText(String.valueOf(coinCount));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent with both a book id and a book name switches the study page to that book
        // and brings it to the front; anything else leaves the screen unchanged.
        String bookId = intent.getStringExtra("book_id");
        String bookName = intent.getStringExtra("book_name");
        if (studyFragment != null && StringUtil.isNotEmpty(bookId) && StringUtil.isNotEmpty(bookName)) {
            studyFragment.setBook(bookId, bookName);
            mNsvpContent.setCurrentItem(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the showing page by name: index 0 as the home page, index 1 as the course page.
        if (mNsvpContent.getCurrentItem() == 0) {
            RetrofitFactory.getInstance().postInBackground("XXB.HomePageViewController");
        } else if (mNsvpContent.getCurrentItem() == 1) {
            RetrofitFactory.getInstance().postInBackground("XXB.CourseViewController");
        }
        // User info is requested on every resume, so the header, the SPUtils cache and the NIM
        // login are refreshed each time the screen returns.
        presenter.getUserInfo();
        if (pendingEvents.size() > 0) {
            // Queued dialogs are scheduled at 1000 * i + 500 ms, so three queued events show at
            // 500, 1500 and 2500 ms, one second apart in arrival order.
            for (int i = 0; i < pendingEvents.size(); i++) {
                MessageEvent event = pendingEvents.get(i);
                switch (event.getType()) {
                    case 11:
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.showCinemaTicketDialog();
                            }
                        }, 1000 * i + 500);
                        break;
                    case 10:
                        NotifyCoinBean coinBean = (NotifyCoinBean) event.getData();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.showCoinDialog(coinBean);
                            }
                        }, 1000 * i + 500);
                        break;
                    case 12:
                        NotifyCouponBean couponBean = (NotifyCouponBean) event.getData();
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.showCouponDialog(couponBean);
                            }
                        }, 1000 * i + 500);
                        break;
                }
            }
            // Clearing after all delays are scheduled means each queued event is replayed once.
            pendingEvents.clear();
        }
    }

    /**
     * Changes the study page's book without switching pages, unlike onNewIntent; before initView
     * has created the fragment it does nothing.
     */
    public void openStudyBook(String bookId, String bookName) {
        if (studyFragment != null) {
            studyFragment.setBook(bookId, bookName);
        }
    }

    public void setCurrentTab(int position) {
        // Position 0 is the home page and 1 the study page.
        mNsvpContent.setCurrentItem(position);
    }

    /**
     * Stores every field that is read back later: refreshCachedUserInfo reads portrait, headdress,
     * name and coins, reloginNimIfNeeded reads the NIM id and token, and onStagesLoaded reads the
     * grade and term ids.
     */
    private void saveUserInfo(UserInfo info) {
        SPUtils.put(getContext(), "user_nick_name", info.getNickName());
        SPUtils.put(getContext(), "user_id", info.getId());
        SPUtils.put(getContext(), "user_portrait", info.getHeadImageUrl());
        SPUtils.put(getContext(), "user_gender", info.getGender());
        SPUtils.put(getContext(), "user_birthday", info.getBirthDay());
        SPUtils.put(getContext(), "user_motto", info.getMotto());
        SPUtils.put(getContext(), "user_stage_name", info.getStageName());
        SPUtils.put(getContext(), "user_stage_id", info.getStageId());
        SPUtils.put(getContext(), "user_grade_name", info.getGradeName());
        SPUtils.put(getContext(), "user_grade_id", info.getGradeId());
        SPUtils.put(getContext(), "user_term_id", info.getTermId());
        SPUtils.put(getContext(), "user_nim_token", info.getNimToken());
        SPUtils.put(getContext(), "user_nim_id", info.getAccId());
        SPUtils.put(getContext(), "user_type", info.getUserType());
        SPUtils.put(getContext(), "user_coin_count", info.getCoin());
        SPUtils.put(getContext(), "user_easy_mob_pw", info.getEasymobPw());
        SPUtils.put(getContext(), "user_headdress", info.getHeaddressUrl());
        SPUtils.put(getContext(), "user_level", info.getLevel());
        SPUtils.put(getContext(), "user_level_title", info.getLevelTitle());
        SPUtils.put(getContext(), "user_exp", info.getExp());
        SPUtils.put(getContext(), "user_next_exp", info.getNextLevelExp());
        SPUtils.put(getContext(), "user_study_mode", info.getStudyMode());
    }

    public PadStudyFragment getStudyFragment() {
        return studyFragment;
    }

    /**
     * Replaces the fragment used by the VIP button, onNewIntent and openStudyBook; the pager
     * adapter keeps the fragment it was given in initView.
     */
    public void setStudyFragment(PadStudyFragment studyFragment) {
        this.studyFragment = studyFragment;
    }

    /**
     * true attaches nimStatusObserver to NIM's online status and false detaches the same instance.
     */
    private void observeNimOnlineStatus(boolean observe) {
        NIMClient.getService(AuthServiceObserver.class)
                .observeOnlineStatus(nimStatusObserver, observe);
    }

    /**
     * The checks run in order: a status asking for re-login retries from stored credentials, while
     * either wontAutoLogin case shows its toast and starts the app-wide relogin flow.
     */
    private Observer<StatusCode> nimStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode status) {
            if (status.shouldReLogin()) {
                reloginNimIfNeeded();
            } else if (status.wontAutoLoginForever()) {
                toast(getString(R.string.tips_your_account_login_other_device));
                MyApplication.relogin(PadMainActivity.this);
            } else if (status.wontAutoLogin()) {
                toast(getString(R.string.tips_your_account_login_fail));
                MyApplication.relogin(PadMainActivity.this);
            }
        }
    };

    public void reloginNimIfNeeded() {
        // Acts only when NIM reports one of the three states that need a new login; any other
        // status does nothing.
        StatusCode statusCode = NIMClient.getStatus();
        Logger.d("NimLoginCode-----" + statusCode);
        if (statusCode.shouldReLogin() || statusCode.wontAutoLogin() || statusCode.wontAutoLoginForever()) {
            String account = (String) SPUtils.get(getContext(), "user_nim_id", "");
            String token = (String) SPUtils.get(getContext(), "user_nim_token", "");
            // With both an account and a token it logs in directly; with an account but no token
            // it asks the presenter for a token, and onNimTokenLoaded stores it and calls this
            // method again; with no account nothing is attempted.
            if (StringUtil.isNotEmpty(account) && StringUtil.isNotEmpty(token)) {
                LoginInfo authInfo = new LoginInfo(account, token);
                NIMClient.getService(AuthService.class).login(authInfo)
                        .setCallback(new RequestCallback<LoginInfo>() {
                            @Override
                            public void onSuccess(LoginInfo authInfo) {
                                Logger.d("NimLoginSucc-----");
                                // The account and token from the successful login overwrite the
                                // stored ones, so the next re-login uses them.
                                if (authInfo != null) {
                                    SPUtils.put(getContext(), "user_nim_id", authInfo.getAccount());
                                    SPUtils.put(getContext(), "user_nim_token", authInfo.getToken());
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                                Logger.d("NimLoginFail-----" + code);
                                // Only failure codes 302 and 404 lead to a fresh token request;
                                // other codes and exceptions are just logged.
                                if (code == 302 || code == 404) {
                                    presenter.getNimToken();
                                }

                            }

                            @Override
                            public void onException(Throwable tr) {
                                Logger.d("NimLoginError-----" + tr.toString());
                            }
                        });
            } else if (StringUtil.isNotEmpty(account) && StringUtil.isEmpty(token)) {
                presenter.getNimToken();
            }
        }
    }

    public void updateUnreadMessageBadge() {
        // The count is capped for display: 150 unread shows as 99, and 0 hides the badge.
        int unreadCount = ChatClient.getInstance().chatManager().getUnreadMsgsCount();
        if (unreadCount > 0) {
            mTvCustomMsgNum.setVisibility(View.VISIBLE);
            mTvCustomMsgNum.setText(String.valueOf(unreadCount > 99 ? 99 : unreadCount));
            // Any earlier bounce is stopped before a new infinite one starts, so only one runs and
            // it is the one kept for stop().
            if (msgBadgeAnimation != null) {
                msgBadgeAnimation.stop();
            }
            msgBadgeAnimation = YoYo.with(Techniques.Bounce)
                    .duration(1500)
                    .repeat(Animation.INFINITE)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(mTvCustomServerName);
        } else {
            mTvCustomMsgNum.setVisibility(View.GONE);
            if (msgBadgeAnimation != null) {
                msgBadgeAnimation.stop();
            }
        }
    }

    private void startVipAnimation() {
        //旋转
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLlOpenVip, "rotationY", 0f, 90f);
        // With REVERSE and INFINITE repeats the button turns from 0 to 90 degrees about its
        // vertical axis in 2 s, edge-on at 90, then back, a 4 s cycle that never ends.
        animator.setDuration(2000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        //透明度
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mLlOpenVip, "alpha", 1f, 0.8f);
        // The fade from full opacity to 0.8 and back has the same 2 s period, and playTogether
        // starts both animators together so their cycles stay in step.
        alphaAnimator.setDuration(2000);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, alphaAnimator);
        animatorSet.start();
    }

    public void showUserInfo(UserInfo user) {
        ToolUtils.loadPortrait(getContext(), mIvHead, user.getHeadImageUrl(), mIvHeaddress, user.getHeaddressUrl());
        mTvUserName.setText(user.getNickName());

        // Both arrays are indexed by user type minus one: type 2 shows the second user_type_list
        // label with the gold crown.
        int[] userRes = new int[]{
                R.drawable.ic_home_crown_silver,
                R.drawable.ic_home_crown_gold,
                R.drawable.ic_home_crown_copper
        };
        String[] userTypes = getResources().getStringArray(R.array.user_type_list);
        int type = user.getUserType();
        if (type <= userTypes.length) {
            mTvUserType.setText(userTypes[type - 1]);
            mIvUserType.setImageResource(userRes[type - 1]);
        }

        mTvMangoCoinCount.setText(String.valueOf(user.getCoin()));

        mTvLevel.setText(String.valueOf(user.getLevel()));
        mTvUserTitle.setText(user.getLevelTitle());
        // The bar's maximum is the experience needed for the next level, so 30 of 120 fills a
        // quarter; the text shows the same two numbers.
        int nextLevelExp = user.getNextLevelExp();
        int exp = user.getExp();
        mTvExp.setText(getString(R.string.format_next_level_exp, exp, nextLevelExp));
        mPbLevelExp.setMax(nextLevelExp);
        mPbLevelExp.setProgress(exp);

        // The home page follows the server's study mode and shows its mode switch only if the user
        // may change mode.
        if (homeFragment != null) {
            homeFragment.switchStudyMode(user.getStudyMode());
            homeFragment.setSwitchVisible(user.isCanSwitchMode());
        }
    }

    /**
     * This and the next four message callbacks have empty bodies, so presenter messages of these
     * kinds are not shown.
     */
    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onRequestWarning(String msg) {

    }

    @Override
    public void onRequestSuccess(String msg) {

    }

    @Override
    public void onRequestInfo(String msg) {

    }

    @Override
    public void onRequestDebug(String msg) {

    }

    @Override
    public void onNimTokenLoaded(String data, String msg) {
        // An empty token is ignored, which ends the re-login chain started by reloginNimIfNeeded.
        if (StringUtil.isNotEmpty(data)) {
            SPUtils.put(getContext(), "user_nim_token", data);
            reloginNimIfNeeded();
        }
    }

    @Override
    public void onStagesLoaded(List<StageBean> data, String msg) {
        // A grade id of -1 means none has been stored; only then, 200 ms later, a grade and term
        // dialog with auto-submit opens that has no close button and cannot be cancelled.
        if (data != null) {
            int gradeId = (int) SPUtils.get(getContext(), "user_grade_id", -1);
            int termId = (int) SPUtils.get(getContext(), "user_term_id", -1);
            if (gradeId == -1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new ChangeGradeTermDialog.Builder(PadMainActivity.this)
                                .setTitle(getString(R.string.str_set_grade_term))
                                .setCloseVisible(false)
                                .setAutoSubmit(true)
                                .setStagesAndGrade(data, gradeId, termId)
                                .setCancelable(false).setCanceledOnTouchOutside(false).show();
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(UserInfo data, String msg) {
        if (data != null) {
            // Saving first matters: reloginNimIfNeeded reads the NIM id and token from SPUtils,
            // and onStagesLoaded reads the grade and term ids, so both see this response's values.
            saveUserInfo(data);
            // Once the user info is stored, onStagesLoaded uses the stage list to force a grade and
            // term choice when the user has none.
            if (!stagesRequested) {
                stagesRequested = true;
                presenter.getStageList(1);
            }
            showUserInfo(data);
            reloginNimIfNeeded();
            observeNimOnlineStatus(true);
            EaseHelper.getInstance().login();
        }
    }

    @Override
    public void onUpdateChecked(UpdateBean data, String msg) {
        if (data != null) {
            int h5VersionCode = data.getVersionCode();
            // Stored 5, server 6 and both permissions granted clears the cache and stores 6; if
            // either permission is missing the stored 5 stays, so the next launch compares again.
            if (h5VersionCode != h5VersionNumber && StringUtil.isNotEmpty(grantedPermissions) && grantedPermissions.contains("android.permission.READ_EXTERNAL_STORAGE") && grantedPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                CacheDataManager.clearAllCache(getContext());
                NoClearSPUtils.put(getContext(), "h5_version_number", h5VersionCode);
            }
        }
    }

    @Override
    public void onPopupAdLoaded(PopupAdBean data, String msg) {
        // Null data shows no ad. The OK button only closes the dialog; tapping the image closes it
        // and opens the ad's content.
        if (data != null) {
            new MyDialogFragment.Builder<>(this).setContentView(R.layout.dialog_custom)
                    .setImageUrl(R.id.img_dialog, data.getImageUrl())
                    .setOnClickListener(R.id.btn_dialog_custom_ok, new BaseDialog.OnClickListener<ImageView>() {
                        @Override
                        public void onClick(BaseDialog dialog, ImageView view) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.img_dialog, new BaseDialog.OnClickListener<ImageView>() {
                        @Override
                        public void onClick(BaseDialog dialog, ImageView view) {
                            dialog.dismiss();
                            openContent(data.getContentType(), data.getContentValue(), data.getTitle(), data.getId(), data.isTimeFlag(), data.isSysNavBar());
                        }
                    }).show();
        }
    }

    private void openContent(int contentType, String contentValue, String title, String contentId, boolean timeFlag, boolean sysNavBar) {
        Bundle bundle = new Bundle();
        // Type 1 opens contentValue as a web page, with a title bar when sysNavBar is set; type 2
        // plays it as a video with the ad id as correlation id; any other type opens nothing.
        switch (contentType) {
            case 1:
                bundle.putString("web_address", contentValue);
                bundle.putString("web_title", title);
                startActivity(sysNavBar ? TitleWebViewActivity.class : NoTitleWebViewActivity.class, bundle);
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
