/*
 * Shows the launch screen and decides where the app goes next. On first use it asks the user to
 * accept the user agreement. After that it either runs a countdown before leaving or leaves at
 * once, while a splash image loaded by the presenter can open a web page or a video. Leaving goes
 * through jumpToNextPage, which opens the main screen when both tokens are stored and the
 * pre-login screen otherwise. The countdown timer, the loaded SplashRst and the static firstLaunch
 * flag are shared by the click handler, openContent and onDestroy.
 */
package com.daltator.study.treasure.module.splash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltator.base.base.BaseActivity;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.start.SplashRst;
import com.daltator.study.treasure.module.coach.avChat.AVChatKit;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.login.perLogin.PadPerLoginActivity;
import com.daltator.study.treasure.module.splash.mvp.SplashContract;
import com.daltator.study.treasure.module.splash.mvp.SplashPresenter;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.dialog.UserContractDialog;

public class SplashActivity extends MvpActivity implements SplashContract.View {

    /**
     * Static, so it lasts for the whole process: only the first splash in a process runs the
     * countdown, and later ones jump straight on in proceedSplash.
     */
    private static boolean firstLaunch = true;
    @BindView(R.id.iv_splash_bg)
    AppCompatImageView mImageView;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @MvpInject
    SplashPresenter presenter;

    // 倒计时延迟，默认 3 秒
    private int countdownMillis = 3000;

    private SplashRst splashRst;

    /**
     * Stays null until startCountDown runs, which is why every use checks it first.
     */
    private CountDownTimer skipTimer;

    /**
     * Reads the agreement flag from NoClearSPUtils, defaulting to false. With the flag set, the
     * skip label is shown and the normal splash flow runs. Without it, the skip label is hidden
     * and a dialog that back and outside touches cannot dismiss asks for consent.
     */
    private void checkUserAgreement() {
        boolean isAgree = (boolean) NoClearSPUtils.getValue(getContext(), "user_agree_contract", false);
        mTvSkip.setVisibility(isAgree ? View.VISIBLE : View.GONE);
        if (isAgree) {
            proceedSplash();
        } else {  // 是否同意用户协议和隐私政策
            new UserContractDialog.Builder(this)
                    .setTitle(getString(R.string.title_user_contract_and_privacy_policy))
                    .setCancelText(getString(R.string.str_temporarily_not_used))
                    .setCancelTextColor(R.color.textColor)
                    .setListener(new UserContractDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {
                            // 不同意
                            finish();
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // 同意
                            NoClearSPUtils.putValue(getContext(), "user_agree_contract", true);
                            // Agreeing stores the flag and leaves at once without going through
                            // proceedSplash, so no countdown runs and firstLaunch stays true.
                            jumpToNextPage();
                        }

                        @Override
                        public void onLinkClick(BaseDialog dialog) {
                            // 协议
                            Bundle bundle = new Bundle();
                            bundle.putString("web_address", "https://h5.example/#/user-agreement");
                            bundle.putString("web_title", getString(R.string.title_user_contract_and_privacy_policy));
                            startActivity(TitleWebViewActivity.class, bundle);
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        }
    }

    private void startCountDown() {
        // Ticks once a second for countdownMillis. The label shows whole seconds left by integer
        // division, so 2400 ms left shows 2, and onFinish moves on to the next page.
        skipTimer = new CountDownTimer(countdownMillis, 1000) {
            @Override
            public void onFinish() {
                jumpToNextPage();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mTvSkip.setText(getString(R.string.format_skip_time, (millisUntilFinished / 1000)));
            }
        };
        skipTimer.start();
    }

    private void proceedSplash() {
        if (!firstLaunch) {
            jumpToNextPage();
        } else {
            firstLaunch = false;
            startCountDown();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // Set to true here and back to false in onDestroy, so it stays set while this activity
        // exists.
        AVChatKit.setInCall(true);
        checkUserAgreement();
        // Sets the starting label to 3000 / 1000 = 3 seconds until the first tick replaces it.
        mTvSkip.setText(getString(R.string.format_skip_time, (countdownMillis / 1000)));
    }

    @Override
    protected void initData() {
        // Requests splash content with 2 when ToolUtils reports a tablet screen and 1 otherwise;
        // the answer arrives in showSplash or showSplashFailure.
        presenter.loadSplash(ToolUtils.isTabletScreen() ? 2 : 1);
    }

    @Override
    public void showSplashFailure(String msg) {

    }

    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.iv_splash_bg, R.id.tv_skip})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_splash_bg:
                if (null != splashRst) {
                    openContent(splashRst.getContentType(), splashRst.getContentValue(), splashRst.getTitle(), splashRst.getId(), splashRst.isTimeFlag(), splashRst.isSysNavBar());
                }
                break;
            case R.id.tv_skip:
                // Skip calls the timer's onFinish directly, which jumps to the next page; without
                // a timer, skip does nothing.
                if (null != skipTimer) {
                    skipTimer.onFinish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a running countdown from calling jumpToNextPage after the activity
        // is gone.
        AVChatKit.setInCall(false);
        if (null != skipTimer) {
            skipTimer.cancel();
        }
    }

    @Override
    public void showSplash(SplashRst splashRst) {
        if (null != splashRst) {
            this.splashRst = splashRst;

            Glide.with(this)
                    .load(splashRst.getImageUrl())
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // An animated GIF is set to play once instead of looping. Returning
                            // false in both callbacks lets Glide go on to put the image or the
                            // error drawable into mImageView.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).setLoopCount(1);
                            }
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .placeholder(R.drawable.ic_launcher_bg_land)
                    .error(R.drawable.ic_launcher_bg_land)
                    .into(mImageView);
        }
    }

