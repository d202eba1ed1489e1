/*
 * Resends a request once after a 401. Under a lock shared by all instances, it checks whether the
 * stored access token still matches the one that failed. Only in that case does it refresh the
 * token through RetrofitFactory, and it then resends the request with the current token. Any
 * exception in this path is printed and the first response is returned.
 */
package com.daltator.study.treasure.common.http.interceptor;

import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.http.BaseResponse;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.entity.start.PsdLoginRst;
import com.daltator.study.treasure.utils.SPUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 收到 401 时刷新 token，并用新的 token 重新发起请求
 **/

public class RefreshTokenInterceptor implements Interceptor {
    /**
     * Static, so every interceptor instance serializes its refresh on this same monitor.
     */
    static RefreshTokenInterceptor instance = new RefreshTokenInterceptor();
    private boolean isUnauthorized(Response response) {
        return response.code() == 401;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            if (isUnauthorized(response)) {
                Logger.d("------开始刷新Token------------\n" +
                        "------开始刷新Token------------\n" +
                        "------开始刷新Token------------");
                synchronized (instance) {
                    // Header of the request that actually got the 401, that is, the token that
                    // failed.
                    String oldToken = response.request().headers().get("Authorization");
                    String newToken = (String) SPUtils.get(MyApplication.getAppContext(), "access_token", "");
                    // Example: a header of "Bearer abc" with stored "abc" means no one has
                    // refreshed yet, so a refresh runs. If another thread already stored "xyz",
                    // the strings differ and xyz is reused without a second refresh.
                    if (oldToken.equals(String.format("Bearer %s", newToken))) {
                        newToken = refreshAccessToken();
                    }
                    // Built from the original request, so only the Authorization header changes.
                    Request authorised = request
                            .newBuilder()
                            .header("Authorization", String.format("Bearer %s", newToken)).
                                    build();
                    // OkHttp refuses a second request on this chain while the 401 is still open.
                    response.close();
                    return chain.proceed(authorised);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Sends the refresh token through loginByPassword and returns whatever token[0] holds once
     * that call returns. That is the new access token if onNext has already run with usable data,
     * otherwise the refresh token it was seeded with.
     */
    private synchronized String refreshAccessToken() throws IOException {
        String refreshToken = (String) SPUtils.get(MyApplication.getAppContext(), "refresh_token", "");
        Logger.d("refreshToken-----");
        // A one-element array lets the anonymous observer write a result that this method can
        // read.
        final String[] token = {refreshToken};
        RetrofitFactory.getInstance().loginByPassword(refreshToken, new Observer<BaseResponse<PsdLoginRst>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<PsdLoginRst> response) {
                Logger.d("refreshToken success-----" + response.isSuccess());
                // On success both tokens are saved, so later requests and the comparison in
                // intercept see the new access token. A failed result instead shows the
                // token-overdue dialog.
                if (response.isSuccess()) {
                    PsdLoginRst psdLoginRst = response.getData();
                    if (psdLoginRst != null) {
                        //使用刷新过后的新的token
                        SPUtils.put(MyApplication.getAppContext(), "access_token", psdLoginRst.getAccessToken());
                        SPUtils.put(MyApplication.getAppContext(), "refresh_token", psdLoginRst.getRefreshToken());
                        token[0] = psdLoginRst.getAccessToken();
                    }
                } else {
                    MyApplication.showTokenOverdueDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error also shows the token-overdue dialog and leaves token[0] unchanged.
                MyApplication.showTokenOverdueDialog();
            }

            @Override
            public void onComplete() {
            }
        });
        return token[0];
    }

}
