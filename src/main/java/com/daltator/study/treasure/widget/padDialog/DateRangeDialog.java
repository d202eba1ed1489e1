/*
 * Shows a calendar dialog where the user picks a start day and an end day between 1 January 2000
 * and today, then returns both as year-month-day strings. The Builder inflates the layout and
 * registers the calendar listeners in its constructor. Range callbacks fill the left and right
 * date labels and relabel the commit button. The button handler reads the calendar's selected
 * range, dismisses the dialog and calls the selector. Callers may chain setSelectRange to
 * preselect a span and setDateRangeSelector to receive the result.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

public class DateRangeDialog {

    public interface OnDateRangeSelector {
        void onRangeSelected(String startDate, String endDate);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.tv_current_date)
        TextView mTvCurrentDate;
        @BindView(R.id.calendarView)
        CalendarView mCalendarView;
        @BindView(R.id.tv_left_week)
        TextView mTvLeftWeek;
        @BindView(R.id.tv_left_date)
        TextView mTvLeftDate;
        @BindView(R.id.tv_right_week)
        TextView mTvRightWeek;
        @BindView(R.id.tv_right_date)
        TextView mTvRightDate;
        @BindView(R.id.bt_commit)
        Button mBtCommit;

        private OnDateRangeSelector dateRangeSelector;
        /**
         * Counts range-select callbacks since construction. It is only ever incremented and
         * matters only for muting sound while a preset range exists.
         */
        private int selectCount; // 已选择日期的次数
        /**
         * Set by setSelectRange only when both ends are given.
         */
        private boolean hasPresetRange; // 是否有预定的日期段范围

        public Builder(FragmentActivity activity) {
            super(activity);
            // 设置布局
            setContentView(R.layout.dialog_date_range);
            // 设置动画
            setAnimStyle(BaseDialog.AnimStyle.DIALOG);

            // The bound views are used right after setContentView, so they must already be bound
            // by then.
            mTvCurrentDate.setText(getContext().getString(R.string.format_year_month,
                    mCalendarView.getCurYear(), StringUtil.toTwoDigits(mCalendarView.getCurMonth())));
            // Selectable days run from 1 January 2000 through today.
            mCalendarView.setRange(2000, 1, 1,
                    mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
            mCalendarView.setOnMonthChangeListener((year, month) -> {
                mTvCurrentDate.setText(getContext().getString(R.string.format_year_month, year, StringUtil.toTwoDigits(month)));
            });
            mCalendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                @Override
                public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
                    // When a preset range exists, the first two callbacks are silent. With
                    // hasPresetRange true, selectCount values 0 and 1 stay quiet and 2 onward
                    // play, because the count is raised only after this check.
                    if ((hasPresetRange && selectCount > 1) || !hasPresetRange) {
                        SoundHelper.playButtonSound();
                    }
                    selectCount++;
                    int y = calendar.getYear();
                    int m = calendar.getMonth();
                    int d = calendar.getDay();
                    // A start pick clears any earlier end label and turns the button into a prompt
                    // for the end day. An end pick fills the right label and changes the button to
                    // confirm.
                    if (!isEnd) {
                        mTvLeftDate.setText(getContext().getString(R.string.format_year_month_day, y, StringUtil.toTwoDigits(m), StringUtil.toTwoDigits(d)));
                        mTvRightDate.setText("");
                        mBtCommit.setText(R.string.tips_pls_select_end_date);
                        mBtCommit.setVisibility(View.VISIBLE);
                    } else {
                        mTvRightDate.setText(getContext().getString(R.string.format_year_month_day, y, StringUtil.toTwoDigits(m), StringUtil.toTwoDigits(d)));
                        mBtCommit.setText(R.string.common_confirm);
                    }
                }

                @Override
                public void onCalendarSelectOutOfRange(Calendar calendar) {

                }

                @Override
                public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
                    // Only going past the maximum side gets a toast, and going below the minimum
                    // is ignored.
                    if (!isOutOfMinRange) {
                        toast(R.string.str_max_select_90_days);
                    }
                }
            });
        }

        @OnClick({R.id.bt_commit})
        public void onClickView(View view) {
            // 播放声效
            SoundHelper.playButtonSound();
            int id = view.getId();
            if (id == R.id.bt_commit) {
                List<Calendar> calendars = mCalendarView.getSelectCalendarRange();
                // With no selected range, the toast names whichever label is still empty, checking
                // start first. If both labels hold text, the click just returns.
                if (calendars == null || calendars.size() == 0) {
                    // 提示选择
                    if (StringUtil.isEmpty(mTvLeftDate.getText().toString().trim())) {
                        toast(getContext().getString(R.string.tips_pls_select_start_date));
                    } else if (StringUtil.isEmpty(mTvRightDate.getText().toString().trim())) {
                        toast(getContext().getString(R.string.tips_pls_select_end_date));
                    }
                    return;
                }
                // The dialog closes before the selector runs. The first and last entries of the
                // selected list become the start and end dates.
                dismiss(); // 关闭对话框
                if (dateRangeSelector != null) {
                    dateRangeSelector.onRangeSelected(formatDate(calendars.get(0)), formatDate(calendars.get(calendars.size() - 1)));
                }
            }
        }

        /**
         * 设置选择器
         *
         * @param selector 日期范围选择器
         * @return 当前对话框
         */
        public Builder setDateRangeSelector(OnDateRangeSelector selector) {
            this.dateRangeSelector = selector;
            return this;
        }

        /**
         * 设置预选的日期段
         *
         * @param start 开始日期
         * @param end   结束日期
         * @return 当前对话框
         */
        public Builder setSelectRange(int[] start, int[] end) {
            if (start != null && end != null) {
                hasPresetRange = true;
                // Each array is read as year, month, day, so both need at least three elements.
                // The flag is set before selecting so that any range callback this produces
                // already sees it.
                mCalendarView.setSelectCalendarRange(start[0], start[1], start[2], end[0], end[1], end[2]);
                mCalendarView.scrollToSelectCalendar();
            } else {
                mCalendarView.scrollToCurrent();
            }
            // Runs whether or not a range was given.
            mCalendarView.setOnlyCurrentMode();
            return this;
        }

        // 格式化日期
        private String formatDate(Calendar calendar) {
            // Joins year, month and day with hyphens, passing month and day through
            // StringUtil.toTwoDigits.
            return calendar.getYear() + "-" + StringUtil.toTwoDigits(calendar.getMonth()) + "-" + StringUtil.toTwoDigits(calendar.getDay());
        }
    }
}
