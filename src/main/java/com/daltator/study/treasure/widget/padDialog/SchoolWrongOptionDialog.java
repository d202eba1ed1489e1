/*
 * Builds an option dialog around a WrongOptionAdapter. setTitle and setList fill the views found
 * in the constructor. A row tap plays the button sound, marks that row, dismisses the dialog if
 * auto-dismiss is on, and then passes the position and the item to the optional listener. The
 * setters return the builder so calls can be chained before the dialog is shown.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.adapter.WrongOptionAdapter;

import java.util.List;

/**
 * 校内错题选项弹窗: a title over a list of BaseMenuItem options; a tap marks the option and reports
 * it.
 */
public final class SchoolWrongOptionDialog {

    public interface OnListener<T> {

        /**
         * 某个选项被选中
         */
        void onSelected(BaseDialog dialog, int position, T item);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        private final TextView titleView;
        private final WrongOptionAdapter adapter;

        private OnListener listener;
        /**
         * Defaults to true; false keeps the dialog open after a tap, so the marked row can still
         * change.
         */
        private boolean autoDismiss = true;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_school_wrong_option);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);

            titleView = findViewById(R.id.tv_title);
            RecyclerView recyclerView = findViewById(R.id.rv_option);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Starts with no data; rows appear only after setList.
            adapter = new WrongOptionAdapter(null);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                SoundHelper.playButtonSound();
                // Marks the tapped row before the dialog closes or the listener runs.
                adapter.setSelectedPosition(position);
                if (autoDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    // Passes whatever setList supplied at that position through the raw OnListener
                    // type, with no check against T.
                    listener.onSelected(getDialog(), position, adapter.getItem(position));
                }
            });
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        /**
         * Items are BaseMenuItem beans; each row shows getMenuText.
         */
        public Builder setList(List list) {
            adapter.setNewData(list);
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
