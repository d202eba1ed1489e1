/*
 * Binds the two view fields of TitleWebViewActivity by looking up title_bar_webview and ll_content
 * in the source view, and unbind clears them again.
 */
package com.daltator.study.treasure.module.webView.title;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;

public class TitleWebViewActivity_ViewBinding implements Unbinder {
  private TitleWebViewActivity target;

  @UiThread
  public TitleWebViewActivity_ViewBinding(TitleWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleBarWebview = Utils.findRequiredViewAsType(source, R.id.title_bar_webview, "field 'titleBarWebview'", TitleBar.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleWebViewActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarWebview = null;
    target.mLlContent = null;
  }
}
