/*
 * Shows the app's cache size and bound phone number, and handles four tappable entries. These
 * clear the cache after a confirmation dialog, log out, open the password reset screen, and open
 * the user agreement in a web view. Both values are read once in initData. Afterward the screen
 * updates only the cache label, and only when a clear succeeds.
 */
package com.daltator.study.treasure.module.set.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.helper.CacheDataManager;
import com.daltator.study.treasure.module.start.resetPsd.ResetPsdActivity;
import com.daltator.study.treasure.module.webView.CommonWebviewActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.dialog.MessageDialog;

import java.util.Random;

public class SettingActivity extends MvpActivity {

    @BindView(R.id.sb_setting_cache)
    SettingBar sbSettingCache;
    @BindView(R.id.sb_setting_exit)
    SettingBar sbSettingExit;
    @BindView(R.id.sb_setting_bind_phone)
    SettingBar sbSettingBindPhone;
    @BindView(R.id.sb_setting_reset_psd)
    SettingBar sbSettingResetPsd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The label text doubles as state: the click handler compares it with "0.0K" to decide
        // whether there is anything to clear.
        sbSettingCache.setRightText(CacheDataManager.getTotalCacheSize(this));
        // Shows the stored phone number, or an empty label if none is saved; this row has no click
        // handler.
        sbSettingBindPhone.setRightText(SPUtils.get(this, "user_phone", "").toString());

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's label to RetrofitFactory's postInBackground each time it resumes.
        RetrofitFactory.getInstance().postInBackground("SystemSettingViewController");
    }

    @OnClick({R.id.sb_setting_cache, R.id.sb_setting_exit, R.id.sb_setting_reset_psd, R.id.tv_user_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sb_setting_cache:
                // Only the exact text "0.0K" counts as empty; in that case a toast is shown and no
                // dialog opens.
                if ("0.0K".equals(sbSettingCache.getRightText().toString())) {
                    toast(getString(R.string.tips_cache_is_empty_no_clearing));
                } else {
                    new MessageDialog.Builder(this)
                            .setTitle(getString(R.string.tips_tips))
                            .setMessage(getString(R.string.clean_cache))
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel))
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // 显示加载
                                    showLoading(R.string.str_clearing);
                                    // Clearing runs right here on the click thread; the delay
                                    // below only keeps the loading indicator on screen afterward.
                                    final boolean success = CacheDataManager.clearAllCache(SettingActivity.this);
                                    // The delay is random: nextInt(1000) gives 0 to 999, and
                                    // adding 500 gives 500 to 1499 milliseconds before the
                                    // indicator hides and the result is shown.
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 隐藏加载
                                            showComplete();
                                            if (success) {
                                                // After a successful clear the label is set to
                                                // "0.0K" directly rather than measured again, so a
                                                // later tap gets the empty-cache toast.
                                                sbSettingCache.setRightText("0.0K");
                                            } else {
                                                toast(getString(R.string.str_cleaning_fail));
                                            }
                                        }
                                    }, new Random().nextInt(1000) + 500);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }

                            })
                            .show();
                }

                break;
            //安全退出
            case R.id.sb_setting_exit:
                toast(R.string.str_sure_logout);
                // The toast is shown before relogin is called, and MyApplication handles the rest
                // of the logout.
                MyApplication.relogin(this);
                break;
            case R.id.sb_setting_reset_psd:
                Bundle bundle = new Bundle();
                // Tells ResetPsdActivity it was opened from settings.
                bundle.putBoolean("from_setting", true);
                startActivity(ResetPsdActivity.class, bundle);
                break;
            case R.id.tv_user_contract:
                Bundle dBundle = new Bundle();
                // The web view screen reads its address and title from these two extras.
                dBundle.putString("web_address", "https://h5.app.example/#/user-agreement");
                dBundle.putString("web_title", getString(R.string.title_user_contract_and_privacy_policy));
                startActivity(CommonWebviewActivity.class, dBundle);
                break;
        }
    }



}
