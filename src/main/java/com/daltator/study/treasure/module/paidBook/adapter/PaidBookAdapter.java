/*
 * Binds each purchased book to a row with a combined title, an optional expiry line, a rounded
 * cover image loaded over a placeholder, and two clickable child buttons whose clicks reach the
 * activity's item child listener.
 */
package com.daltator.study.treasure.module.paidBook.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.base.utils.GlideRoundTransform;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.paidBook.PaidBookBean;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

/**
 * 已购教材列表适配器
 */
public class PaidBookAdapter extends BaseQuickAdapter<PaidBookBean, BaseViewHolder> {

	public PaidBookAdapter(@Nullable List<PaidBookBean> data) {
		super(R.layout.item_paid_book, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, PaidBookBean item) {
		// The title joins the edition, book and subject names with a middle dot, so edition A,
		// book B and subject C give A·B·C.
		helper.setText(R.id.tv_book_name, item.getEditionName() +
				"·" +
				 item.getBookName() +
				 "·" +
				 item.getSubjectName());

		String expireTime = item.getExpirationDate();
		// Expiry text is written only when the date is non-empty; otherwise tv_expiration_time is
		// not touched here.
		if (StringUtil.isNotEmpty(expireTime)) {
			helper.setText(R.id.tv_expiration_time, mContext.getString(R.string.format_expire_time, expireTime));
		}

		ImageView ivPhoto = helper.getView(R.id.iv_book_photo);
		RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(5));
		Glide.with(mContext)
				.load(item.getCoverImageUrl())
				.placeholder(R.drawable.icon_placeholder)
				.apply(options)
				.into(ivPhoto);

		// Registering both ids lets the activity's listener tell details from renew by view id.
		helper.addOnClickListener(R.id.iv_details)
				.addOnClickListener(R.id.iv_renew);
	}
}