    private void jumpToNextPage() {
        // Both access_token and refresh_token must be stored to open the main screen; if either is
        // missing, the user goes to the pre-login screen.
        if (SPUtils.hasValue(MyApplication.getAppContext(), "access_token")
                && SPUtils.hasValue(MyApplication.getAppContext(), "refresh_token")) {
            startActivityFinish(PadMainActivity.class);
        } else {
            startActivityFinish(PadPerLoginActivity.class);
        }
    }

    /**
     * Opens the splash content for contentType 1 or 2; any other type opens nothing and the
     * countdown keeps running. Before opening, the countdown is cancelled so it cannot navigate
     * away underneath the content. When the opened screen returns, its callback simulates a skip
     * click, which calls onFinish on the cancelled timer and so moves on to the next page.
     */
    private void openContent(int contentType, String contentValue, String title, String id, boolean timeFlag,
                             boolean sysNavBar) {
        Bundle bundle = new Bundle();
        switch (contentType) {
            case 1:
                // 1 WEB 页
                if (null != skipTimer) {
                    skipTimer.cancel();
                }
                bundle.putString("web_address", contentValue);
                bundle.putString("web_title", title);
                // sysNavBar true picks the web view with a title bar; false picks the one without.
                startActivityForResult(sysNavBar ? TitleWebViewActivity.class : NoTitleWebViewActivity.class, bundle,
                        new BaseActivity.ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, @Nullable Intent data) {
                                // 处理 WEB 页面返回
                                onClickView(mTvSkip);
                            }
                        });
                break;
            case 2:
                // 2 视频
                if (null != skipTimer) {
                    skipTimer.cancel();
                }
                bundle.putString("video_address", contentValue);
                bundle.putString("video_title", title);
                bundle.putInt("video_type", 4);
                bundle.putString("video_correlation_id", id);
                startActivityForResult(VideoActivity.class, bundle, new BaseActivity.ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        // 处理视频页面返回
                        onClickView(mTvSkip);
                    }
                });
                break;
            default:
                break;
        }
    }
}
