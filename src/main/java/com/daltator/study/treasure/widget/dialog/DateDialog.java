/*
 * Builds a date picker dialog with three LoopView wheels for year, month and day. Each wheel maps
 * a list position to a date by a fixed offset: the year position plus 1920, and the month and day
 * positions plus 1. The constructor fills the year and month wheels and registers the builder for
 * wheel scrolls and button clicks. It then preselects today's date through the same clamping
 * select methods that callers use. When the year or month wheel settles, the day wheel is refilled
 * with that month's length, and a confirm click reports the three positions converted back to
 * calendar values.
 */
package com.daltator.study.treasure.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.widget.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期选择对话框
 */
public final class DateDialog {

    public interface OnListener {

        /**
         * 选择日期后回调
         */
        void onConfirm(BaseDialog dialog, int year, int month, int day);

        /**
         * 点击取消后回调
         */
        void onCancel(BaseDialog dialog);

    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements LoopView.LoopScrollListener, View.OnClickListener {

        private final TextView cancelView;
        private final TextView confirmView;

        private final LoopView yearLoop;
        private final LoopView monthLoop;
        private final LoopView dayLoop;

        private OnListener listener;
        /**
         * Starts as true and this class never changes it, so each button click dismisses the
         * dialog before the listener is called.
         */
        private boolean dismissOnClick = true;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_date);

            TextView titleView = findViewById(R.id.tv_date_title);
            cancelView = findViewById(R.id.tv_date_cancel);
            confirmView = findViewById(R.id.tv_date_confirm);
            yearLoop = findViewById(R.id.lv_date_year);
            monthLoop = findViewById(R.id.lv_date_month);
            dayLoop = findViewById(R.id.lv_date_day);

            List<CharSequence> yearData = new ArrayList<>(10);
            // Years run from 1920 through 2099 inclusive, which gives 180 entries, so position p
            // on the year wheel always means year 1920 + p.
            for (int i = 1920; i <= 2099; i++) {
                yearData.add(i + " " + getString(R.string.common_year));
            }

            List<CharSequence> monthData = new ArrayList<>(12);
            for (int i = 1; i <= 12; i++) {
                monthData.add(i + " " + getString(R.string.common_month));
            }

            yearLoop.setData(yearData);
            monthLoop.setData(monthData);

            yearLoop.setLoopListener(this);
            monthLoop.setLoopListener(this);

            cancelView.setOnClickListener(this);
            confirmView.setOnClickListener(this);

            // 初始化日期
            Calendar calendar = Calendar.getInstance();
            selectYear(calendar.get(Calendar.YEAR));
            // Calendar.MONTH is zero-based, so 1 is added to produce the 1-12 value that
            // selectMonth expects.
            selectMonth(calendar.get(Calendar.MONTH) + 1);
            selectDay(calendar.get(Calendar.DAY_OF_MONTH));
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The string setters throw NumberFormatException for non-numeric text and accept leading
         * zeros, so "05" selects day 5.
         */
        public Builder setDay(String day) {
            return selectDay(Integer.parseInt(day));
        }

        public Builder setMonth(String month) {
            return selectMonth(Integer.parseInt(month));
        }

        public Builder setYear(String year) {
            return selectYear(Integer.parseInt(year));
        }

        /**
         * 选中天
         */
        public Builder selectDay(int day) {
            // Converts the 1-based day to a wheel position and clamps it into 0..size-1. For
            // example, day 31 on a 30-entry wheel becomes position 29, and day 0 or less becomes
            // position 0.
            day--;
            if (day < 0) {
                day = 0;
            } else if (day > dayLoop.getSize() - 1) {
                day = dayLoop.getSize() - 1;
            }
            dayLoop.setInitPosition(day);
            return this;
        }

        /**
         * 选择月
         */
        public Builder selectMonth(int month) {
            // Month 1-12 becomes position 0-11, and out-of-range values are clamped to the first
            // or last position rather than rejected.
            month--;
            if (month < 0) {
                month = 0;
            } else if (month > monthLoop.getSize() - 1) {
                month = monthLoop.getSize() - 1;
            }
            monthLoop.setInitPosition(month);
            return this;
        }

        /**
         * 选中年
         */
        public Builder selectYear(int year) {
            // Converts a calendar year to a wheel position by subtracting 1920. For example, 2024
            // becomes 104, 1900 is clamped to 0 (1920) and 2150 is clamped to 179 (2099).
            year = year - 1920;
            if (year < 0) {
                year = 0;
            } else if (year > yearLoop.getSize() - 1) {
                year = yearLoop.getSize() - 1;
            }
            yearLoop.setInitPosition(year);
            return this;
        }

        @Override
        public void onItemSelect(LoopView loopView, int position) {
            // Only the year and month wheels register this listener, and both branches set the
            // calendar to the first day of the selected month. The month wheel position is
            // zero-based, which matches Calendar's month numbering, so it is passed without
            // adjustment.
            Calendar oldCalendar = Calendar.getInstance(Locale.CHINA);

            if (loopView == yearLoop) {
                oldCalendar.set(yearLoop.getSelectedItem() + 1920, monthLoop.getSelectedItem(), 1);
            } else if (loopView == monthLoop) {
                oldCalendar.set(yearLoop.getSelectedItem() + 1920, monthLoop.getSelectedItem(), 1);
            }

            // getActualMaximum gives the month length for that year: position 1 (February) yields
            // 29 in 2024 and 28 in 2023. The day wheel is then rebuilt with that many entries.
            int monthDay = oldCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<CharSequence> dayData = new ArrayList<>(monthDay);
            for (int i = 1; i <= monthDay; i++) {
                dayData.add(i + " " + getString(R.string.common_day));
            }
            dayLoop.setData(dayData);
        }

        @Override
        public void onClick(View view) {
            SoundHelper.playButtonSound();
            // Dismissal comes before the listener check, so both buttons close the dialog even
            // when no listener is set.
            if (dismissOnClick) {
                dismiss();
            }

            if (listener == null) {
                return;
            }

            if (view == confirmView) {
                // Wheel positions are converted back to calendar values, so year position 104,
                // month position 2 and day position 14 report 2024, 3 and 15.
                listener.onConfirm(getDialog(),
                        yearLoop.getSelectedItem() + 1920,
                        monthLoop.getSelectedItem() + 1,
                        dayLoop.getSelectedItem() + 1);
            } else if (view == cancelView) {
                listener.onCancel(getDialog());
            }
        }

        public Builder setDate(String date) {
            // Two formats are recognized: eight digits such as 20240315, and dashed such as
            // 2024-03-15. Any other string leaves the selection unchanged. Each part passes
            // through the clamping select methods, so 20241340 selects December and the last day
            // entry.
            if (date.matches("\\d{8}")) {
                setYear(date.substring(0, 4));
                setMonth(date.substring(4, 6));
                setDay(date.substring(6, 8));
            } else if (date.matches("\\d{4}-\\d{2}-\\d{2}")) {
                setYear(date.substring(0, 4));
                setMonth(date.substring(5, 7));
                setDay(date.substring(8, 10));
            }
            return this;
        }
    }
}
