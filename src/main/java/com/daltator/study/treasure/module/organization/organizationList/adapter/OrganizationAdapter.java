/*
 * Binds each OrganizationBean into one item_organization row. The icon is loaded through Glide,
 * with a fixed placeholder drawable until it loads. Five text views take the name, phone, address,
 * introduction text and introduction URL. Tapping the URL text plays the button sound and opens
 * TitleWebViewActivity on that address.
 */
package com.daltator.study.treasure.module.organization.organizationList.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.organization.OrganizationBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;

import java.util.List;

/**
 * 机构 Adapter
 */

public class OrganizationAdapter extends BaseQuickAdapter<OrganizationBean, BaseViewHolder> {

    public OrganizationAdapter(@Nullable List<OrganizationBean> organizationList) {
        super(R.layout.item_organization, organizationList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrganizationBean item) {
        ImageView iconImageView = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getIcon()).placeholder(R.drawable.ic_launcher_0817).into(iconImageView);
        helper.setText(R.id.tv_organ_name, item.getName())
                .setText(R.id.tv_organ_phone, item.getPhone())
                .setText(R.id.tv_organ_address, item.getAddress())
                .setText(R.id.tv_organ_explain, item.getIntroductionText())
                .setText(R.id.tv_organ_web, item.getIntroductionUrl());

        // The listener captures the item of this bind, so a tap always opens the link of the
        // organization currently shown in the row.
        helper.setOnClickListener(R.id.tv_organ_web, view -> {
            SoundHelper.playButtonSound();
            Intent intent = new Intent(mContext, TitleWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_address", "http://" + item.getIntroductionUrl());
            bundle.putString("web_title", item.getName());
            intent.putExtras(bundle);
            mContext.startActivity(intent, bundle);
        });
    }
}
