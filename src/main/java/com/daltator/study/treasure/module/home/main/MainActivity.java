/*
 * Hosts three pages (course, study and mine) in a ViewPager that is kept in step with a bottom
 * navigation bar. At start-up it asks for runtime permissions, loads user info, checks for updates
 * and initialises push. When user info arrives, every field is stored in preferences through
 * SPUtils. The activity then logs in to NIM with the stored account and token, watches NIM online
 * status so it can log in again, starts the EaseHelper login and, a few seconds later, sends a
 * once-a-day hello message. The preferences are the shared state: loginNim and
 * sendEaseHelloMessage read what saveUserInfo and showContent wrote, so those writes must come
 * first.
 */
package com.daltator.study.treasure.module.home.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.meetsl.scardview.SCardView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.logger.Logger;
import com.daltator.base.base.BaseFragmentAdapter;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.my.MyLazyFragment;
import com.daltator.study.treasure.entity.personal.UserInfo;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.DoubleClickHelper;
import com.daltator.study.treasure.helper.KeyboardWatcher;
import com.daltator.study.treasure.module.coach.avChat.AVChatProfile;
import com.daltator.study.treasure.module.coach.coachRoom.CoachRoomActivity;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.easeMob.helper.EaseMessageHelper;
import com.daltator.study.treasure.module.easeMob.hms.HMSPushHelper;
import com.daltator.study.treasure.module.home.course.CourseFragment;
import com.daltator.study.treasure.module.home.main.mvp.MainConstract;
import com.daltator.study.treasure.module.home.main.mvp.MainPresenter;
import com.daltator.study.treasure.module.home.mime.FragmentMine;
import com.daltator.study.treasure.module.home.study.FragmentStudy;
import com.daltator.study.treasure.module.update.UpdateHelper;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

/**
 * Serves as the pager's page listener, the bar's selection listener, the KeyboardWatcher listener
 * and the MVP view through which the presenter delivers user info and a fresh NIM token.
 */
