// Stand-in for AgentWeb 4.x com.just.agentweb.AgentWebUIControllerImplBase: the UI controller subclasses override.
// The default file-chooser prompt lists the choices in a plain dialog and reports the picked index (-1 = cancelled)
// through the callback's Message.what.
package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

public class AgentWebUIControllerImplBase {

    public void onSelectItemsPrompt(WebView webView, String url, String[] items, final Handler.Callback callback) {
        new AlertDialog.Builder(webView.getContext())
                .setItems(items, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .setOnCancelListener(dialog -> callback.handleMessage(Message.obtain(null, -1)))
                .show();
    }
}
