/*
 * Adapter base whose ViewHolders are inner classes. Each holder inflates its layout through the
 * adapter's context and attached RecyclerView, while the adapter only wires item clicks and
 * forwards binding. While attached, the adapter keeps its RecyclerView, gives it a default
 * LinearLayoutManager when none is set, and passes the RecyclerView to the item click listener.
 */
package com.daltator.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类
 * <p>
 * Each holder inflates its own layout and binds its row in onBindView.
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** 上下文对象 */
    private final Context mContext;

    /** RecyclerView 对象, set while attached */
    private RecyclerView mRecyclerView;

    /** 条目点击监听器 */
    private OnItemClickListener mItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (mItemClickListener != null) {
            // The holder is its own click listener and is set again on each bind. Rows bound
            // before setOnItemClickListener have no click handler until they are bound again.
            holder.itemView.setOnClickListener(holder);
        }
        holder.onBindView(position);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 设置 RecyclerView 条目点击监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // 用户设置了布局管理器就不再设置默认的
        if (recyclerView.getLayoutManager() == null) {
            // If createLayoutManager returns null, the RecyclerView is left without a layout
            // manager.
            RecyclerView.LayoutManager layoutManager = createLayoutManager(mContext);
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cleared on detach. Inflation and click callbacks made after this see null.
        mRecyclerView = null;
    }

    /**
     * 生成默认的布局管理器, used when the RecyclerView has none
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * ViewHolder 基类; inflates its layout into the adapter's RecyclerView
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // Inflated against the attached RecyclerView so the row's layout_ attributes apply.
            // attachToRoot is false because the RecyclerView adds the row itself.
            super(LayoutInflater.from(mContext).inflate(id, mRecyclerView, false));
        }

        /**
         * 绑定数据
         */
        public abstract void onBindView(int position);

        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null && v == itemView) {
                // The check v == itemView keeps clicks on child views that share this listener
                // from counting as row clicks. getLayoutPosition is the row's position in the
                // current layout.
                mItemClickListener.onItemClick(mRecyclerView, itemView, getLayoutPosition());
            }
        }
    }

    /**
     * RecyclerView 条目点击监听类
     */
    public interface OnItemClickListener {

        /**
         * 当 RecyclerView 某个条目被点击时回调
         *
         * @param recyclerView RecyclerView 对象
         * @param itemView     被点击的条目对象
         * @param position     被点击的条目位置
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
