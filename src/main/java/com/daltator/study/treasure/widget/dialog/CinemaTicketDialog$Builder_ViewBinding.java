/*
 * Connects a CinemaTicketDialog.Builder to its layout: the constructor assigns the builder's
 * package-visible view fields and unbind drops them. The binding holds the builder only between
 * those two calls.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

/**
 * Fills the builder's five view fields from source. Each lookup fails if the id is missing from
 * the layout or the view has a different type.
 */
public final class CinemaTicketDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated call is detected.
     */
    private CinemaTicketDialog.Builder target;

    @UiThread
    public CinemaTicketDialog$Builder_ViewBinding(CinemaTicketDialog.Builder target, View source) {
        this.target = target;
        // Assigns the fields in order, so a lookup that throws leaves the later fields unset.
        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", ImageView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mRlTopView = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'mRlTopView'", RelativeLayout.class);
        target.mBtExchange = Utils.findRequiredViewAsType(source, R.id.bt_exchange, "field 'mBtExchange'", Button.class);
        target.mLlBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'mLlBottomView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CinemaTicketDialog.Builder target = this.target;
        // unbind works once only. Clearing target first makes any second call throw, and the
        // builder's view fields are then set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTopBg = null;
        target.mIvClose = null;
        target.mRlTopView = null;
        target.mBtExchange = null;
        target.mLlBottomView = null;
    }
}
