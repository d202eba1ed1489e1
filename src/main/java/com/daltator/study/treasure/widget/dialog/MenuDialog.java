/*
 * Builds a list menu dialog from a RecyclerView of items with a cancel view below, using the
 * bottom animation style by default. The builder's adapter shows each item's menu text if it is a
 * BaseMenuItem and its toString otherwise. It draws a separator under every row except the last.
 * Item and cancel clicks play the button sound, dismiss the dialog and then report to the
 * listener. Item clicks pass both the position and the adapter's item at that position.
 */
package com.daltator.study.treasure.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.base.base.BaseDialog;
import com.daltator.base.base.BaseRecyclerViewAdapter;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.common.my.MyRecyclerViewAdapter;
import com.daltator.study.treasure.helper.SoundHelper;

import java.util.List;

public final class MenuDialog {
    /**
     * The builder stores this listener as a raw type, so T is not checked against the items given
     * to setData.
     */
    public interface OnListener<T> {

        /**
         * 某个item被点击
         */
        void onItemClick(BaseDialog dialog, int position, T item);

        /**
         * 点击对话框取消按钮时回调
         */
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

        private final RecyclerView recyclerView;
        private final TextView cancelView;

        private final MenuAdapter adapter;

        private OnListener listener;
        /**
         * Starts as true and this class never changes it, so each item or cancel click dismisses
         * the dialog.
         */
        private boolean dismissOnClick = true;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);

            recyclerView = findViewById(R.id.rv_menu_list);
            cancelView = findViewById(R.id.tv_menu_cancel);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MenuAdapter(getContext());
            adapter.setOnItemClickListener(this);
            recyclerView.setAdapter(adapter);

            cancelView.setOnClickListener(this);
        }

        /**
         * Takes a raw list whose items may be any objects, because the adapter renders
         * BaseMenuItem instances by their menu text and anything else by toString.
         */
        public Builder setData(List list) {
            adapter.setData(list);
            return this;
        }

        public Builder setCancelText(CharSequence text) {
            cancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only exact CENTER or CENTER_VERTICAL values trigger the switch, so combined flags such
         * as CENTER | TOP do not match. The parent gravity is applied in every case.
         */
        @Override
        public Builder setGravity(int gravity) {
            // 居中显示时清空取消文字并换用居中动画
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setCancelText(null);
                setAnimStyle(BaseDialog.AnimStyle.CENTER);
            }
            super.setGravity(gravity);
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            SoundHelper.playButtonSound();
            if (dismissOnClick) {
                dismiss();
            }
            if (listener != null) {
                // Dismissal runs before this callback, and the item passed is whatever the adapter
                // holds at the clicked position.
                listener.onItemClick(getDialog(), position, adapter.getItem(position));
            }

        }

        @Override
        public void onClick(View view) {
            SoundHelper.playButtonSound();
            if (dismissOnClick) {
                dismiss();
            }

            // Dismissal does not depend on which view was clicked; only the cancel view leads to
            // onCancel.
            if (view == cancelView) {
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }

    }

    /**
     * Holds untyped items so that BaseMenuItem objects and plain values can share one list.
     */
    private static final class MenuAdapter extends MyRecyclerViewAdapter<Object> {

        private MenuAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        final class ViewHolder extends MyRecyclerViewAdapter.ViewHolder {

            private final TextView nameView;
            private final View lineView;

            ViewHolder() {
                super(R.layout.item_menu);
                nameView = (TextView) findViewById(R.id.tv_menu_name);
                lineView = findViewById(R.id.v_menu_line);
            }

            @Override
            public void onBindView(int position) {
                CharSequence name = getItem(position) instanceof BaseMenuItem ? ((BaseMenuItem) getItem(position)).getMenuText() : getItem(position).toString();
                nameView.setText(name);

                // 分割线逻辑
                // 第一个且只有一项时隐藏
                if (position == 0) {
                    if (getItemCount() == 1) {
                        lineView.setVisibility(View.GONE);
                    } else {
                        lineView.setVisibility(View.VISIBLE);
                    }
                } else if (position == getItemCount() - 1) {
                    // 如果是最后一个就隐藏
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
