/*
 * Shows image paths or URLs in a three-column grid, one cell per item, with a check box that is
 * ticked when the item also appears in the selected list passed to the constructor. Holder
 * creation and item lookup go through MyRecyclerViewAdapter. Each ViewHolder inflates item_photo
 * and fills its views from the item at the bound position.
 */
package com.daltator.study.treasure.module.photo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyRecyclerViewAdapter;

import java.util.List;

/**
 * 图片列表adapter
 */
public final class PhotoAdapter extends MyRecyclerViewAdapter<String> {

    /**
     * The field is assigned straight from the constructor argument and only read, so changes the
     * caller makes to that list show on the next bind.
     */
    private final List<String> photos;

    /**
     * 图片列表构造方法
     *
     * @param context 上下文
     * @param photos  已选中的图片集合
     */
    public PhotoAdapter(Context context, List<String> photos) {
        super(context);
        this.photos = photos;
    }

    /**
     * 创建布局管理器
     *
     * @param context 上下文
     * @return 布局管理器
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Three columns, so for example item 4 lands in the second row, first column.
        return new GridLayoutManager(context, 3);
    }

    /**
     * 创建viewHolder
     *
     * @param parent   父布局
     * @param viewType 视图类型
     * @return ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * 图片列表ViewHolder
     */
    final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_photo_image)
        ImageView mImageView;

        @BindView(R.id.iv_photo_check)
        CheckBox mCheckBox;

        ViewHolder() {
            super(R.layout.item_photo);
        }

        /**
         * 绑定数据
         *
         * @param position 位置
         */
        @Override
        public void onBindView(int position) {
            Glide.with(PhotoAdapter.this.getContext())
                    .load(PhotoAdapter.this.getItem(position))
                    .into(mImageView);
            // contains compares with equals, so a cell is ticked only when the selected list holds
            // an equal string. The state is set on every bind, so a recycled cell does not keep an
            // old tick.
            mCheckBox.setChecked(photos.contains(PhotoAdapter.this.getItem(position)));
        }
    }
}
