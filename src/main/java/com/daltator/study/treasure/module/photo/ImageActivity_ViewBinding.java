/*
 * Binds ImageActivity's pager and indicator by id and sends download-button clicks to onClickView
 * through a debouncing listener. unbind nulls those fields and removes the listener, and it fails
 * if called twice.
 */
package com.daltator.study.treasure.module.photo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.rd.PageIndicatorView;

public class ImageActivity_ViewBinding implements Unbinder {
	private ImageActivity target;

	private View viewDownload;

	@UiThread
	public ImageActivity_ViewBinding(final ImageActivity target, View source) {
		this.target = target;

		View view;
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_pager, "field 'mViewPager'", ViewPager.class);
		target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.pv_image_indicator, "field 'mIndicatorView'", PageIndicatorView.class);
		// The download view has no field on the activity, so it is held only here, letting unbind
		// remove its listener.
		view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClickView'");
		viewDownload = view;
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
		ImageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
		target.mIndicatorView = null;

		viewDownload.setOnClickListener(null);
		viewDownload = null;
	}
}
