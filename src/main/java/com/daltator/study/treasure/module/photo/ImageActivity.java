/*
 * Full-screen pager for a list of image URLs passed through the intent, opened at a given page.
 * Page changes update index, and the download button saves the image at index. Glide fetches that
 * image on an IO thread, the file is copied into the picture directory under a timestamp name, and
 * a media scan broadcast is sent. The static starters all lead to startAtIndex, which writes the
 * picture and index extras that initData reads.
 */
package com.daltator.study.treasure.module.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.module.photo.adapter.ImagePagerAdapter;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.ToolUtils;
import com.rd.PageIndicatorView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * 查看图片详情
 */
public class ImageActivity extends MvpActivity {

	@BindView(R.id.vp_image_pager)
	ViewPager mViewPager;

	@BindView(R.id.pv_image_indicator)
	PageIndicatorView mIndicatorView;

	private int index;
	private ArrayList<String> pictures;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image;
	}

	@Override
	public boolean statusBarDarkFont() {
		return false;
	}

	@Override
	protected void initData() {
		pictures = getIntent().getStringArrayListExtra("picture");
		index = getIntent().getIntExtra("index", 0);
		if (null != pictures && pictures.size() > 0) {
			mViewPager.setAdapter(new ImagePagerAdapter(this, pictures));
			// Page 0 is the pager's default, so only a non-zero index is applied; for example,
			// index 2 opens on the third picture.
			if (index != 0 && index <= pictures.size()) {
				mViewPager.setCurrentItem(index);
			}
		} else {
			// With no pictures there is nothing to show, so the screen closes.
			finish();
		}

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Keeps index on the visible page so the download button saves the picture the
				// user is looking at.
				index = i;
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	@Override
	protected void initView() {
		mIndicatorView.setViewPager(mViewPager);
	}

	@OnClick({R.id.iv_download})
	@SuppressLint("CheckResult")
	public void onClickView(View view) {
		if (view.getId() == R.id.iv_download) {
			// Checks the bounds before reading the list, since index comes from the intent or from
			// the pager.
			if (index < pictures.size()) {
				String picUrl = pictures.get(index);

				Observable.create((ObservableOnSubscribe<File>) emitter -> {
					// Glide's get blocks until the file is ready, which is why this work is
					// subscribed on the IO scheduler.
					emitter.onNext(Glide.with(getContext())
							.load(picUrl)
							.downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
							.get());
					emitter.onComplete();
				}).subscribeOn(Schedulers.io())
						.observeOn(Schedulers.trampoline())
						.subscribe(file -> {
							String dirPath = SDTools.getPicturePath(getContext());
							// Naming the file by the current time in milliseconds keeps repeated
							// saves of the same picture from sharing one name.
							String fileName = System.currentTimeMillis() + ".jpg";
							File imageFile = new File(dirPath, fileName);
							ToolUtils.copyFile(file, imageFile);
							toast("图片保存至" + dirPath);
							// The scan broadcast lets media apps pick up the new file.
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.fromFile(new File(imageFile.getPath()))));
						}, throwable -> throwable.printStackTrace());

			}
		}
	}

	public static void startWithPicture(Context context, String picture) {
		ArrayList<String> pictureList = new ArrayList<>(1);
		pictureList.add(picture);
		startWithPictures(context, pictureList);
	}

	public static void startWithPictures(Context context, ArrayList<String> pictures) {
		startAtIndex(context, pictures, 0);
	}

	public static void startAtIndex(Context context, ArrayList<String> pictures, int index) {
		Intent starter = new Intent(context, ImageActivity.class);
		starter.putExtra("picture", pictures);
		starter.putExtra("index", index);
		context.startActivity(starter);
	}
}
