/*
 * Binds each SchoolWrongBean to an item_school_wrong row: a formatted creation time, a horizontal
 * strip of photos drawn by a nested WrongPhotoAdapter, and a background, icon and status text
 * picked from the item's status. Tapping a photo opens ImageActivity at that photo's index over
 * the same photo list. Clicks on the iv_strong icon are registered as child clicks, so the host
 * receives them through the adapter's item child click listener rather than here.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.entity.wrongQuestion.SchoolWrongBean;
import com.daltator.study.treasure.module.photo.ImageActivity;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SchoolWrongAdapter extends BaseQuickAdapter<SchoolWrongBean, BaseViewHolder> {
    
    public SchoolWrongAdapter(@Nullable List<SchoolWrongBean> data) {
        super(R.layout.item_school_wrong, data);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, SchoolWrongBean item) {
        
        //时间
        helper.setText(R.id.tv_time, DateUtils.formatDate(item.getCreatedTime(), DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN));
        
        //图片
        RecyclerView rvPhoto = helper.getView(R.id.rv_photo);
        String images = item.getImages();
        List<String> listPic = new ArrayList<>();
        // The images field holds URLs separated by a comma and a space. "a.jpg, b.jpg" gives two
        // entries, while "a.jpg,b.jpg" has no ", " and stays a single entry. When
        // StringUtil.isNotEmpty rejects the value, the list stays empty and the strip shows
        // nothing.
        if (StringUtil.isNotEmpty(images)) {
            listPic.clear();
            if (images.contains(", ")) {
                listPic.addAll(Arrays.asList(images.split(", ")));
            } else {
                listPic.add(images);
            }
        }
        // A fresh photo adapter and layout manager are built on every bind, so a recycled row
        // never keeps the previous item's photos.
        BaseQuickAdapter adapter = new WrongPhotoAdapter(listPic);
        rvPhoto.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvPhoto.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The cast holds because listPic is created as an ArrayList. The tapped position
            // becomes the starting index.
            ImageActivity.startAtIndex(mContext, (ArrayList<String>) listPic, position);
        });
        
        //状态
        int status = item.getStatus();
        
        TextView tvStatus = helper.getView(R.id.tv_status_tips);
        ImageView ivStrong = helper.getView(R.id.iv_strong);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        
        Resources resources = mContext.getResources();
        
        // Statuses 0 and 1 show the str_school_wrong_converting text on background 2. Statuses 2
        // and 4 show only the iv_strong icon. Any other value shows the item's button title in the
        // my_coupon_button_text colour.
        switch (status) {
            case 0:
            case 1:
                llContent.setBackgroundResource(R.drawable.ic_school_wrong_item_bg_2);
                
                // Each branch sets the visibility of both views, because rows are recycled and
                // would otherwise keep the previous item's icon or text.
                ivStrong.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(R.string.str_school_wrong_converting);
                tvStatus.setTextColor(resources.getColor(R.color.pad_home_title_text));
                
                break;
            case 2:
            case 4:
                llContent.setBackgroundResource(R.drawable.ic_school_wrong_item_bg_1);
                
                ivStrong.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                
                break;
            default:
                //其他状态显示按钮标题
                llContent.setBackgroundResource(R.drawable.ic_school_wrong_item_bg_1);
                
                ivStrong.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(item.getButtonTitle());
                tvStatus.setTextColor(resources.getColor(R.color.my_coupon_button_text));
                break;
        }
        
        helper.addOnClickListener(R.id.iv_strong);
    }
}
