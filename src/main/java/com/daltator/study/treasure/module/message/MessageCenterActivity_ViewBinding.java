/*
 * Fills a MessageCenterActivity's title bar, tab strip, message list and refresh layout fields
 * from a source view, and clears them on unbind. Unbind works only once, because it nulls the
 * stored target and throws on any later call.
 */
package com.daltator.study.treasure.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    @UiThread
    public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // found view has the wrong type.
        target.titleBarMessage = Utils.findRequiredViewAsType(source, R.id.title_bar_message, "field 'titleBarMessage'", TitleBar.class);
        target.tbMessage = Utils.findRequiredViewAsType(source, R.id.tb_message, "field 'tbMessage'", TabLayout.class);
        target.recycleMessage = Utils.findRequiredViewAsType(source, R.id.recycle_message, "field 'recycleMessage'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind call fails the check above.
        this.target = null;

        target.titleBarMessage = null;
        target.tbMessage = null;
        target.recycleMessage = null;
        target.refreshLayout = null;

    }
}
