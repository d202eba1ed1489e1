/*
 * Supplies a ViewPager with one zoomable PhotoView page per image URL, and each page's image is
 * loaded through Glide only when the pager asks for that page. The page view itself serves as the
 * key object, so instantiateItem, isViewFromObject and destroyItem agree by identity. A tap on any
 * page finishes the hosting activity.
 */
package com.daltator.study.treasure.module.photo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter implements View.OnClickListener {

    private final Activity activity;
    private final List<String> imageUrls;

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView that instantiateItem returned, so removing it undoes that
        // method's addView.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView mImageView = new PhotoView(activity);
        mImageView.setOnClickListener(this);

        Glide.with(container.getContext())
                .load(imageUrls.get(position))
                .into(mImageView);

        container.addView(mImageView);
        return mImageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == o;
    }

    @Override
    public void onClick(View v) {
        // Skips a second finish call when a tap arrives while the activity is already closing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
