/*
 * Runs the in-app update check. checkUpdate configures an UpdateAppManager to GET the check-update
 * endpoint through UpdateAppHttpUtil. The server's JSON is parsed into an UpdateAppBean, and the
 * library's update dialog is shown when a newer version exists. Each parse that gets past Gson
 * also stores the server's version code in non-clearing shared preferences. A single instance is
 * shared through a lazily loaded holder class.
 */
package com.daltator.study.treasure.module.update;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.update.UpdateAppRst;
import com.daltator.study.treasure.entity.update.UpdateBean;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SDTools;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdateHelper {

    /**
     * Returns the holder's single instance. The JVM creates it when UpdateHelperHolder is first
     * loaded, so no explicit locking is involved.
     */
    public static UpdateHelper getInstance() {
        return UpdateHelperHolder.instance;
    }

    public static class UpdateHelperHolder {
        private static UpdateHelper instance = new UpdateHelper();
    }

    private UpdateHelper() {

    }

    /**
     * Needs a live Activity, which supplies the theme color, download path, app name and installed
     * version code used below.
     */
    public void checkUpdate(final Activity activity) {
        Map<String, String> params = new HashMap<>();
        // Request parameters are a fixed client value of 22 and the app's current version code.
        // They are sent as a GET because setPost is false.
        params.put("client", String.valueOf(22));
        params.put("versionCode", String.valueOf(AppConfig.getVersionCode()));

        new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl("https://api.app.example/api/v1/resource/check-update")
                //捕获异常
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // Exceptions the update library reports here are only printed to the stack
                        // trace.
                        e.printStackTrace();
                    }
                })
                //请求方法
                .setPost(false)
                //请求公参
                .setParams(params)
                //顶部图片
                .setTopPic(R.mipmap.lib_update_app_top_bg)
                //主题颜色
                .setThemeColor(ContextCompat.getColor(activity, R.color.pad_home_title_text))
                //apk下载路径
                .setTargetPath(SDTools.getDownloadPath(activity))
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    // Cancelling the update notice dialog triggers nothing extra.
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    }
                })
                .dismissNotificationProgress()
                .build()
                .checkNewApp(new UpdateCallback() {

                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // The bean is created outside the try block, so it is still returned if
                        // parsing throws, holding only the setters that ran before the failure.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        Logger.i("更新数据返回----" + json);
                        try {
                            // Gson returns null for an empty body, and the following getData call
                            // would then throw into the catch below.
                            UpdateAppRst updateAppRst = new Gson().fromJson(json, UpdateAppRst.class);
                            UpdateBean data = updateAppRst.getData();
                            // These defaults apply when the response has no data object. A
                            // versionCode of 0 is never greater than a positive installed code, so
                            // no update is offered.
                            String updateContent = "";
                            String url = "";
                            String versionName = "";
                            int versionCode = 0;
                            boolean forced = false;
                            if (data != null) {
                                forced = data.isForced();
                                url = data.getUrl();
                                updateContent = data.getContent();
                                versionName = data.getVersionName();
                                versionCode = data.getVersionCode();
                            }

                            // The installed version code is read through AppUpdateUtils from the
                            // activity's package.
                            int currentCode = AppUpdateUtils.getVersionCode(activity);

                            //更新服务器版本code到本地
                            NoClearSPUtils.putInt(activity, "server_version_code", versionCode);
                            //判断是否需要更新
                            String isUpdate = "No";
                            // The comparison is strictly greater. For example, server 16 against
                            // installed 15 gives Yes, while 15 against 15 gives No.
                            if (versionCode > currentCode) {
                                isUpdate = "Yes";
                            }
                            // String.valueOf turns a null versionName into the text "null" for
                            // setNewVersion, while url and updateContent are passed as they are.
                            updateAppBean
                                    .setOriginRes(json)
                                    //是否更新Yes,No
                                    .setUpdate(isUpdate)
                                    //新版本号
                                    .setNewVersion(String.valueOf(versionName))
                                    //下载地址
                                    .setApkFileUrl(url)
                                    //弹窗标题
                                    .setUpdateDefDialogTitle(String.format("%1$s是否升级到%2$s版本？", activity.getString(R.string.app_name), versionName))
                                    //更新内容
                                    .setUpdateLog(updateContent)
                                    //是否强制更新
                                    .setConstraint(forced);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return updateAppBean;
                    }

                    //网络请求之前
                    @Override
                    public void onBefore() {
                    }

                    //网路请求之后
                    @Override
                    public void onAfter() {
                    }

                    //没有新版本
                    @Override
                    public void noNewApp(String error) {
                        // Called when the library finds no newer version; the reason is only
                        // logged.
                        Logger.d("更新版本失败----" + error);
                    }

                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Shows the library's own dialog, built from the bean that parseJson
                        // returned.
                        updateAppManager.showDialogFragment();
                    }
                });
    }

}
