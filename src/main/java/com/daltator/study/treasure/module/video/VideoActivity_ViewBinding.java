/*
 * ButterKnife view binding for VideoActivity. The constructor looks up each required view in the
 * source layout and assigns it to the activity's fields. It also attaches a debouncing click
 * listener on rl_option that calls onClickView. unbind reverses this by nulling the fields and
 * detaching the listener, and it works only once.
 */
package com.daltator.study.treasure.module.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.widget.MyJzvdStd;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View optionView;

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'myJzvdStd'", MyJzvdStd.class);
    target.mTvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'mTvVideoName'", TextView.class);
    target.mRlVideoInfo = Utils.findRequiredViewAsType(source, R.id.rl_video_info, "field 'mRlVideoInfo'", RelativeLayout.class);
    target.mIvExamText = Utils.findRequiredViewAsType(source, R.id.iv_exam_text, "field 'mIvExamText'", ImageView.class);
    target.mRlExamInfo = Utils.findRequiredViewAsType(source, R.id.rl_exam_info, "field 'mRlExamInfo'", RelativeLayout.class);
    // The option view is kept in a field so that unbind can remove its listener later.
    optionView = Utils.findRequiredView(source, R.id.rl_option, "field 'mRlOption' and method 'onClickView'");
    target.mRlOption = Utils.castView(optionView, R.id.rl_option, "field 'mRlOption'", RelativeLayout.class);

      // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap calls
      // onClickView only once.
      optionView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
              target.onClickView(clickedView);
          }
      });
  }

  @Override
  @CallSuper
  public void unbind() {
      VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw the IllegalStateException above.
    this.target = null;

    target.myJzvdStd = null;
    target.mTvVideoName = null;
    target.mRlVideoInfo = null;
    target.mIvExamText = null;
    target.mRlExamInfo = null;
    target.mRlOption = null;

      optionView.setOnClickListener(null);
      optionView = null;
  }
}
