/*
 * Offers two options of which only one can be chosen, and stores the chosen one. The constructor
 * preselects from the stored flag, taps on an option only move the selection highlight, and the
 * confirm button writes the flag and dismisses.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.NoClearSPUtils;

import androidx.fragment.app.FragmentActivity;

/**
 * 书写方式提示: shown on the first handwriting exercise and from its help button. The user picks
 * writing with a finger or with a stylus; the choice is kept under "type_write_type" (true = stylus),
 * which the doodle board and its scroll view read.
 */
public class SetWritTypeTipsDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        private final View mLlHand;
        private final View mLlPencil;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_set_writ_type_tips);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            mLlHand = findViewById(R.id.ll_write_hand);
            mLlPencil = findViewById(R.id.ll_write_pencil);
            // Preselects from the stored choice, with false (finger) as the default.
            selectPencil((boolean) NoClearSPUtils.get(activity, "type_write_type", false));
            mLlHand.setOnClickListener(this);
            mLlPencil.setOnClickListener(this);
            findViewById(R.id.tv_write_type_sure).setOnClickListener(this);
        }

        private void selectPencil(boolean pencil) {
            // Keeps exactly one option selected at a time; the stylus view's state is what gets
            // saved.
            mLlHand.setSelected(!pencil);
            mLlPencil.setSelected(pencil);
        }

        @Override
        public void onClick(View view) {
            // Every click, including confirm, plays the button sound first.
            SoundHelper.playButtonSound();
            int id = view.getId();
            if (id == R.id.ll_write_hand) {
                selectPencil(false);
            } else if (id == R.id.ll_write_pencil) {
                selectPencil(true);
            } else if (id == R.id.tv_write_type_sure) {
                // Only this branch writes the key, so tapping the options alone stores nothing.
                NoClearSPUtils.put(getContext(), "type_write_type", mLlPencil.isSelected());
                dismiss();
            }
        }
    }
}
