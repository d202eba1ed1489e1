/*
 * Binds the views of the dress-up dialog layout to the fields of MyDressUpDialog.Builder and sends
 * clicks on eight of them to its onClickView method, then undoes that wiring on unbind. The
 * constructor looks up each view by id in the source view, casts it to the field's type and
 * assigns it. It also keeps the clickable views in its own fields so that unbind can later remove
 * their listeners. unbind clears the stored target first, so it works once and a second call
 * throws.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.refreshHorizontal.SmartRefreshHorizontal;

/**
 * Implements ButterKnife's Unbinder. It is created with the target Builder and the view to search,
 * and it holds the click listeners it installs until unbind removes them.
 */
public final class MyDressUpDialog$Builder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the binding as already released.
   */
  private MyDressUpDialog.Builder target;

  /**
   * Each of these eight fields keeps one clickable view so that unbind can remove its listener.
   * They are never handed to the target.
   */
  private View viewClose;

  private View viewLeft;

  private View viewRight;

  private View viewExchangeExplain;

  private View viewTabMy1;

  private View viewTabExchange1;

  private View viewTabMy2;

  private View viewTabExchange2;

  @UiThread
  public MyDressUpDialog$Builder_ViewBinding(MyDressUpDialog.Builder target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step, for views that have no
    // click handler.
    target.mIvDressUpBg = Utils.findRequiredViewAsType(source, R.id.iv_dress_up_bg, "field 'mIvDressUpBg'", ImageView.class);
    View view;
    // A clickable view takes two steps: it is found once, cast for the target field, and the same
    // View is used both for the listener and for the field kept here.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickView'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewClose = view;
    // DebouncingOnClickListener ignores further clicks for a short moment after one is handled, so
    // a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight listeners forward to the same onClickView, which tells the views apart by
        // their id.
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickView'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mRvExchange = Utils.findRequiredViewAsType(source, R.id.rv_exchange, "field 'mRvExchange'", RecyclerView.class);
    target.mRvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'mRvMy'", RecyclerView.class);
    target.mLlExchangeExplain = Utils.findRequiredViewAsType(source, R.id.ll_exchange_explain, "field 'mLlExchangeExplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClickView'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mLlMyCoin = Utils.findRequiredViewAsType(source, R.id.ll_my_coin, "field 'mLlMyCoin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_explain, "field 'mTvExchangeExplain' and method 'onClickView'");
    target.mTvExchangeExplain = Utils.castView(view, R.id.tv_exchange_explain, "field 'mTvExchangeExplain'", TextView.class);
    viewExchangeExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_my_1, "field 'mIvTabMy1' and method 'onClickView'");
    target.mIvTabMy1 = Utils.castView(view, R.id.iv_tab_my_1, "field 'mIvTabMy1'", ImageView.class);
    viewTabMy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mLlTabSelectMy = Utils.findRequiredViewAsType(source, R.id.ll_tab_select_my, "field 'mLlTabSelectMy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tab_exchange_1, "field 'mIvTabExchange1' and method 'onClickView'");
    target.mIvTabExchange1 = Utils.castView(view, R.id.iv_tab_exchange_1, "field 'mIvTabExchange1'", ImageView.class);
    viewTabExchange1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mLlTabSelectExchange = Utils.findRequiredViewAsType(source, R.id.ll_tab_select_exchange, "field 'mLlTabSelectExchange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_tab_my_2, "field 'mIvTabMy2' and method 'onClickView'");
    target.mIvTabMy2 = Utils.castView(view, R.id.iv_tab_my_2, "field 'mIvTabMy2'", ImageView.class);
    viewTabMy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tab_exchange_2, "field 'mIvTabExchange2' and method 'onClickView'");
    target.mIvTabExchange2 = Utils.castView(view, R.id.iv_tab_exchange_2, "field 'mIvTabExchange2'", ImageView.class);
    viewTabExchange2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mLlTabSelectExplain = Utils.findRequiredViewAsType(source, R.id.ll_tab_select_explain, "field 'mLlTabSelectExplain'", LinearLayout.class);
    target.mRlTabView = Utils.findRequiredViewAsType(source, R.id.rl_tab_view, "field 'mRlTabView'", RelativeLayout.class);
    target.mSrhExchange = Utils.findRequiredViewAsType(source, R.id.srh_exchange, "field 'mSrhExchange'", SmartRefreshHorizontal.class);
    target.mSrhMy = Utils.findRequiredViewAsType(source, R.id.srh_my, "field 'mSrhMy'", SmartRefreshHorizontal.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mTvCoin'", TextView.class);
  }

  /**
   * Releases the binding in a fixed order: it clears the target reference, then sets every bound
   * field to null, then detaches and drops the listeners.
   */
  @Override
  public void unbind() {
    MyDressUpDialog.Builder target = this.target;
    // A second call finds target already null and throws here, without touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the Builder's view fields are null, so any later use of them in the Builder
    // fails.
    target.mIvDressUpBg = null;
    target.mIvClose = null;
    target.mIvLeft = null;
    target.mRvExchange = null;
    target.mRvMy = null;
    target.mLlExchangeExplain = null;
    target.mIvRight = null;
    target.mLlMyCoin = null;
    target.mTvExchangeExplain = null;
    target.mIvTabMy1 = null;
    target.mLlTabSelectMy = null;
    target.mIvTabExchange1 = null;
    target.mLlTabSelectExchange = null;
    target.mIvTabMy2 = null;
    target.mIvTabExchange2 = null;
    target.mLlTabSelectExplain = null;
    target.mRlTabView = null;
    target.mSrhExchange = null;
    target.mSrhMy = null;
    target.mTvCoin = null;

    // Removing each listener stops these views from calling onClickView on the released target.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewExchangeExplain.setOnClickListener(null);
    viewExchangeExplain = null;
    viewTabMy1.setOnClickListener(null);
    viewTabMy1 = null;
    viewTabExchange1.setOnClickListener(null);
    viewTabExchange1 = null;
    viewTabMy2.setOnClickListener(null);
    viewTabMy2 = null;
    viewTabExchange2.setOnClickListener(null);
    viewTabExchange2 = null;
  }
}
