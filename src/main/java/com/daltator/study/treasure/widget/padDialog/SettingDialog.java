/*
 * Builds the settings dialog on a MyActivity, which it uses for loading indicators and navigation.
 * One onClick handles all five controls: close, clearing the cache behind a confirmation dialog,
 * opening password reset, opening the agreement page, and logging out through the application-wide
 * message dialog. The cache label is both display and state, because the clear branch decides from
 * its text whether there is anything to clear.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.CacheDataManager;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.login.resetPsd.PadResetPsdActivity;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;
import com.daltator.study.treasure.widget.dialog.MessageDialog;

import java.util.Random;

/**
 * 设置对话框: the tablet form of module/set/setting/SettingActivity (cache size and clearing,
 * password reset, the user agreement and logout).
 */
public class SettingDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Kept as a MyActivity for showLoading, showComplete and its startActivity overload that
         * takes a Bundle.
         */
        private final MyActivity activity;
        private final TextView mTvCacheSize;

        public Builder(MyActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_setting);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            mTvCacheSize = findViewById(R.id.tv_cache_size);
            // Computed once when the dialog is built; afterwards it changes only through a
            // successful clear.
            mTvCacheSize.setText(CacheDataManager.getTotalCacheSize(activity));
            // All five controls share this builder as their click listener.
            for (int id : new int[]{R.id.iv_close, R.id.ll_clear_cache, R.id.tv_reset_psd, R.id.tv_user_contract, R.id.tv_logout}) {
                findViewById(id).setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            SoundHelper.playButtonSound();
            int id = view.getId();
            if (id == R.id.iv_close) {
                dismiss();
            } else if (id == R.id.ll_clear_cache) {
                // The same label check and clearing as SettingActivity.
                if ("0.0K".equals(mTvCacheSize.getText().toString())) {
                    // The label must read exactly 0.0K, which is the text a successful clear sets,
                    // so a second clear is refused.
                    toast(R.string.tips_cache_is_empty_no_clearing);
                    return;
                }
                new MessageDialog.Builder(activity)
                        .setTitle(R.string.tips_tips)
                        .setMessage(R.string.clean_cache)
                        .setConfirm(R.string.common_confirm)
                        .setCancel(R.string.common_cancel)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                activity.showLoading(R.string.str_clearing);
                                // Clearing runs at once on the calling thread; only hiding the
                                // loading view and showing the result are delayed.
                                final boolean success = CacheDataManager.clearAllCache(activity);
                                // The delay is 500 to 1499 ms (e.g. nextInt returning 300 gives
                                // 800 ms), so the loading view stays up for at least half a
                                // second.
                                postDelayed(() -> {
                                    activity.showComplete();
                                    if (success) {
                                        mTvCacheSize.setText("0.0K");
                                    } else {
                                        toast(R.string.str_cleaning_fail);
                                    }
                                }, new Random().nextInt(1000) + 500);
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
            } else if (id == R.id.tv_reset_psd) {
                Bundle bundle = new Bundle();
                // Tells the reset page that it was opened from settings.
                bundle.putBoolean("from_setting", true);
                activity.startActivity(PadResetPsdActivity.class, bundle);
                // Closes the dialog once the reset page has been started.
                dismiss();
            } else if (id == R.id.tv_user_contract) {
                Bundle bundle = new Bundle();
                bundle.putString("web_address", "https://h5.example/#/user-agreement");
                bundle.putString("web_title", getString(R.string.title_user_contract_and_privacy_policy));
                // There is no dismiss here, so the settings dialog stays open behind the agreement
                // page.
                activity.startActivity(TitleWebViewActivity.class, bundle);
            } else if (id == R.id.tv_logout) {
                // Dismisses first, then asks the application to show the logout confirmation.
                dismiss();
                MyApplication.showMessageDialog(getString(R.string.str_sure_logout), false);
            }
        }
    }
}
