/*
 * Shows a calendar dialog for picking one day from tomorrow onward and returns it as a
 * year-month-day string. The Builder's constructor inflates the layout, limits the range and
 * registers listeners. A selection updates the date label and shows the commit button, and the
 * click handler passes the selected day to the selector before dismissing. Callers may chain
 * setSelectedDate to scroll to and mark a day, and setDateSelector to get the result.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.Calendar;

public class DateSelectDialog {

    public interface OnDateSelector {
        void onDateSelected(String date);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.tv_current_date)
        TextView mTvCurrentDate;
        @BindView(R.id.calendarView)
        CalendarView mCalendarView;
        @BindView(R.id.tv_select_title)
        TextView mTvSelectTitle;
        @BindView(R.id.tv_select_date)
        TextView mTvSelectDate;
        @BindView(R.id.bt_commit)
        Button mBtCommit;

        private OnDateSelector dateSelector;

        public Builder(FragmentActivity activity) {
            super(activity);
            // 设置布局
            setContentView(R.layout.dialog_date_select);
            // 设置动画
            setAnimStyle(BaseDialog.AnimStyle.DIALOG);

            mTvCurrentDate.setText(getContext().getString(R.string.format_year_month,
                    mCalendarView.getCurYear(), StringUtil.toTwoDigits(mCalendarView.getCurMonth())));
            // java.util.Calendar is used here to add one day to now, while the calendar widget's
            // own Calendar type is written out in full elsewhere. The lower bound is therefore
            // tomorrow and the upper bound is 1 January 2100.
            final Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            // The array is read as year, month, day.
            int[] tomorrowDate = DateUtils.toDateArray(tomorrow.getTime());
            mCalendarView.setRange(tomorrowDate[0], tomorrowDate[1], tomorrowDate[2],
                    2100, 1, 1);
            mCalendarView.setOnMonthChangeListener((year, month) -> {
                mTvCurrentDate.setText(getContext().getString(R.string.format_year_month, year, StringUtil.toTwoDigits(month)));
            });
            mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                    // Sound plays only for taps, so selections made in code stay silent.
                    if (isClick) {
                        // 播放声效
                        SoundHelper.playButtonSound();
                    }
                    int y = calendar.getYear();
                    int m = calendar.getMonth();
                    int d = calendar.getDay();
                    mTvSelectDate.setText(getContext().getString(R.string.format_year_month_day, y, StringUtil.toTwoDigits(m), StringUtil.toTwoDigits(d)));
                    mBtCommit.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                }
            });
            // Cleared last, after the listeners are in place, so the dialog opens with no day
            // selected.
            mCalendarView.clearSingleSelect();
        }

        @OnClick({R.id.bt_commit})
        public void onClickView(View view) {
            // 播放声效
            SoundHelper.playButtonSound();
            int id = view.getId();
            if (id == R.id.bt_commit) {
                com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
                // Blocked only when both the widget's selection and the date label are empty.
                if (calendar == null && StringUtil.isEmpty(mTvSelectDate.getText().toString().trim())) {
                    toast(getContext().getString(R.string.tips_pls_select_date));
                    return;
                }
                // Unlike the range dialog, the selector runs before the dialog is dismissed.
                if (dateSelector != null) {
                    dateSelector.onDateSelected(formatDate(calendar));
                }
                dismiss(); // 关闭对话框
            }
        }

        /**
         * 设置选择器
         *
         * @param selector 日期选择器
         * @return 当前对话框
         */
        public Builder setDateSelector(OnDateSelector selector) {
            this.dateSelector = selector;
            return this;
        }

        /**
         * 设置预选的日期
         *
         * @param date 预选日期
         * @return 当前对话框
         */
        public Builder setSelectedDate(int[] date) {
            if (date != null) {
                // date is read as year, month, day and needs at least three elements. A null array
                // leaves the calendar as it is.
                mCalendarView.scrollToCalendar(date[0], date[1], date[2]);
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(date[0]);
                calendar.setMonth(date[1]);
                calendar.setDay(date[2]);
                // The day is added through the widget's multi-select call rather than its single
                // selection.
                mCalendarView.putMultiSelect(calendar);
            }
            return this;
        }

        // 格式化日期
        private String formatDate(com.haibin.calendarview.Calendar calendar) {
            // Joins year, month and day with hyphens, passing month and day through
            // StringUtil.toTwoDigits.
            return calendar.getYear() + "-" + StringUtil.toTwoDigits(calendar.getMonth()) + "-" + StringUtil.toTwoDigits(calendar.getDay());
        }
    }
}
