/*
 * Shows the footer for a pull-up-to-load-more list. It shows a text label that changes with the
 * loading state and an animated loading image. The refresh layout calls onStateChanged as the
 * gesture moves through states, then onFinish once loading ends. Both methods write into the label
 * found during construction.
 */
package com.daltator.study.treasure.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltator.study.treasure.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MyFootView extends SimpleComponent {
    /**
     * These are the labels shown in the footer for the pulling, release, loading, success and
     * failure states. They are public and not final, so other code can replace the text.
     */
    public static String REFRESH_FOTTER_PULLING = "上拉可以加载更多";
    public static String REFRESH_FOTTER_RELEASE = "释放立即加载更多";
    public static String REFRESH_FOTTER_LOADING = "正在加载更多...";
    public static String REFRESH_FOTTER_FINISH = "加载更多成功";
    public static String REFRESH_FOTTER_FAILED = "加载更多失败";
    private TextView mTitleText;
    private ImageView imageView;

    public MyFootView(Context context) {
        this(context,null);
    }

    public MyFootView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this view as its root, so its children attach directly here.
        // The TextView and ImageView are then found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.miyuan_refresh_head, this);
        mTitleText = view.findViewById(R.id.textView);
        imageView = view.findViewById(R.id.imageView);

        // Loads the animated drawable into the image once, at construction. Both listener methods
        // return false, so Glide still sets the image on success and handles failure in its
        // default way.
        Glide.with(getContext()).load(R.drawable.gif_loading).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_FOTTER_FINISH);
        } else {
            mTitleText.setText(REFRESH_FOTTER_FAILED);
        }

        super.onFinish(layout, success);
        return 500;
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Any other state, such as None, leaves the last label unchanged.
        switch (newState) {
            case PullUpToLoad: mTitleText.setText(REFRESH_FOTTER_PULLING); break;
            case Loading: mTitleText.setText(REFRESH_FOTTER_LOADING); break;
            case ReleaseToLoad: mTitleText.setText(REFRESH_FOTTER_RELEASE); break;
        }
    }
}
