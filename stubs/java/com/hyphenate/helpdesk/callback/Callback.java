// Stand-in for EaseMob kefu SDK com.hyphenate.helpdesk.callback.Callback: the outcome of a customer-service request.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
