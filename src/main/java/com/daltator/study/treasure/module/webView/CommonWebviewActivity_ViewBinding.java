/*
 * Binds the activity's title bar and content container fields to their views and clears them again
 * on unbind.
 */
package com.daltator.study.treasure.module.webView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class CommonWebviewActivity_ViewBinding implements Unbinder {
    private CommonWebviewActivity target;

    @UiThread
    public CommonWebviewActivity_ViewBinding(CommonWebviewActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type.
        target.titleBarWebview = Utils.findRequiredViewAsType(source, R.id.title_bar_webview, "field 'titleBarWebview'", TitleBar.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonWebviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw the exception above.
        this.target = null;

        target.titleBarWebview = null;
        target.mLlContent = null;
    }
}
