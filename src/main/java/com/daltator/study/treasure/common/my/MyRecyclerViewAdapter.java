/*
 * Generic list adapter that keeps a list of items, reports its size to the base adapter and gives
 * its view holders ButterKnife binding on their item view. Callers pass the list in through
 * setData, which also refreshes every row. A null list shows zero rows.
 */
package com.daltator.study.treasure.common.my;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.daltator.base.base.BaseRecyclerViewAdapter;

import java.util.List;

public abstract class MyRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<T> data;

    public MyRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    /**
     * Position must be from 0 to getItemCount() minus 1. Before setData has been given a list,
     * data is null and this call throws a NullPointerException.
     */
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        this.data = data;
        // Refreshes every row, because the whole list reference may have changed.
        notifyDataSetChanged();
    }

    public class SimpleHolder extends ViewHolder {
        @Override
        public void onBindView(int position) {
        }

        protected SimpleHolder() {
            super(0);
        }
    }

    public abstract class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public ViewHolder(@LayoutRes int layoutRes) {
            super(layoutRes);
            ButterKnife.bind(this, itemView);
        }
    }

}
