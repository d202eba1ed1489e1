/*
 * Shows the user's purchased textbooks in a vertical list. On initData the screen shows a loading
 * state and asks the presenter for the list. The result arrives in showBooks, which refills the
 * shared books list behind the adapter, or in showError2. Each row's details and renew buttons
 * open another screen with that book's id, and the back button closes this one.
 */
package com.daltator.study.treasure.module.paidBook;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.paidBook.PaidBookBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.paidBook.adapter.PaidBookAdapter;
import com.daltator.study.treasure.module.paidBook.mvp.PaidBookContract;
import com.daltator.study.treasure.module.paidBook.mvp.PaidBookPresenter;
import com.daltator.study.treasure.module.vip.freedom.PadVipActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购买教材界面
 */
public class PaidBookActivity extends MvpActivity implements PaidBookContract.View {

	@MvpInject
	PaidBookPresenter presenter;

	@BindView(R.id.rv_paid_book)
	RecyclerView mRvPaidBook;

	@BindView(R.id.iv_title)
	ImageView mIvTitle;

	@BindView(R.id.iv_back)
	ImageView mIvBack;

	/**
	 * The adapter is given this same list in initView, and showBooks clears and refills it before
	 * notifying the adapter. showBooks therefore depends on initView having already created it.
	 */
	private List<PaidBookBean> books;
	private PaidBookAdapter adapter;
	private String bookId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_paid_book;
	}

	@Override
	protected void initData() {
		showLoading();
		presenter.loadPaidBooks();
	}

	@Override
	protected void initView() {
		books = new ArrayList<>();
		adapter = new PaidBookAdapter(books);
		mRvPaidBook.setLayoutManager(new LinearLayoutManager(this));
		mRvPaidBook.setAdapter(adapter);

		// Position i indexes books directly, and the clicked view's id picks the target. Details
		// opens PadMainActivity with the book name and id, renew opens PadVipActivity with the id
		// only, and other child ids do nothing.
		adapter.setOnItemChildClickListener((adapter, view, i) -> {
			SoundHelper.playButtonSound();
			PaidBookBean bean = books.get(i);
			Bundle bundle = new Bundle();
			switch (view.getId()) {
				case R.id.iv_details:
					bundle.putString("book_name", bean.getBookName());
					bundle.putString("book_id", bean.getBookId());
					startActivity(PadMainActivity.class, bundle);
					break;
				case R.id.iv_renew:
					bookId = bean.getBookId();
					bundle.putString("book_id", bookId);
					startActivity(PadVipActivity.class, bundle);
					break;
			}
		});
	}

	@OnClick({R.id.iv_back})
	public void onClickView(View v) {
		SoundHelper.playButtonSound();
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on the first start.
		RetrofitFactory.getInstance().postInBackground("XXB.HaveBuyCourseViewController");
	}

	@Override
	public void showBooks(List<PaidBookBean> books, String message) {
		// A null or empty result shows the empty state and leaves any rows already in the list
		// untouched.
		if (null != books && books.size() > 0) {
			this.books.clear();
			this.books.addAll(books);
			adapter.notifyDataSetChanged();
			showComplete();
		} else {
			showEmpty();
		}
	}

	@Override
	public void showError2(String errorMsg) {
		showError();
	}
}
