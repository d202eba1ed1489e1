/*
 * Shows a learner's question-count and study-time statistics for a date range held in startDate
 * and endDate. A two-tab indicator shows one panel at a time, and selectedTab decides which pair
 * of presenter loads refreshStats starts. The range starts as the last seven days and changes
 * through the 7-day and 30-day buttons or a range dialog. Presenter callbacks draw a per-day chart
 * (bars for questions, a line for study time) and, for one day, a per-subject bar chart and an
 * item list. Tapping a day reloads that day's details, and item buttons open video, learning or
 * report screens.
 */
package com.daltator.study.treasure.module.growTrail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.gyf.immersionbar.ImmersionBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.growTrail.QuesCountExamStaBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountStaDetailsBean;
import com.daltator.study.treasure.entity.growTrail.QuesCountSubjectStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeExamStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeStaDetailsBean;
import com.daltator.study.treasure.entity.growTrail.StudyTimeSubjectStaBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.growTrail.adapter.MakeQuesAdapter;
import com.daltator.study.treasure.module.growTrail.adapter.StudyTimeAdapter;
import com.daltator.study.treasure.module.growTrail.chart.MyCountDataSet;
import com.daltator.study.treasure.module.growTrail.chart.MyMarkerView;
import com.daltator.study.treasure.module.growTrail.mvp.GrowTrailContract;
import com.daltator.study.treasure.module.growTrail.mvp.GrowTrailPresenter;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.ImgTabAdapter;
import com.daltator.study.treasure.widget.padDialog.DateRangeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GrowTrailActivity extends MvpActivity implements GrowTrailContract.View {

    /**
     * Receives every statistics request made by refreshStats and by the chart tap listeners.
     */
    @MvpInject
    GrowTrailPresenter presenter;

    /**
     * Icon pairs for each tab, handed to ImgTabAdapter through tabIcons; the question pair is
     * added first, so its tab position 0 matches selectedTab 0.
     */
    private final int[] quesTabIcons = new int[]{R.drawable.ic_grow_ques_count_normal, R.drawable.ic_grow_ques_count_select};
    private final int[] studyTimeTabIcons = new int[]{R.drawable.ic_grow_study_time_normal, R.drawable.ic_grow_study_time_select};
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.gl_hor_top)
    Guideline mGlHorTop;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.ll_time_range)
    LinearLayout mLlTimeRange;
    @BindView(R.id.tv_last_30_days)
    TextView mTvLast30Days;
    @BindView(R.id.tv_last_7_days)
    TextView mTvLast7Days;
    @BindView(R.id.ll_time)
    LinearLayout mLlTime;
    @BindView(R.id.gl_ver)
    Guideline mGlVer;
    @BindView(R.id.gl_hor_study_time)
    Guideline mGlHorStudyTime;
    @BindView(R.id.tv_subject_study_time)
    TextView mTvSubjectStudyTime;
    @BindView(R.id.bc_study_time_count)
    BarChart mBcStudyTimeCount;
    @BindView(R.id.tv_subject_ques_count)
    TextView mTvSubjectQuesCount;
    @BindView(R.id.gl_hor_ques)
    Guideline mGlHorQues;
    @BindView(R.id.gl_ver_study_time)
    Guideline mGlVerStudyTime;
    @BindView(R.id.tv_study_time_details)
    TextView mTvStudyTimeDetails;
    @BindView(R.id.gl_ver_ques)
    Guideline mGlVerQues;
    @BindView(R.id.tv_ques_details)
    TextView mTvQuesDetails;
    @BindView(R.id.rl_chart)
    RelativeLayout mRlChart;
    @BindView(R.id.bc_make_ques_count)
    BarChart mBcMakeQuesCount;
    @BindView(R.id.bc_make_ques_date)
    BarChart mBcMakeQuesDate;
    @BindView(R.id.lc_study_time_date)
    LineChart mLcStudyTimeDate;
    @BindView(R.id.mi_grow)
    MagicIndicator mMiGrow;
    @BindView(R.id.cl_study_time)
    ConstraintLayout mClStudyTime;
    @BindView(R.id.cl_ques_count)
    ConstraintLayout mClQuesCount;
    @BindView(R.id.rv_study_time)
    RecyclerView mRvStudyTime;
    @BindView(R.id.rv_make_ques)
    RecyclerView mRvMakeQues;
    /**
     * 0 means the question-count panel is shown and 1 means the study-time panel; refreshStats
     * loads data only for this tab.
     */
    private int selectedTab = 0;
    /**
     * initNavigator appends both pairs here, so each call adds two more entries.
     */
    private List<int[]> tabIcons = new ArrayList<>();
    private StudyTimeAdapter studyTimeAdapter;
    private MakeQuesAdapter quesAdapter;
    /**
     * Map a subject bar's x position to its subject name; keys start at 1 because the subject
     * charts place their first bar at x = 1.
     */
    private Map<Integer, String> studyTimeSubjectNames = new HashMap<>();
    private Map<Integer, String> quesSubjectNames = new HashMap<>();
    /**
     * This list object is shared with its adapter from initView on, so it is only cleared and
     * refilled in place, then followed by notifyDataSetChanged; reassigning it would detach the
     * adapter.
     */
    private List<StudyTimeExamStaBean> studyTimeItems = new ArrayList<>();//当天学习时长
    private List<QuesCountExamStaBean> quesItems = new ArrayList<>();//当天做题量
    /**
     * Both dates use DateUtils.DATE_PATTERN. startDate is also the base day for the date-axis
     * labels and the day whose details refreshStats loads.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Set once in initData; the quick-range buttons reuse it as the range end.
     */
    private String today;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grow_trail;
    }

    /**
     * Builds the image tab bar. A tab tap plays the click sound, moves the indicator, shows only
     * the matching panel, records the tab and reloads data for it.
     */
    private void initNavigator() {
        tabIcons.add(quesTabIcons);
        tabIcons.add(studyTimeTabIcons);
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(true);
        ImgTabAdapter adapter = new ImgTabAdapter(tabIcons);
        mCommonNavigator.setAdapter(adapter);
        adapter.setOnTabClickListener((view, pos) -> {
            SoundHelper.playButtonSound();
            mMiGrow.onPageSelected(pos);
            // Any position other than 0 or 1 would hide both panels and leave selectedTab
            // unchanged.
            mClQuesCount.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
            mClStudyTime.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
            if (pos == 0) {
                selectedTab = 0;
            } else if (pos == 1) {
                selectedTab = 1;
            }
            // Needed because earlier loads fetched only the previous tab's data.
            refreshStats();
        });
        mMiGrow.setNavigator(mCommonNavigator);

    }

    @Override
    public void showQuesCountList(List<QuesCountStaBean> items, String errorMessage) {
        if (items != null) {
            showQuesCountChart(mBcMakeQuesDate, items);
            //显示日期刻度
            setDateAxisFormatter(mBcMakeQuesDate);
        } else {
            toast(errorMessage);
        }
    }

    @Override
    protected void initData() {
        // Order matters here: the range must exist before refreshStats sends it and before
        // setViewShow writes it into the date texts. The end is today and the start is seven days
        // earlier.
        today = DateUtils.format(System.currentTimeMillis(), DateUtils.DATE_PATTERN);
        endDate = today;
        startDate = DateUtils.addDays(endDate, DateUtils.DATE_PATTERN, -7);
        initNavigator();
        refreshStats();
        setViewShow(mTvLast7Days);
    }

    @Override
    protected void initView() {
        studyTimeAdapter = new StudyTimeAdapter(studyTimeItems);
        mRvStudyTime.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvStudyTime.setAdapter(studyTimeAdapter);
        quesAdapter = new MakeQuesAdapter(quesItems);
        mRvMakeQues.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvMakeQues.setAdapter(quesAdapter);
        styleBarChart(mBcMakeQuesDate);
        styleBarChart(mBcMakeQuesCount);
        styleBarChart(mBcStudyTimeCount);
        styleLineChart(mLcStudyTimeDate);
        // The tapped row is read from quesItems by adapter position, which is the same list the
        // adapter shows. The learning button opens WritingExamActivity with a learning-page
        // address (mode 4 for exams, 8 otherwise), the exam id and a fixed view-mode value. The
        // report button opens the report page in NoTitleWebViewActivity.
        quesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            QuesCountExamStaBean exExamStaBean = quesItems.get(position);
            SoundHelper.playButtonSound();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_look://学习
                    if (exExamStaBean.isExam()) {
                        bundle.putString("web_address", String.format("https://h5.study-portal.example/#/pad-learning?mode=4&studentExamId=%1$s", exExamStaBean.getStudentExamId()));
                    } else {
                        bundle.putString("web_address", String.format("https://h5.study-portal.example/#/pad-learning?mode=8&studentExamId=%1$s", exExamStaBean.getStudentExamId()));
                    }
                    bundle.putString("student_exam_id", exExamStaBean.getStudentExamId());
                    bundle.putInt("exam_view_mode", 731);
                    startActivity(WritingExamActivity.class, bundle);
                    break;
                case R.id.iv_report://报告
                    bundle.putString("web_address", "https://h5.study-portal.example/#/exam-report?studentExamId=" + exExamStaBean.getStudentExamId());
                    startActivity(NoTitleWebViewActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });

        // Study-time rows use the correlation id where question rows use the exam id.
        studyTimeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StudyTimeExamStaBean exStudyTimeStaBean = studyTimeItems.get(position);
            SoundHelper.playButtonSound();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // Plays the row's video: the correlation value is the address, the name is the
                // title, and video type 1 plus the correlation id go with them.
                case R.id.iv_play://播放
                    bundle.putString("video_address", exStudyTimeStaBean.getCorrelationValue());
                    bundle.putString("video_title", exStudyTimeStaBean.getName());
                    bundle.putInt("video_type", 1);
                    bundle.putString("video_correlation_id", exStudyTimeStaBean.getCorrelationId());
                    startActivity(VideoActivity.class, bundle);
                    break;
                case R.id.iv_look://学习
                    // Type 1 gives mode 4, and types 2 or 4 give mode 8. Any other type puts no
                    // web_address in the bundle, but WritingExamActivity still starts with the id
                    // and view mode.
                    int type = exStudyTimeStaBean.getType();
                    if (type == 1) {
                        bundle.putString("web_address", String.format("https://h5.study-portal.example/#/pad-learning?mode=4&studentExamId=%1$s", exStudyTimeStaBean.getCorrelationId()));
                    } else if (type == 2 || type == 4) {
                        bundle.putString("web_address", String.format("https://h5.study-portal.example/#/pad-learning?mode=8&studentExamId=%1$s", exStudyTimeStaBean.getCorrelationId()));
                    }
                    bundle.putString("student_exam_id", exStudyTimeStaBean.getCorrelationId());
                    bundle.putInt("exam_view_mode", 731);
                    startActivity(WritingExamActivity.class, bundle);
                    break;
                case R.id.iv_report://报告
                    bundle.putString("web_address", "https://h5.study-portal.example/#/exam-report?studentExamId=" + exStudyTimeStaBean.getCorrelationId());
                    startActivity(NoTitleWebViewActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });
        //选中做题量数据
        mBcMakeQuesDate.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                SoundHelper.playButtonSound();
                // showQuesCountChart attached each day's QuesCountStaBean as the entry data, which
                // makes this cast valid. The subject chart and list are then reloaded for that
                // date.
                QuesCountStaBean data = (QuesCountStaBean) entry.getData();
                presenter.loadQuesCountDetails(data.getDate());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        //选中学习时长数据
        mLcStudyTimeDate.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                SoundHelper.playButtonSound();
                // The cast relies on showStudyTimeChart storing a StudyTimeStaBean in each entry;
                // the tap reloads that date's subject chart and list.
                StudyTimeStaBean data = (StudyTimeStaBean) entry.getData();
                presenter.loadStudyTimeDetails(data.getDate());
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Deferred with post until the view is laid out. The chart's left margin becomes the dp_17
        // dimension plus the notch height, so a 34 px dimension and an 80 px notch give 114 px and
        // keep the chart clear of the notch.
        post(() -> {
            int notchHeight = (int) ImmersionBar.getNotchHeight(this);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRlChart.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.dp_17) + notchHeight;
            mRlChart.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void showStudyTimeList(List<StudyTimeStaBean> items, String erroMessage) {
        // Same null-means-failure rule as showQuesCountList, applied to the study-time line chart.
        if (items != null) {
            //展示图表
            showStudyTimeChart(mLcStudyTimeDate, items);
            //显示日期刻度
            setDateAxisFormatter(mLcStudyTimeDate);
        } else {
            toast(erroMessage);
        }
    }

    @OnClick({R.id.ll_time_range, R.id.tv_last_30_days, R.id.tv_last_7_days, R.id.iv_back})
    public void onClickView(View v) {
        SoundHelper.playButtonSound();
        // The 30-day case sets the end to today and the start 30 days earlier, then reloads and
        // highlights the tapped button. The 7-day case works the same with 7 days.
        switch (v.getId()) {
            case R.id.tv_last_30_days://近30天
                endDate = today;
                startDate = DateUtils.addDays(endDate, DateUtils.DATE_PATTERN, -30);
                refreshStats();
                setViewShow(v);
                break;
            case R.id.tv_last_7_days:
                endDate = today;
                startDate = DateUtils.addDays(endDate, DateUtils.DATE_PATTERN, -7);
                refreshStats();
                setViewShow(v);
                break;
            case R.id.ll_time_range://时间范围
                // The dialog opens on the current range when startDate is non-empty; otherwise
                // both ends are null. A chosen range replaces both dates and reloads. Passing v,
                // the range row, to setViewShow highlights the two date texts.
                new DateRangeDialog.Builder(this)
                        .setSelectRange(StringUtil.isNotEmpty(startDate) ? DateUtils.toDateArray(DateUtils.parseDate(startDate,
                                DateUtils.DATE_PATTERN)) : null,
                                StringUtil.isNotEmpty(startDate) ? DateUtils.toDateArray(DateUtils.parseDate(endDate,
                                        DateUtils.DATE_PATTERN)) : null)
                        .setDateRangeSelector((firstDate, secondDate) -> {
                            startDate = firstDate;
                            endDate = secondDate;
                            refreshStats();
                            setViewShow(v);
                        })
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();

                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Sends this screen's fixed tag through RetrofitFactory on each resume, before the base
        // class resume runs.
        RetrofitFactory.getInstance().postInBackground("XXB.GrowthTrackViewController");
        super.onResume();
    }

    /**
     * 设置是否选中和文字绘制
     */
    public void setViewShow(View view) {
        // Only the control whose id matches view turns blue, and others, such as the back button,
        // leave every control grey. The date texts are always rewritten from the current range.
        mTvLast7Days.setTextColor(ContextCompat.getColor(getContext(), view.getId() == R.id.tv_last_7_days ? R.color.wrong_label_blue : R.color.textColorHint));
        mTvLast30Days.setTextColor(ContextCompat.getColor(getContext(), view.getId() == R.id.tv_last_30_days ? R.color.wrong_label_blue : R.color.textColorHint));
        mTvStartTime.setTextColor(ContextCompat.getColor(getContext(), view.getId() == R.id.ll_time_range ? R.color.wrong_label_blue : R.color.textColorHint));
        mTvEndTime.setTextColor(ContextCompat.getColor(getContext(), view.getId() == R.id.ll_time_range ? R.color.wrong_label_blue : R.color.textColorHint));
        mTvStartTime.setText(startDate);
        mTvEndTime.setText(endDate);
    }

    /**
     * Places subject i at x = i + 1 and records its name under the same key. For three subjects,
     * the bars sit at 1, 2 and 3 and x = 0 stays unlabeled. Each entry keeps its bean, and values
     * print as whole minutes, so 12.7 shows as "12分".
     */
    private void setupStudyTimeSubjectChart(BarChart barChart, List<StudyTimeSubjectStaBean> subjectStaList) {
        ArrayList<BarEntry> entrys = new ArrayList<>();
        for (int i = 0; i < subjectStaList.size(); i++) {
            StudyTimeSubjectStaBean subjectStaBean = subjectStaList.get(i);
            studyTimeSubjectNames.put(i + 1, subjectStaBean.getSubjectName());
            entrys.add(new BarEntry(i + 1, subjectStaBean.getDuration(), subjectStaBean));
        }
        BarDataSet barDataSet = new BarDataSet(entrys, "科目学习时长统计");
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ((int) value) + "分";
            }
        });
        barDataSet.setColor(ContextCompat.getColor(getContext(), R.color.level2));
        barDataSet.setDrawValues(true);
        ArrayList<IBarDataSet> dataSetArrayList = new ArrayList<>();
        dataSetArrayList.add(barDataSet);
        BarData lineData = new BarData(dataSetArrayList);
        barChart.setData(lineData);
        // setFitBars pads the x range by half a bar width, so the first and last bars are not
        // clipped.
        barChart.setFitBars(true);
        barChart.invalidate(); // 刷新图表
    }

    /**
     * Loads the per-day series for the whole range but details only for startDate. The subject
     * chart and list therefore show the first day of the range until a day is tapped.
     */
    public void refreshStats() {
        if (selectedTab == 0) {
            presenter.loadQuesCountList(startDate, endDate);
            presenter.loadQuesCountDetails(startDate);
        } else if (selectedTab == 1) {
            presenter.loadStudyTimeList(startDate, endDate);
            presenter.loadStudyTimeDetails(startDate);
        }
    }

    /**
     * Same x layout as the study-time subject chart, but values come from a string resource and
     * MyCountDataSet gets five color resources; how it assigns them is decided by that class.
     */
    private void setupQuesSubjectChart(BarChart barChart, List<QuesCountSubjectStaBean> subjectStaList) {
        ArrayList<BarEntry> entrys = new ArrayList<>();
        for (int i = 0; i < subjectStaList.size(); i++) {
            QuesCountSubjectStaBean subjectStaBean = subjectStaList.get(i);
            quesSubjectNames.put(i + 1, subjectStaBean.getSubjectName());
            entrys.add(new BarEntry(i + 1, subjectStaBean.getTotalNum(), subjectStaBean));
        }
        MyCountDataSet barDataSet = new MyCountDataSet(entrys, "科目做题数量统计");
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getContext().getString(R.string.format_exam_ques_num, (int) value);
            }
        });
        barDataSet.setColors(new int[]{
                R.color.bar_accuracy_20,
                R.color.bar_accuracy_40,
                R.color.bar_accuracy_60,
                R.color.bar_accuracy_80,
                R.color.bar_accuracy_100
        }, getContext());
        barDataSet.setDrawValues(true);
        ArrayList<IBarDataSet> dataSetArrayList = new ArrayList<>();
        dataSetArrayList.add(barDataSet);
        BarData lineData = new BarData(dataSetArrayList);
        barChart.setData(lineData);
        barChart.setFitBars(true);
        barChart.invalidate(); // 刷新图表
    }


    /**
     * Turns off zoom, grid, borders, description and legend, so the chart is a fixed read-only
     * view with a tap marker.
     */
    private void styleBarChart(BarChart barChart) {
        // 设置不显示网格背景
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);
        barChart.setHighlightFullBarEnabled(false);
        // 设置不显示X边框和Y边框
        barChart.setDrawBorders(false);
        barChart.setScaleEnabled(false); // 禁用缩放功能
        barChart.setPinchZoom(false); // 禁用捏合缩放

        // 设置无描述
        barChart.getDescription().setEnabled(false);

        // 设置无图例
        Legend legend = barChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole x values; the label formatters cast x to int,
        // so fractional positions would repeat a date or subject.
        xAxis.setGranularity(1f);
        AxisBase leftAxis = barChart.getAxisLeft();
        AxisBase rightAxis = barChart.getAxisRight();

        // Both y axes start at zero so bar heights are measured from a zero baseline.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        // 设置Marker
        MyMarkerView mv = new MyMarkerView(getContext());
        mv.setChartView(barChart); // 关联到BarChart
        barChart.setMarker(mv); // 设置到BarChart
    }

    /**
     * Gives the line chart the same axis, zoom and marker settings as styleBarChart.
     */
    private void styleLineChart(LineChart lineChart) {
        // 设置不显示网格背景
        lineChart.setDrawGridBackground(false);
        // 设置不显示X边框和Y边框
        lineChart.setDrawBorders(false);
        lineChart.setScaleEnabled(false); // 禁用缩放功能
        lineChart.setPinchZoom(false); // 禁用捏合缩放

        // 设置无描述
        lineChart.getDescription().setEnabled(false);
        // 设置无图例
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        AxisBase leftAxis = lineChart.getAxisLeft();
        AxisBase rightAxis = lineChart.getAxisRight();
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);
        // 设置Marker
        MyMarkerView mv = new MyMarkerView(getContext());
        mv.setChartView(lineChart); // 关联到LineChart
        lineChart.setMarker(mv); // 设置到LineChart
    }

    /**
     * The label for x is the day x days after startDate, so x = 2 shows the date two days after
     * the start. This matches the data only if the daily list has one entry per consecutive day
     * from startDate. The field is read when labels are drawn, not when the formatter is attached.
     */
    private void setDateAxisFormatter(Chart chart) {
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return DateUtils.addDays(startDate, DateUtils.DATE_PATTERN, (int) value);
            }
        });
    }

    /**
     * Positions below 1, such as the empty slot at x = 0, get an empty label; others come from the
     * map keyed by the bar's integer x.
     */
    private void setLabelAxisFormatter(Chart chart, Map<Integer, String> labels) {
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return value >= 1 ? labels.get((int) value) : "";
            }
        });
    }

    /**
     * Day i of the list becomes the bar at x = i, which lines up with setDateAxisFormatter. Each
     * entry keeps its bean for the tap listener.
     */
    private void showQuesCountChart(BarChart barChart, List<QuesCountStaBean> statisticsList) {
        ArrayList<BarEntry> entrys = new ArrayList<>();
        for (int i = 0; i < statisticsList.size(); i++) {
            QuesCountStaBean bean = statisticsList.get(i);
            DateUtils.parseMillis(bean.getDate(), DateUtils.DATE_PATTERN);
            entrys.add(new BarEntry(i, bean.getTotalNum(), bean));
        }
        MyCountDataSet barDataSet = new MyCountDataSet(entrys, "做题量统计");
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        barDataSet.setColors(new int[]{
                R.color.bar_accuracy_20,
                R.color.bar_accuracy_40,
                R.color.bar_accuracy_60,
                R.color.bar_accuracy_80,
                R.color.bar_accuracy_100
        }, getContext());

        barDataSet.setDrawValues(true);
        ArrayList<IBarDataSet> dataSetArrayList = new ArrayList<>();
        dataSetArrayList.add(barDataSet);
        BarData lineData = new BarData(dataSetArrayList);
        barChart.setData(lineData);
        barChart.setFitBars(true);
        barChart.invalidate(); // 刷新图表
    }

    /**
     * Same x = list index layout as the question bars. The line draws solid dots and a filled area
     * below it, with values shown as whole minutes.
     */
    private void showStudyTimeChart(LineChart lineChart, List<StudyTimeStaBean> statisticsList) {
        ArrayList<Entry> entrys = new ArrayList<>();
        for (int i = 0; i < statisticsList.size(); i++) {
            StudyTimeStaBean bean = statisticsList.get(i);
            DateUtils.parseMillis(bean.getDate(), DateUtils.DATE_PATTERN);
            entrys.add(new Entry(i, bean.getDuration(), bean));
        }
        LineDataSet lineDataSet = new LineDataSet(entrys, "学习时长统计");
        lineDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return ((int) value) + "分";
            }
        });
        lineDataSet.setDrawCircleHole(false);
        int color = getResources().getColor(R.color.level2);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(2.5f);
        lineDataSet.setDrawFilled(true);

        ArrayList<ILineDataSet> dataSetArrayList = new ArrayList<>();
        dataSetArrayList.add(lineDataSet);
        LineData lineData = new LineData(dataSetArrayList);
        lineChart.setData(lineData);

        lineChart.invalidate(); // 刷新图表
    }

    @Override
    public void showQuesCountDetails(QuesCountStaDetailsBean data, String erroMessage) {
        // A null result is ignored with no toast. When subjects are null, the old subject chart
        // stays; the item list is always cleared, so a null or empty item list empties it.
        if (data != null) {
            List<QuesCountSubjectStaBean> subjectStaList = data.getSubjects();
            List<QuesCountExamStaBean> items = data.getItems();
            if (subjectStaList != null) {
                setupQuesSubjectChart(mBcMakeQuesCount, subjectStaList);
                //显示科目标签
                setLabelAxisFormatter(mBcMakeQuesCount, quesSubjectNames);
            }
            quesItems.clear();
            if (items != null && items.size() > 0) {
                quesItems.addAll(items);
            }
            quesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStudyTimeDetails(StudyTimeStaDetailsBean data, String erroMessage) {
        // Same rules as showQuesCountDetails, applied to the study-time subject chart and list.
        if (data != null) {
            List<StudyTimeSubjectStaBean> subjectStaList = data.getSubjects();
            List<StudyTimeExamStaBean> items = data.getItems();
            if (subjectStaList != null) {
                setupStudyTimeSubjectChart(mBcStudyTimeCount, subjectStaList);
                //显示科目标签
                setLabelAxisFormatter(mBcStudyTimeCount, studyTimeSubjectNames);
            }
            studyTimeItems.clear();
            if (items != null && items.size() > 0) {
                studyTimeItems.addAll(items);
            }
            studyTimeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Error callbacks for detail and list loads change nothing on screen; list failures are shown
     * only through the null path of showQuesCountList and showStudyTimeList.
     */
    @Override
    public void showQuesCountDetailsError(String erroMessage) {
    }

    @Override
    public void showStudyTimeDetailsError(String erroMessage) {
    }

    @Override
    public void showQuesCountError(String errorMessage) {
    }

    @Override
    public void showStudyTimeError(String erroMessage) {

    }
}
