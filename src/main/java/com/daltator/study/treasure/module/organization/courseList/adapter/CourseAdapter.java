/*
 * Fills each grid cell of the organization course list from one course bean. The icon is loaded
 * with Glide, falling back to a placeholder, and four text fields show the name, subject,
 * description and URL. Tapping the URL text opens an in-app web page titled with the course name.
 */
package com.daltator.study.treasure.module.organization.courseList.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.organization.OrganizationCourseBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.webView.title.TitleWebViewActivity;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<OrganizationCourseBean, BaseViewHolder> {

    public CourseAdapter(@Nullable List<OrganizationCourseBean> data) {
        super(R.layout.item_organization_course, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrganizationCourseBean item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(item.getIcon()).placeholder(R.drawable.ic_launcher_0817).into(ivIcon);
        helper.setText(R.id.tv_course_name, item.getCourseName())
            .setText(R.id.tv_course_address, item.getSubjectName())
            .setText(R.id.tv_course_explain, item.getCourseDesc())
            .setText(R.id.tv_course_web, item.getCourseUrl());
        // The listener is set again on every bind and captures that call's item, so a recycled
        // cell always opens the course it currently shows.
        helper.setOnClickListener(R.id.tv_course_web, (view) -> {
            SoundHelper.playButtonSound();
            Intent intent = new Intent(mContext, TitleWebViewActivity.class);
            Bundle bundle = new Bundle();
            // The stored URL gets the http scheme prepended, so the bean's value is expected
            // without one; a value that already carries a scheme would end up with two.
            bundle.putString("web_address", "http://" + item.getCourseUrl());
            bundle.putString("web_title", item.getCourseName());
            intent.putExtras(bundle);
            mContext.startActivity(intent, bundle);
        });
    }
}
