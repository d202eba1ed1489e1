/*
 * Wires the views of the mail dialog layout into a MangoMailDialog.Builder and later releases
 * them. The constructor looks up each required view by id in the source view, assigns it to the
 * builder's fields and routes close-button clicks to onClickView. unbind reverses this and may be
 * called only once.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MangoMailDialog$Builder_ViewBinding implements Unbinder {
  private MangoMailDialog.Builder target;

  /**
   * Kept so unbind can detach the click listener after the builder's fields are cleared.
   */
  private View closeView;

  @UiThread
  public MangoMailDialog$Builder_ViewBinding(final MangoMailDialog.Builder target, View source) {
    this.target = target;

    View view;
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_mail_bg, "field 'mIvBg'", ImageView.class);
    target.mRvMail = Utils.findRequiredViewAsType(source, R.id.rv_mail, "field 'mRvMail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // close reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mMiMsgTab = Utils.findRequiredViewAsType(source, R.id.mi_msg_tab, "field 'mMiMsgTab'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MangoMailDialog.Builder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mRvMail = null;
    target.mIvClose = null;
    target.mRefreshLayout = null;
    target.mMiMsgTab = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
