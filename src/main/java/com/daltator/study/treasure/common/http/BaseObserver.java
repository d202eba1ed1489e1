/*
 * Base RxJava observer for requests whose results arrive wrapped in a BaseResponse envelope.
 * onNext passes successful payloads to handleData and routes failed responses through a toast, the
 * handleErrorCode hook and handleMessage. onError turns the thrown exception into a user-facing
 * message and hands it to handleMessage. Subclasses supply handleData and handleMessage.
 */
package com.daltator.study.treasure.common.http;

import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    protected BaseObserver() {}

    //默认不处理错误码
    protected void handleErrorCode(int errCode) {}

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Any exception thrown by handleData is logged and swallowed, so the subscriber's onError
        // never sees it.
        if (response.isSuccess()) {
            try {
                handleData(response.getData(), response.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("网络错误：" + e.toString());
            }
        } else {
            // Failure order: toast the server message, pass the code to the hook, then call
            // handleMessage with shouldShow false. The message has already been toasted at this
            // point.
            try {
                String msg = response.getMessage();
                ToastUtils.show(msg);
                handleErrorCode(response.getCode());
                handleMessage(msg,false);
                Logger.d("ResponseFail-----msg:" +msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        Throwable throwable = e;
        //取最根源异常的上一层异常
        while (throwable.getCause() != null) {
            // For a chain A caused by B caused by C, e ends as B. An exception with no cause stays
            // as e.
            e = throwable;
            throwable = throwable.getCause();
        }

        // ConnectException is an IOException, so it must be tested before the general IOException
        // branch.
        if (e instanceof ConnectException) {
            Logger.d("ConnectException");
            msg = "连接服务器错误,请检查网络";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            Logger.d("HttpException");
            // Appending "" turns a null localized message into the string "null".
            msg = httpException.getLocalizedMessage()+"";
        } else if (e instanceof ApiException) {
            String errorCode = ((ApiException) e).getErrorCode();
            switch (errorCode) {
                case "10007":
                    msg = "服务器数据解析错误";
                    break;
                case "10008":
                case "11111":
                    msg = "登录过期，请重新登录";
                    break;
                default:
                    msg = e.getLocalizedMessage();
                    break;
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException ) {
            msg = "服务器数据解析错误";
            Logger.d("JsonParseException JSONException");
        } else if (e instanceof IOException) {
            Logger.d("IOException");
            if (e instanceof SocketTimeoutException) {
                Logger.d("SocketTimeoutException");
                msg = "连接服务器超时,请检查网络";
            } else if ("Canceled".equals(e.getMessage()) || "Socket closed".equals(e.getMessage())) {
                msg = e.getLocalizedMessage();
            } else {
                msg = "连接服务器错误,请检查网络";
            }
        } else {
            msg = e.getLocalizedMessage();
        }
        // Here handleMessage receives true, and any exception it throws is only printed.
        try {
            Logger.d("网络请求错误-----\n" + msg);
            handleMessage(msg,true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    //请求成功时回调数据与提示信息
    protected abstract void handleData(T data,String message) throws Exception;

    //请求失败时回调提示信息
    protected abstract void handleMessage(String message, boolean shouldShow) throws Exception;

    @Override
    public void onComplete() {

    }


}
