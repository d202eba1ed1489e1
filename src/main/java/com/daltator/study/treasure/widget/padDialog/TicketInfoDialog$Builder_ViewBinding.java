/*
 * Connects TicketInfoDialog.Builder to its inflated layout. The constructor stores the background,
 * the info container, the ticket block and the explanation text, and sends taps on the close and
 * exchange icons to the builder's onClickView. unbind clears the fields, detaches both listeners,
 * and may run only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public final class TicketInfoDialog$Builder_ViewBinding implements Unbinder {
  private TicketInfoDialog.Builder target;

  /**
   * The clickable views are kept apart from the target fields so that unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewIvClose;

  private View viewIvExchange;

  @UiThread
  public TicketInfoDialog$Builder_ViewBinding(final TicketInfoDialog.Builder target, View source) {
    this.target = target;

    View view;
    target.mIvTicketInfoBg = Utils.findRequiredViewAsType(source, R.id.iv_ticket_info_bg, "field 'mIvTicketInfoBg'", ImageView.class);
    // findRequiredView throws an exception naming the field if the layout lacks the id, so
    // construction fails instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    // Both icons share one debounced handler, which filters out rapid repeat taps, and onClickView
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLlTicketInfo = Utils.findRequiredViewAsType(source, R.id.ll_ticket_info, "field 'mLlTicketInfo'", LinearLayout.class);
    target.mRlTicket = Utils.findRequiredViewAsType(source, R.id.rl_ticket, "field 'mRlTicket'", RelativeLayout.class);
    target.mTvTicketExchangeExplain = Utils.findRequiredViewAsType(source, R.id.tv_ticket_exchange_explain, "field 'mTvTicketExchangeExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exchange, "field 'mIvExchange' and method 'onClickView'");
    target.mIvExchange = Utils.castView(view, R.id.iv_exchange, "field 'mIvExchange'", ImageView.class);
    viewIvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketInfoDialog.Builder target = this.target;
    // The target is nulled first, so a second unbind fails here and throws instead of reaching the
    // cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTicketInfoBg = null;
    target.mIvClose = null;
    target.mLlTicketInfo = null;
    target.mRlTicket = null;
    target.mTvTicketExchangeExplain = null;
    target.mIvExchange = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvExchange.setOnClickListener(null);
    viewIvExchange = null;
  }
}
