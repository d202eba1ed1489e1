/*
 * Adapts the update library's HttpManager interface onto OkHttpUtils. Each method builds an
 * OkHttpUtils request and translates that library's callbacks into the update library's Callback
 * or FileCallback. The two string requests pass the response body on unchanged. The download
 * forwards progress, the saved File and a before-start signal. All errors go through
 * validateError, so the update library receives one message string.
 */
package com.daltator.study.treasure.module.update;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用okhttp请求
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * 异步get
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // The same params map is sent twice, as query parameters and also as request headers, so
        // each key/value pair appears in both places on the GET request.
        OkHttpUtils.get().url(url)
                .params(params)
                .headers(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Every failure path passes the exception and the possibly null response
                        // through validateError(...) first, so the update library always receives one error
                        // string.
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }
                });
    }

    /**
     * 异步post
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callback) {
        // Unlike asyncGet, the POST sends params only as form parameters and adds no headers.
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }
                });
    }

    /**
     * 下载
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // The download is a plain GET with no params. FileCallBack writes the body to fileName
        // inside path and hands the written File to onResponse.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new com.zhy.http.okhttp.callback.FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and the total length are passed on exactly as FileCallBack
                        // reports them, without rescaling.
                        callback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callback.onError(validateError(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callback.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // The superclass hook runs first, and only then is the update library told
                        // that the download is starting.
                        super.onBefore(request, id);
                        callback.onBefore();
                    }

                });
    }

}
