/*
 * Shows a monthly calendar of the user's sign-ins and lets them sign in for today. On start it
 * records the calendar's current year and month, asks the presenter for today's status and for
 * that month's logs, and requests logs again whenever the calendar reports a month change. Each
 * returned log date becomes a scheme mark on the calendar, and a successful sign-in hides the sign
 * button and marks today. The presenter is injected into the annotated field and the views are
 * bound by the generated binding class.
 */
package com.daltator.study.treasure.module.signIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.signIn.SignInInfoRst;
import com.daltator.study.treasure.entity.signIn.SignInLogBean;
import com.daltator.study.treasure.entity.signIn.SignInRst;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.signIn.mvp.SignInContract;
import com.daltator.study.treasure.module.signIn.mvp.SignInPresenter;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.List;

public class SignInActivity extends MvpActivity implements SignInContract.View {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_last_month)
    TextView mTvLastMonth;
    @BindView(R.id.tv_next_month)
    TextView mTvNextMonth;
    @BindView(R.id.tv_current_month)
    TextView mTvCurrentMonth;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.cl_calendar)
    ConstraintLayout mClCalendar;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    @MvpInject
    SignInPresenter presenter;

    /**
     * Year and month the calendar reports as current in initView; initData relies on initView
     * having set them first, and showSignInResult uses them to mark today, so they are not changed
     * when the user pages months.
     */
    private int currentYear;
    private int currentMonth;

    @Override
    protected void initView() {
        //当前的年份、月份
        currentYear = mCalendarView.getCurYear();
        currentMonth = mCalendarView.getCurMonth();
        //显示的当年年份、月份
        mTvCurrentMonth.setText(getString(R.string.format_year_month, currentYear, StringUtil.toTwoDigits(currentMonth)));

        // Each month change the calendar reports updates the header and requests that month's
        // logs, so both follow the shown month rather than currentYear and currentMonth.
        mCalendarView.setOnMonthChangeListener((year, month) -> {
            mTvCurrentMonth.setText(getString(R.string.format_year_month, year, StringUtil.toTwoDigits(month)));
            //加载该月的签到情况

            loadSignInMonth(year, month);
        });
    }

    @Override
    protected void initData() {
        //获取今天的签到情况
        presenter.loadSignInInfo();
        //获取当月的签到情况
        loadSignInMonth(currentYear,currentMonth);
    }

    /**
     * 获取某月的签到情况
     */
    private void loadSignInMonth(int year, int month) {
        // The presenter receives one string: the year, a hyphen and the month as formatted by
        // StringUtil.toTwoDigits.
        presenter.loadSignInLogs(year + "-" + StringUtil.toTwoDigits(month));
    }

    @Override
    public void showSignInLogs(List<SignInLogBean> data, String message) {
        // Null or empty data leaves the calendar unchanged; marks are only ever added here, so
        // marks from months viewed earlier stay in place.
        if (data != null && data.size() > 0) {
           for (SignInLogBean signInLogBean:data){
               // Each created time is parsed with DateUtils.DEFAULT_PATTERN into an array whose
               // elements are read as year, month and day in that order.
               int[] date = DateUtils.toDateArray(DateUtils.parse(signInLogBean.getCreatedTime(), DateUtils.DEFAULT_PATTERN));
               Calendar calendar = createSchemeCalendar(date[0],date[1],date[2],getString(R.string.str_sign));
               mCalendarView.addSchemeDate(calendar);
           }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_last_month, R.id.tv_next_month,R.id.tv_sign})
    public void onViewClick(View view) {
        // The button sound plays for every bound click, before the chosen action runs.
        SoundHelper.playButtonSound();
        CalendarView calendarView = mCalendarView;
        calendarView.getMonthViewPager().getCurrentItem();
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_last_month:
                calendarView.scrollToPre(true);
                break;
            case R.id.tv_next_month:
                calendarView.scrollToNext(true);
                break;
            case R.id.tv_sign:
                presenter.signIn();
                break;
        }
    }

    /**
     * 设置签到日期
     */
    private Calendar createSchemeCalendar(int year, int month, int day, String scheme) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setScheme(scheme);
        return calendar;
    }

    @Override
    public void showSignInError(String message) {

    }

    @Override
    public void showInfoError(String message) {

    }

    @Override
    public void showSignInResult(SignInRst signInRst, String message) {
        // A non-null result counts as success: the button is hidden and today is marked from the
        // startup year and month plus the calendar's current day; a null result shows the message
        // as a toast.
        if (signInRst!=null){
            mTvSign.setVisibility(View.GONE);
            Calendar calendar = createSchemeCalendar(currentYear,currentMonth,mCalendarView.getCurDay(),getString(R.string.str_sign));
            mCalendarView.addSchemeDate(calendar);
        }else {
            toast(message);
        }
    }

    @Override
    public void showSignInInfo(SignInInfoRst signInRst, String message) {
        // The sign button is made visible only when today's info exists and reports not checked
        // in; in any other case its visibility is left as it was.
        if (signInRst!=null&&!signInRst.isCheckIn()){
            mTvSign.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLogsError(String message) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }
}
