/*
 * Binds PaidBookActivity's views by id and routes back-button clicks to its onClickView through a
 * debouncing listener. unbind clears those references and the listener, and it may be called only
 * once.
 */
package com.daltator.study.treasure.module.paidBook;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;

public class PaidBookActivity_ViewBinding implements Unbinder {
	private PaidBookActivity target;

	private View viewBack;

	@UiThread
	public PaidBookActivity_ViewBinding(final PaidBookActivity target, View source) {
		this.target = target;

		View view;
		target.mRvPaidBook = Utils.findRequiredViewAsType(source, R.id.rv_paid_book, "field 'mRvPaidBook'", RecyclerView.class);
		target.mIvTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mIvTitle'", ImageView.class);
		// The back view is kept in viewBack so that unbind can still detach its listener after the
		// target's fields are nulled.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickView(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PaidBookActivity target = this.target;
		// A second unbind fails here because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvPaidBook = null;
		target.mIvTitle = null;
		target.mIvBack = null;

		viewBack.setOnClickListener(null);
		viewBack = null;
	}
}
