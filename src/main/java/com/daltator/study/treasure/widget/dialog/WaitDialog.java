/*
 * Shows a loading dialog with an animated image and an optional message line. Unlike the other
 * dialogs here, it looks up its two views with findViewById after setContentView and keeps them in
 * final fields. It is set cancelable but not cancelled by touches outside it, and the message line
 * hides itself when given null.
 */
package com.daltator.study.treasure.widget.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;

/**
 * 等待弹窗
 *
 */

public final class WaitDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<WaitDialog.Builder> {

        private final ImageView loadingView;
        private final TextView messageView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setCancelable(true);
            // 设置背景暗色
            setBackgroundDimEnabled(0.8f);

            setCanceledOnTouchOutside(false);
            messageView = (TextView) findViewById(R.id.tv_wait_message);
            loadingView = (ImageView) findViewById(R.id.img_loading);

            // Both callbacks return false, which tells Glide the event was not handled. Glide then
            // still applies the loaded animation, or its own failure handling, to loadingView.
            Glide.with(getContext())
                    .load(R.drawable.gif_loading)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean b) {
                            return false;
                        }

        }).into(loadingView);


        }

        public Builder setMessage(CharSequence message) {
            messageView.setText(message);
            // Passing null hides the line with GONE, which also removes its space. Any non-null
            // text shows it, so setMessage(null) followed by setMessage("Loading") makes the line
            // visible again.
            messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessageRes(@StringRes int id){
            return setMessage(getString(id));
        }

    }
}
