// Stand-in for EaseMob kefu easeui com.hyphenate.helpdesk.easeui.widget.ToastHelper: a short toast.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
