/*
 * Adds a bearer Authorization header to each outgoing request. The token is read from SPUtils
 * under access_token at the moment the request passes through, and the rewritten request is then
 * handed down the chain.
 */
package com.daltator.study.treasure.common.http.interceptor;

import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.utils.SPUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddAuthorizationInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        HttpUrl url = originalRequest.url();
        String scheme = url.scheme();
        String host = url.host();
        String path = url.encodedPath();
        url.encodedQuery();
        String query = url.toString();
        String accessToken = String.format("Bearer %s", SPUtils.get(MyApplication.getAppContext(), "access_token", ""));
        // header() replaces any Authorization value already on the request rather than adding a
        // second one, and the original request object is left unchanged.
        Request authorised = originalRequest
                .newBuilder()
                .header("Authorization", accessToken).
                        build();
        return chain.proceed(authorised);
    }
}
