/*
 * Home screen for the pad app. It shows either a horizontal shelf of books (free study) or a
 * single customized study card, alongside a menu of icons that open activities, dialogs or
 * fold-out panels. Loading always goes through the presenter: the fragment calls loadMessageCount,
 * loadBookList, loadStudyTask, changeStudyMode or startTask, and the results come back through the
 * PadHomeContract.View callbacks that fill the views. The studyMode field decides which load path
 * reloadStudyData takes, and it changes only in switchStudyMode. A reload runs on first data load,
 * on resume and restart, and on a type 16 MessageEvent. A CountDownTimer counts down to the next
 * scheduled class and is cancelled on pause.
 */
package com.daltator.study.treasure.module.home.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.common.mvp.MvpLazyFragment;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.study.CourseBean;
import com.daltator.study.treasure.entity.studyCustomize.CustomizedScheduleBean;
import com.daltator.study.treasure.entity.studyCustomize.CustomizedTaskBean;
import com.daltator.study.treasure.entity.studyCustomize.StudyTaskBean;
import com.daltator.study.treasure.helper.EventBusManager;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.customizedTimetable.TimetableActivity;
import com.daltator.study.treasure.module.growTrail.GrowTrailActivity;
import com.daltator.study.treasure.module.handWriting.exam.WritingExamActivity;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.home.adapter.HomeBookAdapter;
import com.daltator.study.treasure.module.home.mvp.PadHomeContract;
import com.daltator.study.treasure.module.home.mvp.PadHomePresenter;
import com.daltator.study.treasure.module.organization.organizationList.OrganizationListActivity;
import com.daltator.study.treasure.module.ranking.RankingActivity;
import com.daltator.study.treasure.module.signIn.SignInActivity;
import com.daltator.study.treasure.module.subscribe.toOne.SubscribeToOneActivity;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.wrongQues.padWrongQues.PadWrongQuesActivity;
import com.daltator.study.treasure.module.wrongQues.schoolWrongQues.SchoolWrongActivity;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.padDialog.MangoCinemaDialog;
import com.daltator.study.treasure.widget.padDialog.MangoMailDialog;
import com.daltator.study.treasure.widget.padDialog.MyDressUpDialog;
import com.daltator.study.treasure.widget.padDialog.PersonalDialog;
import com.daltator.study.treasure.widget.padDialog.SettingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PadHomeFragment extends MvpLazyFragment<PadMainActivity> implements PadHomeContract.View {

    /**
     * Not assigned in this class, yet every load, mode change and task start calls it directly, so
     * it must be in place before initView, initData or any click runs.
     */
    @MvpInject
    PadHomePresenter presenter;

    @BindView(R.id.cl_option_view)
    ConstraintLayout mClOptionView;
    @BindView(R.id.rl_switch)
    RelativeLayout mRlSwitch;
    @BindView(R.id.rl_top_view)
    RelativeLayout mRlTopView;
    /**
     * The switch thumb: switchStudyMode slides it between x = 0 and the dp_58 offset and swaps its
     * label halfway through the slide.
     */
    @BindView(R.id.tv_switch_thumb)
    TextView mTvSwitchThumb;
    @BindView(R.id.iv_mail)
    ImageView mIvMail;
    /**
     * Unread badge: onMsgCountLoaded makes it visible only for a count above zero.
     */
    @BindView(R.id.tv_msg_num)
    TextView mTvMsgNum;
    @BindView(R.id.rl_msg_view)
    RelativeLayout mRlMsgView;

    @BindView(R.id.rv_book)
    RecyclerView mRvBook;

    @BindView(R.id.ic_option_cinema)
    ImageView mIcOptionCinema;
    @BindView(R.id.ic_option_school_wrong)
    ImageView mIcOptionSchoolWrong;
    @BindView(R.id.ic_option_mango_wrong)
    ImageView mIcOptionMangoWrong;
    @BindView(R.id.ic_option_my_dress_up)
    ImageView mIcOptionMyDress;
    @BindView(R.id.ic_option_mango_coin)
    ImageView mIcOptionMangoCoin;
    @BindView(R.id.ic_option_grow_trail)
    ImageView mIcOptionGrowTrail;
    @BindView(R.id.ic_option_subscribe_to_one)
    ImageView mIcOptionSubscribeToOne;

    @BindView(R.id.iv_option_setting)
    ImageView mIvOptionSetting;
    @BindView(R.id.iv_option_personal)
    ImageView mIvOptionPersonal;
    @BindView(R.id.iv_option_paradise)
    ImageView mIvOptionParadise;
    /**
     * One of the three fold-out option panels, together with the wrong-question and tools panels;
     * showOptionPanel lets at most one of them be open at a time.
     */
    @BindView(R.id.ll_option_paradise_open)
    LinearLayout mLlOptionParadiseOpen;
    @BindView(R.id.iv_option_wrong_qus)
    ImageView mIvOptionWrongQus;
    @BindView(R.id.ll_option_wrong_question)
    LinearLayout mLlOptionWrongQuestion;
    @BindView(R.id.iv_option_tools)
    ImageView mIvOptionTools;
    @BindView(R.id.ll_option_tools_open)
    LinearLayout mLlOptionToolsOpen;
    @BindView(R.id.iv_option_ranking)
    ImageView mIvOptionRanking;
    @BindView(R.id.iv_option_sign)
    ImageView mIvOptionSign;
    @BindView(R.id.iv_organization_entry)
    ImageView mIvOrganizationEntry;
    @BindView(R.id.iv_wrong_review)
    ImageView mIvWrongReview;


    @BindView(R.id.tv_study_exp)
    TextView mTvStudyExp;
    @BindView(R.id.tv_study_coin)
    TextView mTvStudyCoin;
    @BindView(R.id.tv_study_subject)
    TextView mTvStudySubject;
    @BindView(R.id.tv_study_course)
    TextView mTvStudyCourse;
    @BindView(R.id.tv_study_next_course)
    TextView mTvStudyNextCourse;

    //自定义学习相关控件
    @BindView(R.id.cl_study_mode)
    ConstraintLayout mClStudyMode;
    @BindView(R.id.tv_status_tag)
    TextView mTvStatusTag;
    @BindView(R.id.iv_customize_refresh)
    ImageView mIvCustomizeRefresh;
    @BindView(R.id.rl_customize_study)
    RelativeLayout mRlCustomizeStudy;
    @BindView(R.id.iv_customize_left)
    ImageView mIvCustomizeLeft;
    @BindView(R.id.iv_customize_right)
    ImageView mIvCustomizeRight;
    @BindView(R.id.tv_wrong_next_course)
    TextView mTvWrongNextCourse;
    @BindView(R.id.iv_customize_timetable)
    ImageView mIvCustomizeTimetable;
    @BindView(R.id.tv_wrong_next_surplus_time)
    TextView mTvWrongNextSurplusTime;
    @BindView(R.id.tv_wrong_next_time)
    TextView mTvWrongNextTime;
    @BindView(R.id.ll_customize_free_study)
    LinearLayout mLlCustomizeFreeStudy;
    @BindView(R.id.tv_study_time_quantum)
    TextView mTvStudyTimeQuantum;
    @BindView(R.id.ll_subject_time)
    LinearLayout mLlSubjectTime;
    @BindView(R.id.tv_video_start)
    TextView mTvVideoStart;
    @BindView(R.id.tv_study_start)
    TextView mTvStudyStart;
    @BindView(R.id.ll_customize_task_study)
    LinearLayout mLlCustomizeTaskStudy;
    /**
     * The wait image and the study card are shown in turn by onStudyTaskLoaded: when one is
     * visible the other is gone.
     */
    @BindView(R.id.iv_customize_bg)
    ImageView mIvCustomizeBg;
    @BindView(R.id.iv_customize_wait)
    ImageView mIvCustomizeWait;

    private HomeBookAdapter bookAdapter;

    /**
     * The shelf's backing list. onBookListLoaded clears and refills this same object and the item
     * click reads it by position, so the list is never replaced.
     */
    private List<CourseBean> courseList = new ArrayList<>();

    /**
     * 学习模式，0 自由学习，1 定制学习
     */
    private int studyMode = 0;
    /**
     * At most one timer is live: onStudyTaskLoaded cancels the old one before it builds a new one,
     * and onPause cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * True only when the refresh icon started the task load; the task callbacks read it to decide
     * whether to show a success or failure toast.
     */
    private boolean refreshRequested = false;

    @Override
    protected void initData() {
        // studyMode starts at 0, so this first load fetches the message count and the book list.
        reloadStudyData();
    }

    @Override
    protected void initView() {
        bookAdapter = new HomeBookAdapter(courseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRvBook.setLayoutManager(layoutManager);
        mRvBook.setAdapter(bookAdapter);
        // Opens the tapped book in the study tab: the item is looked up in courseList by position,
        // a PadStudyFragment is made on the activity if it has none yet, and only then are
        // openStudyBook and tab 1 called.
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            SoundHelper.playButtonSound();
            CourseBean info = courseList.get(position);
            //点击之后跳转
            if (((PadMainActivity) getAttachActivity()).getStudyFragment() == null) {
                ((PadMainActivity) getAttachActivity()).setStudyFragment(new PadStudyFragment());
            }
            ((PadMainActivity) getAttachActivity()).openStudyBook(info.getBookId(), info.getBookName());
            ((PadMainActivity) getAttachActivity()).setCurrentTab(1);
        });
        // Paired with the unregister in onDestroy; from here on, onEventBus can trigger reloads.
        EventBusManager.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the parent teardown stops a late event from calling reloadStudyData
        // on views that are being destroyed.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pad_home;
    }

    /**
     * 设置切换开关是否显示
     */
    public void setSwitchVisible(boolean show) {
        // GONE rather than INVISIBLE, so the hidden switch leaves no empty space in the layout.
        mRlSwitch.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_option_wrong_qus, R.id.ic_option_school_wrong, R.id.ic_option_mango_wrong,
            R.id.iv_option_setting, R.id.iv_option_personal, R.id.iv_option_paradise, R.id.ic_option_cinema,
            R.id.iv_option_ranking, R.id.iv_option_sign, R.id.iv_option_tools, R.id.iv_organization_entry,
            R.id.ic_option_my_dress_up, R.id.rl_msg_view, R.id.ic_option_mango_coin,
            R.id.ic_option_grow_trail, R.id.rl_switch, R.id.ic_option_subscribe_to_one, R.id.iv_wrong_review,
            R.id.iv_customize_refresh, R.id.iv_customize_timetable})
    public void onClickView(View view) {
        // The click sound plays for every id in the list, panel toggles included, before the
        // branch is chosen.
        SoundHelper.playButtonSound();
        Bundle args = new Bundle();
        int id = view.getId();
        // Branches on the clicked view's id. Every dialog opened here turns off both cancel and
        // outside-touch dismissal, so the back key and outside taps do not close it. The dress-up
        // and coin icons open the same MyDressUpDialog and differ only in the tab value they pass.
        if (id == R.id.iv_wrong_review) {
            // 错题回顾
            startActivity(PadWrongQuesActivity.class);
        } else if (id == R.id.ic_option_subscribe_to_one) {
            // 开启一对一订阅
            startActivity(SubscribeToOneActivity.class);
        } else if (id == R.id.rl_switch) {
            // 切换学习模式
            int newMode = studyMode;
            // The mode is not changed here; the presenter is asked first, and onSwitchResult flips
            // the field. For example, with studyMode 0 the request is changeStudyMode(1) while the
            // field stays 0. An unknown mode sends its own value unchanged.
            if (studyMode == 0) {
                newMode = 1;
            } else if (studyMode == 1) {
                newMode = 0;
            }
            presenter.changeStudyMode(newMode);
        } else if (id == R.id.ic_option_grow_trail) {
            // 个人成长轨迹
            startActivity(GrowTrailActivity.class);
        } else if (id == R.id.ic_option_school_wrong) {
            //跳转校内错题
            startActivity(SchoolWrongActivity.class);
        } else if (id == R.id.ic_option_cinema) {
            //跳转影院
            new MangoCinemaDialog.Builder(getAttachActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (id == R.id.ic_option_mango_wrong) {
            //跳转错题
            startActivity(PadWrongQuesActivity.class);
        } else if (id == R.id.ic_option_my_dress_up) {
            //跳转我的装扮
            new MyDressUpDialog.Builder(getAttachActivity())
                    .setCurrentTab(87)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (id == R.id.ic_option_mango_coin) {
            // 金币
            new MyDressUpDialog.Builder(getAttachActivity())
                    .setCurrentTab(86)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (id == R.id.rl_msg_view) {
            //跳转邮箱
            new MangoMailDialog.Builder(getAttachActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (id == R.id.iv_organization_entry) {
            // 组织学习
            startActivity(OrganizationListActivity.class);
        } else if (id == R.id.iv_option_tools) {
            // 工具箱
            if (mLlOptionToolsOpen.getVisibility() == View.VISIBLE) {
                // A tap on an open panel closes it. A tap on a closed one goes through
                // showOptionPanel, which also closes the other two.
                mLlOptionToolsOpen.setVisibility(View.GONE);
            } else {
                showOptionPanel(R.id.iv_option_tools);
            }
        } else if (id == R.id.iv_option_sign) {
            // 签到
            startActivity(SignInActivity.class);
        } else if (id == R.id.iv_option_ranking) {
            // 排行榜
            startActivity(RankingActivity.class);
        } else if (id == R.id.iv_option_paradise) {
            // 乐园区
            if (mLlOptionParadiseOpen.getVisibility() == View.VISIBLE) {
                mLlOptionParadiseOpen.setVisibility(View.GONE);
            } else {
                showOptionPanel(R.id.iv_option_paradise);
            }
        } else if (id == R.id.iv_option_personal) {
            // 个人
            new PersonalDialog.Builder(getAttachActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (id == R.id.iv_option_setting) {
            // 设置
            new SettingDialog.Builder(getAttachActivity())
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else if (id == R.id.iv_option_wrong_qus) {
            // 错题
            if (mLlOptionWrongQuestion.getVisibility() == View.VISIBLE) {
                mLlOptionWrongQuestion.setVisibility(View.GONE);
            } else {
                showOptionPanel(R.id.iv_option_wrong_qus);
            }
        } else if (id == R.id.iv_customize_refresh) {
            // Passing true turns on the success and failure toasts for this load, unlike the quiet
            // reloads.
            refreshStudyTask(true);
        } else if (id == R.id.iv_customize_timetable) {
            startActivity(TimetableActivity.class);
        }
    }

    /**
     * 切换选项面板打开状态
     */
    private void showOptionPanel(int resId) {
        // Each panel is visible only when its own icon id is passed. For example, passing
        // R.id.iv_option_tools opens tools and hides the paradise and wrong-question panels; any
        // other id hides all three.
        mLlOptionParadiseOpen.setVisibility(resId == R.id.iv_option_paradise ? View.VISIBLE : View.GONE);
        mLlOptionToolsOpen.setVisibility(resId == R.id.iv_option_tools ? View.VISIBLE : View.GONE);
        mLlOptionWrongQuestion.setVisibility(resId == R.id.iv_option_wrong_qus ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks come from MvpLazyFragment; the reload is skipped until the lazy first load
        // has happened and while the fragment is not visible.
        if (isLazyLoad() && isFragmentVisible()) {
            reloadStudyData();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unlike onResume, this path checks only isLazyLoad and not visibility.
        if (isLazyLoad()) {
            reloadStudyData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics page record for this screen.
        StatService.onPageEnd(getContext(), getString(R.string.home_nav_me));
        // Stops the class countdown, so neither onTick nor onFinish runs while the fragment is
        // paused.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MessageEvent message) {
        // Only type 16 triggers a reload; other types are ignored. Delivery on the main thread
        // lets reloadStudyData and the view callbacks touch views directly.
        if (message.getType() == 16) {
            reloadStudyData();
        }
    }

    @Override
    public void onBookListLoaded(List<CourseBean> list, String message) {
        // Clearing first means a null or empty result empties the shelf instead of keeping the old
        // books. For example, a null list leaves courseList at size 0 and the adapter redraws
        // empty.
        courseList.clear();
        if (list != null && list.size() > 0) {
            courseList.addAll(list);
        }
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * A failed book load leaves the current shelf as it was, with no message shown.
     */
    @Override
    public void onBookLoadFailed(String message) {

    }

    @Override
    public void onSwitchResult(boolean switchSuccess, String message) {
        // The target is worked out again from the current field rather than carried over from the
        // click. For example, success while studyMode is 1 calls switchStudyMode(0); on failure
        // the mode stays and only a toast shows.
        if (switchSuccess) {
            if (studyMode == 0) {
                switchStudyMode(1);
            } else if (studyMode == 1) {
                switchStudyMode(0);
            }
        } else {
            toast(R.string.str_home_study_mode_locked);
        }
    }

    /**
     * Returns early when the mode is unchanged, so no reload, save or animation happens. Otherwise
     * it sets the field, swaps the shelf and the card, starts the matching load, saves the mode
     * and animates the thumb, in that order.
     */
    public void switchStudyMode(int newMode) {
        if (studyMode == newMode) {
            return;
        }
        studyMode = newMode;
        switch (studyMode) {
            case 0: // 自由学习
                // Free mode: shows the book list, hides the customized card and its refresh icon,
                // and fetches books.
                mRvBook.setVisibility(View.VISIBLE);
                mRlCustomizeStudy.setVisibility(View.GONE);
                mIvCustomizeRefresh.setVisibility(View.GONE);
                presenter.loadBookList();
                break;
            case 1: // 定制学习
                mRvBook.setVisibility(View.GONE);
                mRlCustomizeStudy.setVisibility(View.VISIBLE);
                mIvCustomizeRefresh.setVisibility(View.VISIBLE);
                // A quiet load (false), so switching modes shows no refresh toast.
                refreshStudyTask(false);
                break;
        }
        // Saved under the same key that the task launchers put into their bundles.
        SPUtils.put(getContext(), "user_study_mode", studyMode);
        // The thumb's travel distance: translationX 0 is the free-study position and startX is the
        // customized position.
        float startX = getResources().getDimension(R.dimen.dp_58);
        // The animation runs from 0 to 1 over 200 ms, easing in and out; the listener maps that
        // value onto the thumb position.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(200L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();
            float thumbStartX = 0f;
            switch (studyMode) {
                case 0: // 自由学习
                    // Slides left from startX back to 0. For example, with startX = 100 px, a
                    // value of 0.25 gives 75 px and 1.0 gives 0. The label changes once the value
                    // reaches 0.5.
                    thumbStartX = startX * (1f - animatedValue);
                    if (animatedValue >= 0.5f) {
                        mTvSwitchThumb.setText(R.string.str_freedom_study);
                    }
                    break;
                case 1: // 定制学习
                    // Slides right from 0 to startX. For example, with startX = 100 px, a value of
                    // 0.25 gives 25 px; the customized label appears from 0.5 on.
                    thumbStartX = startX * animatedValue;
                    if (animatedValue >= 0.5f) {
                        mTvSwitchThumb.setText(R.string.str_customize_study);
                    }
                    break;
            }
            mTvSwitchThumb.setTranslationX(thumbStartX);
        });
        animator.start();
    }

    @Override
    public void onStudyModeChangeFailed(String message) {
        toast(R.string.str_home_study_mode_change_failed);
    }

    @Override
    public void onStudyTaskLoaded(StudyTaskBean bean, String message) {
        // A null bean leaves the card untouched, but the refresh toast below still runs.
        if (bean != null) {
            mTvStatusTag.setText(bean.getStatusName());
            CustomizedScheduleBean scheduleBean = bean.getSchedule();
            CustomizedTaskBean taskBean = bean.getTask();
            // Status 0 fills the schedule countdown layout from scheduleBean. The other branch
            // colours the tag red for 1 or purple for 2, keeps the earlier background for any
            // other status, and fills the task layout from taskBean.
            if (bean.getStatus() == 0) {
                //未上课
                mTvStatusTag.setBackgroundResource(R.drawable.ic_customize_tag_blue);
                // With no schedule, or with no task on the other branch, the wait image is shown
                // and the study card is hidden. When the data is present the wait image is hidden
                // again and the study card is shown.
                if (scheduleBean == null) {
                    mIvCustomizeWait.setVisibility(View.VISIBLE);
                    mClStudyMode.setVisibility(View.GONE);
                } else {
                    mIvCustomizeWait.setVisibility(View.GONE);
                    mClStudyMode.setVisibility(View.VISIBLE);
                    mLlCustomizeFreeStudy.setVisibility(View.GONE);
                    mLlCustomizeTaskStudy.setVisibility(View.VISIBLE);
                    mTvWrongNextCourse.setText(getString(R.string.format_next_course, scheduleBean.getSubjectName()));
                    // Picks the icon pair by subject id. For example, 1 → 0, 4 → 3, 5 → 4 and 6 →
                    // 0 (wrapping through % 5); an id of 0 or below falls back to 4, the last
                    // pair.
                    int imgIndex = 4;
                    if (scheduleBean.getSubjectId() > 0) {
                        imgIndex = (scheduleBean.getSubjectId() - 1) % 5;
                    }
                    mIvCustomizeLeft.setImageResource(leftIcons[imgIndex]);
                    mIvCustomizeRight.setImageResource(rightIcons[imgIndex]);
                    // Both times are parsed with DEFAULT_PATTERN and reformatted with their own
                    // display patterns, then joined as "start~end".
                    String startTimeDs = DateUtils.formatDate(scheduleBean.getStartTime(), DateUtils.DEFAULT_PATTERN, DateUtils.START_TIME_PATTERN);
                    String endTimeDs = DateUtils.formatDate(scheduleBean.getEndTime(), DateUtils.DEFAULT_PATTERN, DateUtils.END_TIME_PATTERN);
                    mTvWrongNextTime.setText(startTimeDs + "~" + endTimeDs);
                    long startTime = DateUtils.parseToMillis(scheduleBean.getStartTime(), DateUtils.DEFAULT_PATTERN);
                    // Milliseconds left until the class starts. For example, a start 90 s away
                    // gives 90000, and the timer then ticks about every 1000 ms.
                    long timeDiff = startTime - System.currentTimeMillis();
                    // The old timer must be cancelled first, or two timers would keep writing the
                    // remaining-time text.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // When the start time has already passed, no timer is made and the
                    // remaining-time text keeps whatever it showed before.
                    if (timeDiff > 0) {
                        countDownTimer = new CountDownTimer(timeDiff, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mTvWrongNextSurplusTime.setText(getString(R.string.format_start_course,
                                        DateUtils.formatDuration(millisUntilFinished)));
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends, the task is fetched again quietly, so
                                // the card picks up whatever status the presenter now reports.
                                refreshStudyTask(false);
                            }
                        };
                        countDownTimer.start();
                    }
                }
            } else {
                if (bean.getStatus() == 1) {
                    mTvStatusTag.setBackgroundResource(R.drawable.ic_customize_tag_red);
                } else if (bean.getStatus() == 2) {
                    mTvStatusTag.setBackgroundResource(R.drawable.ic_customize_tag_purple);
                }
                if (taskBean == null) {
                    mIvCustomizeWait.setVisibility(View.VISIBLE);
                    mClStudyMode.setVisibility(View.GONE);
                } else {
                    mIvCustomizeWait.setVisibility(View.GONE);
                    mClStudyMode.setVisibility(View.VISIBLE);
                    // Task states show the task layout with course name, coins and experience
                    // through bindTaskView, and hide the countdown layout.
                    mLlCustomizeFreeStudy.setVisibility(View.VISIBLE);
                    mLlCustomizeTaskStudy.setVisibility(View.GONE);
                    bindTaskView(taskBean);
                }
            }
        }
        // Only a refresh started from the refresh icon announces success.
        if (refreshRequested) {
            toast(R.string.str_home_refresh_success);
        }
    }

    /**
     * Parallel to rightIcons. Both hold five entries, matching the % 5 and the fallback index 4
     * used in onStudyTaskLoaded, so changing the count breaks that indexing.
     */
    private int[] leftIcons = new int[]{
            R.drawable.ic_customize_chinese_left,
            R.drawable.ic_customize_math_left,
            R.drawable.ic_customize_english_left,
            R.drawable.ic_customize_physics_left,
            R.drawable.ic_customize_other_left,
    };
    private int[] rightIcons = new int[]{
            R.drawable.ic_customize_chinese_right,
            R.drawable.ic_customize_math_right,
            R.drawable.ic_customize_english_right,
            R.drawable.ic_customize_physics_right,
            R.drawable.ic_customize_other_right,
    };

    @Override
    public void onStudyTaskFailed(String message) {
        // Quiet loads fail silently; only a refresh started by the user shows the failure toast.
        if (refreshRequested) {
            toast(R.string.str_home_tips_get_study_task_failed);
        }
    }

    /**
     * 显示任务
     */
    private void bindTaskView(CustomizedTaskBean taskBean) {
        if (taskBean != null) {
            int taskType = taskBean.getTaskType();
            //显示课程信息
            mTvStudyCourse.setText(taskBean.getTaskName());
            mTvStudyCoin.setText(String.valueOf(taskBean.getCoin()));
            mTvStudyExp.setText(String.valueOf(taskBean.getExp()));
            // Type 2 shows only the video button. Type 3 with the literal "00000000" also shows
            // only the video button, and any other non-empty id shows both buttons. An empty id,
            // or any other task type, leaves both buttons as they were last set.
            if (taskType == 2) {
                //视频课程任务
                mTvVideoStart.setVisibility(View.VISIBLE);
                mTvStudyStart.setVisibility(View.GONE);
            } else if (taskType == 3) {
                //判断是视频还是文本任务
                String videoTaskId = taskBean.getVideoTaskId();
                if ("00000000".equals(videoTaskId)) {
                    //视频课程任务
                    mTvVideoStart.setVisibility(View.VISIBLE);
                    mTvStudyStart.setVisibility(View.GONE);
                } else if (StringUtil.isNotEmpty(videoTaskId)) {
                    mTvVideoStart.setVisibility(View.VISIBLE);
                    mTvStudyStart.setVisibility(View.VISIBLE);
                }
            }
            // The listeners are set again on every bind and capture this taskBean, so a tap always
            // acts on the most recently bound task. Each one first reports the start to the
            // presenter and then launches its screen.
            mTvVideoStart.setOnClickListener(v -> {
                presenter.startTask(taskBean.getId());
                Bundle bundle = new Bundle();
                bundle.putString("video_address", taskBean.getVideoAddress());
                bundle.putString("video_title", taskBean.getTaskName());
                bundle.putInt("video_type", 1);
                bundle.putString("video_correlation_id", taskBean.getCorrelationId());
                // The current study mode goes along to the next screen under the same key used for
                // the saved preference.
                bundle.putInt("user_study_mode", studyMode);
                startActivity(VideoActivity.class, bundle);
            });
            mTvStudyStart.setOnClickListener(v -> {
                presenter.startTask(taskBean.getId());
                String address;
                Bundle bundle = new Bundle();
                int taskMode = taskBean.getMode();
                int viewMode;
                // Task mode 0 builds a web address with mode=2 and exam view mode 729; any other
                // task mode uses mode=1 and 728. Both append the task's correlation id as examId.
                if (taskMode == 0) {
                    address = String.format("https://h5.study-app.example/#/pad-learning?" +
                            "mode=2&examId=%1$s", taskBean.getCorrelationId());
                    viewMode = 729;
                } else {
                    address = String.format("https://h5.study-app.example/#/pad-learning?" +
                            "mode=1&examId=%1$s", taskBean.getCorrelationId());
                    viewMode = 728;
                }
                bundle.putString("web_address", address);
                bundle.putInt("exam_view_mode", viewMode);
                bundle.putInt("user_study_mode", studyMode);
                startActivity(WritingExamActivity.class, bundle);
            });
        }
    }

    public int getStudyMode() {
        return studyMode;
    }

    /**
     * Always refreshes the message count, then refreshes the content for the current mode; the
     * task path is quiet, so it shows no toast.
     */
    public void reloadStudyData() {
        presenter.loadMessageCount();
        if (studyMode == 0) {
            presenter.loadBookList();
        } else if (studyMode == 1) {
            refreshStudyTask(false);
        }
    }

    /**
     * The flag is set before the request, so the task callbacks see which kind of load they are
     * answering.
     */
    private void refreshStudyTask(boolean request) {
        refreshRequested = request;
        presenter.loadStudyTask();
    }

    @Override
    public void onScheduleLoadFailed(String message) {

    }

    /**
     * New mail loads the animated mail resource; otherwise the static icon is loaded. The listener
     * makes a GIF loop forever, and both callbacks return false so that Glide still puts the
     * result into mIvMail itself.
     */
    public void loadMailIcon(boolean hasNewMail) {
        Glide.with(getContext())
                .load(hasNewMail ? R.drawable.gif_home_mail : R.drawable.ic_home_msg_bg)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                      Target<Drawable> target, DataSource dataSource, boolean isFirstResource
                    ) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable drawable = (GifDrawable) resource;
                            drawable.setLoopCount(GifDrawable.LOOP_FOREVER);
                            return false;
                        }
                        return false;
                    }
                })
                .into(mIvMail);
    }

    @Override
    public void onMsgCountLoaded(Integer msgCount, String message) {
        // For example, 3 shows the animated icon and a badge reading "3". A count of 0 shows the
        // static icon and hides the badge, though its text is still set to "0".
        loadMailIcon(msgCount > 0);
        mTvMsgNum.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
        mTvMsgNum.setText(String.valueOf(msgCount));
    }

    /**
     * A failed count load leaves the icon and badge as they were.
     */
    @Override
    public void onMsgLoadFailed(String message) {

    }

    @Override
    public void onSwitchStateChanged(boolean isLocked, String message) {

    }
}
