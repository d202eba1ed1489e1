// Stand-in for update-app 3.5 com.vector.update_app.UpdateAppManager: asks the app's HttpManager for the update
// JSON, lets the UpdateCallback parse it, and offers a newer version in a plain AlertDialog whose update button
// downloads the apk through HttpManager.download into the target path, then asks the system to install it.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {

    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                try {
                    updateApp = callback.parseJson(result);
                    if (updateApp != null && updateApp.isUpdate()) {
                        callback.hasNewApp(updateApp, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                } catch (Exception e) {
                    handle(e);
                    callback.noNewApp(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        try {
            if (builder.post) {
                builder.httpManager.asyncPost(builder.updateUrl, builder.params, httpCallback);
            } else {
                builder.httpManager.asyncGet(builder.updateUrl, builder.params, httpCallback);
            }
        } catch (Exception e) {
            handle(e);
        }
    }

    /** Shows the offer for the version found by checkNewApp. */
    public void showDialogFragment() {
        final Activity activity = builder.activity;
        if (updateApp == null || activity == null || activity.isFinishing()) {
            return;
        }
        final UpdateAppBean bean = updateApp;
        final String log = bean.getUpdateLog() == null ? "" : bean.getUpdateLog();
        LinearLayout titleView = new LinearLayout(activity);
        titleView.setOrientation(LinearLayout.VERTICAL);
        if (builder.topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(builder.topPic);
            top.setAdjustViewBounds(true);
            titleView.addView(top);
        }
        TextView title = new TextView(activity);
        title.setText(TextUtils.isEmpty(bean.getUpdateDefDialogTitle())
                ? "是否升级到" + bean.getNewVersion() + "版本？" : bean.getUpdateDefDialogTitle());
        title.setTextSize(18);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, 0);
        titleView.addView(title);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setCustomTitle(titleView)
                .setMessage(log)
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即升级", null);
        if (!bean.isConstraint()) {
            dialogBuilder.setNegativeButton("以后再说", (dialog, which) -> {
                if (builder.dialogListener != null) {
                    builder.dialogListener.onUpdateNotifyDialogCancel(bean);
                }
            });
        }
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(d -> {
            final Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (builder.themeColor != 0) {
                update.setTextColor(builder.themeColor);
            }
            update.setOnClickListener(v -> {
                update.setEnabled(false);
                download(bean, dialog, log, update);
            });
        });
        dialog.show();
    }

    private void download(UpdateAppBean bean, final AlertDialog dialog, final String log, final Button update) {
        String url = bean.getApkFileUrl();
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "update.apk";
        }
        String path = builder.targetPath;
        if (TextUtils.isEmpty(path)) {
            path = builder.activity.getCacheDir().getAbsolutePath();
        }
        builder.httpManager.download(url, path, name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                dialog.setMessage(log + "\n\n0%");
            }

            @Override
            public void onProgress(float progress, long total) {
                dialog.setMessage(log + "\n\n" + Math.round(progress * 100) + "%");
            }

            @Override
            public void onError(String error) {
                dialog.setMessage(log + "\n\n" + error);
                update.setEnabled(true);
            }

            @Override
            public void onResponse(File file) {
                dialog.setMessage(log + "\n\n" + file.getAbsolutePath());
                if (!updateApp.isConstraint()) {
                    dialog.dismiss();
                }
                install(file);
            }
        });
    }

    /** Hands the downloaded apk to the system installer through the app's file provider. */
    private void install(File apk) {
        try {
            Uri uri = FileProvider.getUriForFile(builder.activity, fileProviderAuthority(builder.activity), apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            builder.activity.startActivity(intent);
        } catch (Exception e) {
            handle(e);
        }
    }

    /** The app's file provider: the provider its manifest declares with grantUriPermissions. */
    private static String fileProviderAuthority(Context context) throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            if (provider.grantUriPermissions) {
                return provider.authority;
            }
        }
        throw new IllegalStateException("the manifest declares no file provider");
    }

    private void handle(Exception e) {
        if (builder.exceptionHandler != null) {
            builder.exceptionHandler.onException(e);
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private int topPic;
        private int themeColor;
        private String targetPath;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        /** This stand-in shows download progress only in the dialog, never in a notification. */
        public Builder dismissNotificationProgress() {
            return this;
        }

        /**
         * No required-argument check here, so a missing activity, http manager or update url fails
         * only later; update-app's build throws at once when one of these is missing.
         */
        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
