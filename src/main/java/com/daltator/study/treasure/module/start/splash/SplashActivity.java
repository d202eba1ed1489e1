/*
 * Shows a splash image fetched by SplashPresenter, then decides where the app goes next. Routing
 * requires a stored agreement flag, and asks with a non-cancelable dialog when it is absent. The
 * first pass in a process waits two seconds; later passes route at once. Notification extras from
 * the launch intent are forwarded, and the main screen opens when both tokens are saved, otherwise
 * the login screen.
 */
package com.daltator.study.treasure.module.start.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.SplashRst;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.home.main.MainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.start.splash.mvp.SplashContract;
import com.daltator.study.treasure.module.start.splash.mvp.SplashPresenter;
import com.daltator.study.treasure.module.webView.CommonWebviewActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.dialog.UserContractDialog;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashActivity extends MvpActivity implements SplashContract.View {
    @BindView(R.id.iv_splash_bg)
    AppCompatImageView mImageView;



    /**
     * Static, so it persists across instances for the life of the process, and the first
     * waitAndProceed clears it.
     */
    private static boolean firstLaunch = true;

    @MvpInject
    SplashPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

        presenter.loadSplash(1);
    }

    @Override
    protected void initView() {
        getStatusBarConfig()
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)//隐藏模式
                .transparentNavigationBar()
                .init();

        StatService.start(this);

        AVChatKit.setInCall(true);
        checkUserContract();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AVChatKit.setInCall(false);
    }

    /**
     * 显示启动页图片
     */
    @Override
    public void showSplash(SplashRst splashRst) {
        String imgUrl = "";
        // With a null result no image is loaded and only a toast appears.
        if (splashRst != null) {
            imgUrl = splashRst.getImageUrl();
            Glide.with(this).load(imgUrl).dontAnimate().into(mImageView);
        } else {
            toast(getString(R.string.tips_get_photo_is_null));
        }

    }

    @Override
    public void showSplashError(String msg) {

    }

    /**
     * The passed intent's extras are copied onto the main-screen intent; when the login screen is
     * chosen instead, those extras are not forwarded.
     */
    private void gotoNextPage(Intent intent) {

        //如果有记录登录状态，进入main，否则进入登录页面
        Intent  toIntent =new Intent(this, MainActivity.class);
        if(intent!=null){
            toIntent.putExtras(intent);
        }
        // Only the presence of both keys is checked, not their values; ResetPsdActivity writes
        // both after a reset.
        if (SPUtils.contains(MyApplication.getAppContext(), "access_token") && SPUtils.contains(MyApplication.getAppContext(), "refresh_token")) {
            startActivityFinish(toIntent);
        } else {
            startActivityFinish(PadPerLoginActivity.class);
        }
    }

    /**
     * Left empty so the back key cannot leave the splash screen while it waits or shows the
     * dialog.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * 检查用户是否同意隐私协议
     */
    private void checkUserContract() {
        boolean isAgree = (boolean) NoClearSPUtils.get(getContext(), "user_agree_contract", false);
        if (isAgree) {
            waitAndProceed();
        } else {
            // Neither back nor an outside touch dismisses the dialog, so the user must choose.
            // Confirm saves the flag and routes immediately with no delay; cancel closes this
            // screen.
            new UserContractDialog.Builder(this).setListener(new UserContractDialog.OnListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    finish();
                }

                @Override
                public void onConfirm(BaseDialog dialog) {
                    NoClearSPUtils.put(getContext(), "user_agree_contract", true);
                    dispatchLaunch();
                }

                @Override
                public void onLinkClick(BaseDialog dialog) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_address", "https://h5.learning.example/#/user-agreement");
                    bundle.putString("web_title", getString(R.string.title_user_contract_and_privacy_policy));
                    startActivity(CommonWebviewActivity.class, bundle);
                }
            })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false).show();
        }
    }
    /**
     * For example, a cold start sets firstLaunch false and routes after 2000 ms; a later launch in
     * the same process routes straight away.
     */
    private void waitAndProceed() {
        if (!firstLaunch) {
            dispatchLaunch();
        } else {
            firstLaunch = false;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispatchLaunch();
                }
            }, 2000);
        }
    }

    /**
     * 根据意图进入不同的页面
     */
    private void dispatchLaunch() {
        Intent intent = getIntent();
        // Checked in order: a notification-content extra goes to handleNotification, and either of
        // the two other extras forwards the whole intent. Each branch returns early.
        if(intent != null) {
            if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                handleNotification(intent);
                return;
            }else if(intent.hasExtra("extra_from_notification")
                    ||intent.hasExtra("INTENT_ACTION_COACH")
            ) {
                gotoNextPage(intent);
                return;
            }
        }
        // Without matching extras, the screen finishes only when firstLaunch is false and there is
        // no intent; every other case takes the default route without extras.
        if (!firstLaunch && intent==null) {
            finish();
        } else {
            gotoNextPage(null);
        }
    }
    /**
     * 处理通知中携带的消息
     *
     */
    private void handleNotification(Intent intent) {
        // Only the first list element is forwarded, re-wrapped under the same key in a fresh
        // intent; a null or empty list falls back to the route without extras.
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if(messages==null || messages.size()<1) {
            //无数据直接跳转
            gotoNextPage(null);
        } else {
            //有数据
            gotoNextPage(new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0)));
        }
    }
}