public class MainActivity extends MvpActivity
        implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener,
        KeyboardWatcher.SoftKeyboardStateListener, MainConstract.View {

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;

    @BindView(R.id.bv_home_navigation)
    BottomNavigationView mBottomNavigationView;

    @BindView(R.id.rl_content_view)
    RelativeLayout mRlContentView;

    /**
     * There is one background card per tab. onNavigationItemSelected makes the selected tab's card
     * VISIBLE and leaves the others INVISIBLE.
     */
    @BindView(R.id.scv_bg_1)
    SCardView mViewBg1;

    @BindView(R.id.scv_bg_2)
    SCardView mViewBg2;

    @BindView(R.id.scv_bg_3)
    SCardView mViewBg3;
    /**
     * Filled with the three page fragments in initView; onKeyDown asks it for the current
     * fragment.
     */
    private BaseFragmentAdapter<MyLazyFragment> fragmentAdapter;

    @MvpInject
    MainPresenter presenter;

    /**
     * true registers onlineStatusObserver with NIM and false unregisters it; showUserInfo
     * registers it and onDestroy unregisters it.
     */
    private void observeNimOnlineStatus(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    /**
     * On each NIM status change it calls loginNim when the code calls for a manual login, and
     * loginNim checks NIMClient.getStatus again before acting.
     */
    private Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.shouldReLogin() || code.wontAutoLogin() || code.wontAutoLoginForever()) {
                loginNim();
            }
        }
    };


    /**
     * 处理辅导房间跳转
     */
    private boolean handleCoachIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        // The extra is removed before CoachRoomActivity is started, so a later call on the same
        // intent does not open the room again. Without INTENT_ACTION_COACH, or when AVChatProfile
        // is not busy, nothing happens.
        if (intent.hasExtra("INTENT_ACTION_COACH") && AVChatProfile.getInstance().isBusy()) {
            intent.removeExtra("INTENT_ACTION_COACH");
            Intent coachIntent = new Intent();
            coachIntent.setClass(this, CoachRoomActivity.class);
            startActivity(coachIntent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called through the listener set in initView; GONE hides the bar and also removes its space,
     * whatever the height.
     */
    @Override
    public void hideBottomNavigation(int height) {
        mBottomNavigationView.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showBottomNavigation() {
        mBottomNavigationView.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Start-up steps run in sequence. A permission result does not block the user-info load, the
     * update check or the push init that follow.
     */
    @Override
    protected void initData() {
        //处理辅导页面的跳转
        handleCoachIntent();
        //动态申请权限
        XXPermissions.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                    }

                    // Only denials flagged quick open the permission settings page. Other denials
                    // show a hint, and the app carries on without those permissions.
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            toast(R.string.common_permission_fail);
                            // 跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(MainActivity.this, true);
                        } else {
                            toast(R.string.common_permission_hint);
                        }
                    }
                });
        //更新用户信息
        presenter.loadUserInfo();
        //检查更新
        UpdateHelper.getInstance().checkUpdate(this);
        HMSPushHelper.getInstance().init(this);
    }

    @Override
    protected void initView() {
        // Page order here (0 course, 1 study, 2 mine) must match the positions used in
        // onNavigationItemSelected and onPageSelected.
        fragmentAdapter = new BaseFragmentAdapter<>(this);

        fragmentAdapter.addFragment(new CourseFragment());
        fragmentAdapter.addFragment(FragmentStudy.newInstance());
        fragmentAdapter.addFragment(FragmentMine.newInstance());

        mViewPager.setAdapter(fragmentAdapter);
        // The limit equals the page count (3), so no page is torn down when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        mViewPager.addOnPageChangeListener(this);

        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        //添加键盘监听
        KeyboardWatcher.with(this).setListener(this);
        // A null tint list makes the bar draw the icon drawables in their own colours, so the
        // selected and unselected drawables swapped in onNavigationItemSelected show as drawn.
        mBottomNavigationView.setItemIconTintList(null);
        // Selecting home calls onNavigationItemSelected, which sets page 0, its selected icon and
        // the first background card at start.
        mBottomNavigationView.setSelectedItemId(R.id.menu_home);
    }

    @Override
    public void onBackPressed() {
        // The first press only shows home_exit_hint. On a second press reported by
        // DoubleClickHelper, the task moves to the background, and 300 ms later every activity
        // held by ActivityStackManager is finished.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {

                    // 销毁掉所有的界面
                    ActivityStackManager.getInstance().finishAllActivities(MainActivity.this,false);
                }
            }, 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    /**
     * Detaches the pager and bar listeners and the adapter, and unregisters the NIM online-status
     * observer so NIM stops calling into this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        // 移除监听器
        if (onlineStatusObserver != null) {
            observeNimOnlineStatus(false);
        }
        super.onDestroy();
    }


    /**
     * The current page's fragment sees each key first. If it returns true the key is consumed;
     * otherwise default activity handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 将按键事件回传给 Fragment
        if (fragmentAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * resetNavigationIcons runs first, so only the chosen tab ends with its selected icon and a
     * visible card. For example, tapping menu_study sets page 1, ic_tab_study_selected and
     * mViewBg2. An unknown id returns false, which tells the bar not to select it, yet all icons
     * have already been reset.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        resetNavigationIcons();

        switch (item.getItemId()) {
            case R.id.menu_home:
                mViewPager.setCurrentItem(0);
                item.setIcon(R.drawable.ic_tab_first_selected);
                mViewBg1.setVisibility(android.view.View.VISIBLE);
                return true;
            case R.id.menu_study:
                mViewPager.setCurrentItem(1);
                item.setIcon(R.drawable.ic_tab_study_selected);
                mViewBg2.setVisibility(android.view.View.VISIBLE);
                return true;
            case R.id.menu_me:
                mViewPager.setCurrentItem(2);
                item.setIcon(R.drawable.ic_tab_mine_selected);
                mViewBg3.setVisibility(android.view.View.VISIBLE);
                return true;
        }
        return false;
    }

    /**
     * 重置导航图标
     */
    private void resetNavigationIcons() {
        mBottomNavigationView.getMenu().findItem(R.id.menu_home).setIcon(R.drawable.ic_tab_first);
        mBottomNavigationView.getMenu().findItem(R.id.menu_study).setIcon(R.drawable.ic_tab_study);
        mBottomNavigationView.getMenu().findItem(R.id.menu_me).setIcon(R.drawable.ic_tab_mine);
        mViewBg1.setVisibility(android.view.View.INVISIBLE);
        mViewBg2.setVisibility(android.view.View.INVISIBLE);
        mViewBg3.setVisibility(android.view.View.INVISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent, which handleCoachIntent reads, return this new intent rather
        // than the one the activity was first started with.
        setIntent(intent);
        //处理辅导页面的跳转
        handleCoachIntent();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the bar in step with swipes: positions 0 to 2 map to the same menu ids that
     * onNavigationItemSelected maps back to pages.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mBottomNavigationView.setSelectedItemId(R.id.menu_home);
                break;
            case 1:
                mBottomNavigationView.setSelectedItemId(R.id.menu_study);
                break;
            case 2:
                mBottomNavigationView.setSelectedItemId(R.id.menu_me);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, posting the FirstViewController tag through
        // RetrofitFactory.postInBackground.
        RetrofitFactory.getInstance().postInBackground("FirstViewController");
    }


    /**
     * Receives a NIM token from presenter.loadContent. It is stored before loginNim runs because
     * loginNim reads the token from preferences; an empty token is ignored.
     */
    @Override
    public void showContent(String nimToken, String msg) {
        if (StringUtil.isNotEmpty(nimToken)) {
            SPUtils.put(this, "user_nim_token", nimToken);
            loginNim();
        }
    }

    @Override
    public void showContentError(String msg) {
    }


    /**
     * Writes each user field under a fixed preference key that other code reads: loginNim reads
     * user_nim_id and user_nim_token, and sendEaseHelloMessage reads user_type and user_nick_name.
     */
    private void saveUserInfo(UserInfo userInfo) {
        SPUtils.put(getContext(), "user_nick_name", userInfo.getNickName());
        SPUtils.put(getContext(), "user_portrait", userInfo.getHeadImageUrl());
        SPUtils.put(getContext(), "user_gender", userInfo.getGender());
        SPUtils.put(getContext(), "user_birthday", userInfo.getBirthDay());
        SPUtils.put(getContext(), "user_motto", userInfo.getMotto());
        SPUtils.put(getContext(), "user_stage_name", userInfo.getStageName());
        SPUtils.put(getContext(), "user_stage_id", userInfo.getStageId());
        SPUtils.put(getContext(), "user_grade_name", userInfo.getGradeName());
        SPUtils.put(getContext(), "user_grade_id", userInfo.getGradeId());
        SPUtils.put(getContext(), "user_nim_token", userInfo.getNimToken());
        SPUtils.put(getContext(), "user_nim_id", userInfo.getAccId());
        //可切换书籍
        SPUtils.put(getContext(), "user_can_add_book", userInfo.isCanSwitchSubject());
        SPUtils.put(getContext(), "user_expiration_date", userInfo.getExpirationDate());
        SPUtils.put(getContext(), "user_type", userInfo.getUserType());
        SPUtils.put(getContext(), "user_study_time", userInfo.getTotalSecond());
        SPUtils.put(getContext(), "user_coin_count", userInfo.getCoin());
        SPUtils.put(getContext(), "user_limit_times", userInfo.getDailyTimesLimit());
        SPUtils.put(getContext(), "user_is_auditing", userInfo.isAuditing());
        SPUtils.put(getContext(), "user_is_break", userInfo.isBreakX());
        SPUtils.put(getContext(), "user_easy_mob_pw", userInfo.getEasymobPw());
        //用户头饰
        SPUtils.put(getContext(), "user_headdress", userInfo.getHeaddressUrl());
        SPUtils.put(getContext(), "user_level", userInfo.getLevel());
        SPUtils.put(getContext(), "user_level_title", userInfo.getLevelTitle());
        SPUtils.put(getContext(), "user_exp", userInfo.getExp());
        SPUtils.put(getContext(), "user_next_exp", userInfo.getNextLevelExp());
    }

    /**
     * Order matters here. Fields are saved before loginNim reads them, and the hello runs 3000 ms
     * after the EaseHelper login starts; it sends only if ChatClient reports a login by then. A
     * null userInfo does nothing.
     */
    @Override
    public void showUserInfo(UserInfo userInfo, String msg) {
        if (userInfo != null) {
            saveUserInfo(userInfo);
            //重新登录im
            loginNim();
            //注册云信在线状态监听
            observeNimOnlineStatus(true);
            //环信登录
            EaseHelper.getInstance().login();
            postDelayed(() -> {
                //发送hello
                sendEaseHelloMessage();
            }, 3000);
        }
    }

    private void sendEaseHelloMessage() {
        // user_type defaults to 1 when it is unset, which passes the type check below.
        int userType = (int) SPUtils.get(getContext(), "user_type", 1);
        String nowDate = DateUtils.formatDate(System.currentTimeMillis(), DateUtils.DATE_PATTERN);
        String easeHelloDate = (String) SPUtils.get(getContext(), "ease_hello_date", "");
        //每日默认发送一次hello
        if (userType == 1&& ChatClient.getInstance().isLoggedInBefore() &&!nowDate.equals(easeHelloDate)) {
            String user_nick_name = (String) SPUtils.get(getContext(), "user_nick_name", "");
            String user_phone =(String) SPUtils.get(getContext(), "user_phone", "");
            String[] stringArray = getContext().getResources().getStringArray(R.array.user_type_list);
            // Only userType 1 reaches this line, so for any non-empty array the check 1 <= length
            // holds and stringArray[0] is chosen.
            String currentUserType = userType <= stringArray.length ? stringArray[userType - 1] : stringArray[0];
            final Message message = Message.createTxtSendMessage(getString(R.string.format_esae_default_hello_msg,user_nick_name,currentUserType,user_phone), "YOUR_KEFU_IM_SERVICE_NUMBER");
            message.addContent(EaseMessageHelper.buildVisitorInfo(getContext()));
            ChatClient.getInstance().chatManager().sendMessage(message, new Callback() {
                @Override
                public void onSuccess() {
                    // The sent message is removed from the local conversation. Today's date is
                    // then stored, so later calls today skip sending.
                    Logger.d("环信发送Hello成功！");
                    //清理当前会话内容
                    ChatClient.getInstance().chatManager().getConversation("YOUR_KEFU_IM_SERVICE_NUMBER").removeMessage(message.messageId());
                    //记录当前日期
                    SPUtils.put(getContext(),"ease_hello_date",nowDate);
                }

                @Override
                public void onError(int code, String error) {
                    // On failure the message is removed too, but no date is stored.
                    Logger.d("环信发送Hello失败-----"+code+"\n-----"+error);
                    //清理当前会话内容
                    ChatClient.getInstance().chatManager().getConversation("YOUR_KEFU_IM_SERVICE_NUMBER").removeMessage(message.messageId());
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }


    @Override
    public void showUserInfoError(String msg) {
    }

    /**
     * Acts only when NIMClient.getStatus says a manual login is needed. With both a stored id and
     * a token it logs in, and on success it stores the account and token that NIM returns. Failure
     * code 302 or 404 asks the presenter for new content; the token from that reply reaches
     * showContent, which calls loginNim again. With an id but no token it asks for content
     * directly, and with no id it does nothing.
     */
    public void loginNim() {
        StatusCode status = NIMClient.getStatus();
        Logger.d("NimLoginCode-----" + status);
        if (status.shouldReLogin() || status.wontAutoLogin() || status.wontAutoLoginForever()) {
            String nimId = (String) SPUtils.get(getContext(), "user_nim_id", "");
            String nimToken = (String) SPUtils.get(getContext(), "user_nim_token", "");
            if (StringUtil.isNotEmpty(nimId) && StringUtil.isNotEmpty(nimToken)) {
                LoginInfo info = new LoginInfo(nimId, nimToken);
                NIMClient.getService(AuthService.class).login(info).setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Logger.d("NimLoginSucc-----");
                        SPUtils.put(getContext(), "user_nim_id", param.getAccount());
                        SPUtils.put(getContext(), "user_nim_token", param.getToken());
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.d("NimLoginFail-----" + code);
                        if (code == 302 || code == 404) {
                            presenter.loadContent();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Logger.d("NimLoginError-----" + exception.toString());
                    }
                });
            } else {
                if (StringUtil.isNotEmpty(nimId) && StringUtil.isEmpty(nimToken)) {
                    presenter.loadContent();
                }
            }
        }
    }

}
