/*
 * Watches successful responses for a JSON body whose code field is 301. When it finds one, it
 * shows a web-link dialog with the body's message and url. The response object is returned as
 * received, so later consumers can still read its body.
 */
package com.daltator.study.treasure.common.http.interceptor;

import android.text.TextUtils;

import com.daltator.study.treasure.common.MyApplication;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        try{
            if(response.code()==200){
                BufferedSource source = response.body().source();
                // Buffers the whole body, so the clone below can read it while the body's own
                // source still holds every byte for later consumers.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                String contentType = "UTF-8";
                Charset charset = Charset.forName(contentType);
                // Reading from a clone leaves the buffer untouched, whereas reading the buffer
                // directly would drain the body.
                String body = buffer.clone().readString(charset);
                if(!TextUtils.isEmpty(body)) {
                    //此json格式与返回的值有关
                    JSONObject json = new JSONObject(body);
                    if (json.getInt("code") == 301) {
                        String url = json.getString("url");
                        MyApplication.showWebLinkDialog(json.getString("message"), url, true);
                    }
                }
            }
        }catch (  JSONException e){
            e.printStackTrace();
        }
        return response;
    }
}
