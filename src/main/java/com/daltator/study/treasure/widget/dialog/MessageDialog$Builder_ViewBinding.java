/*
 * Connects a MessageDialog.Builder to its layout under ButterKnife's Unbinder contract. The
 * constructor looks up the title, message, close, cancel and confirm views in the source view and
 * stores them in the builder's fields. It routes clicks on the last three to the builder's
 * onClickView. Those three clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the builder's fields and these references once, and a second call
 * throws.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.base.view.SmartTextView;
import com.daltator.study.treasure.R;

public final class MessageDialog$Builder_ViewBinding implements Unbinder {
    private MessageDialog.Builder target;

    private View closeView;

    private View cancelView;

    private View confirmView;

    @UiThread
    public MessageDialog$Builder_ViewBinding(final MessageDialog.Builder target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if an id is missing from the source layout or the view
        // has another type. A mismatched layout therefore fails at binding time rather than on
        // first use.
        target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", SmartTextView.class);
        target.mTvMessageMessage = Utils.findRequiredViewAsType(source, R.id.tv_message_message, "field 'mTvMessageMessage'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_cancel, "field 'mTvMessageCancel' and method 'onClickView'");
        target.mTvMessageCancel = Utils.castView(view, R.id.tv_message_cancel, "field 'mTvMessageCancel'", SmartTextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_confirm, "field 'mTvMessageConfirm' and method 'onClickView'");
        target.mTvMessageConfirm = Utils.castView(view, R.id.tv_message_confirm, "field 'mTvMessageConfirm'", SmartTextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        MessageDialog.Builder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes a repeated unbind call hit the exception above.
        this.target = null;

        target.mTvMessageTitle = null;
        target.mTvMessageMessage = null;
        target.mIvClose = null;
        target.mTvMessageCancel = null;
        target.mTvMessageConfirm = null;

        // Listeners are removed through the views stored in this class, because the builder's
        // matching fields have just been set to null.
        closeView.setOnClickListener(null);
        closeView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
