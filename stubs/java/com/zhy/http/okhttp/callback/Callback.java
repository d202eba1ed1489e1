// Stand-in for okhttputils com.zhy.http.okhttp.callback.Callback (modified copy: onError gets the Response too).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Download/upload progress, 0..1, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** One error text from the failure: the HTTP status when there was a response, else the exception. */
    public String validateError(Exception e, Response response) {
        if (response != null) {
            return "HTTP " + response.code() + " " + response.message();
        }
        return e == null ? "unknown error" : e.toString();
    }
}
