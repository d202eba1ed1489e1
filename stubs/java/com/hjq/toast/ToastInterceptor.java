// Stand-in for hjq Toast 8.x (not served): ToastInterceptor, asked before each toast; returning true drops it.
// The default drops empty texts.
package com.hjq.toast;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastInterceptor {

    public boolean intercept(Toast toast, CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
