/*
 * Runs a handwriting exam screen in which a web page shows the questions and a doodle view laid
 * over it records the student's strokes. The activity links the two through JavaScript calls and
 * bridge callbacks. An intent extra picks a numeric view mode, and that mode decides which buttons
 * show, which doodle tool is active first, which display step runs for each question and which
 * presenter call sends results. The main page reports the question count and each question's page
 * height. On a height report the canvas is resized and the display step for the mode runs. Each
 * answer is kept as a doodle JSON file plus a JPEG screenshot, uploaded through OssHelper, and
 * then the page is asked to build the result JSON that the presenter posts. A second web view in
 * the lower half shows analysis pages, and its callbacks move to the next question or finish the
 * exam.
 */
package com.daltator.study.treasure.module.handWriting.exam;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.orhanobut.logger.Logger;
import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.doodle.NoteDoodleBean;
import com.daltator.study.treasure.entity.event.MessageEvent;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;
import com.daltator.study.treasure.entity.padExam.info.JumpQuestionInfo;
import com.daltator.study.treasure.entity.padExam.info.QuestionResultInfo;
import com.daltator.study.treasure.entity.padExam.info.QuestionViewInfo;
import com.daltator.study.treasure.entity.padExam.info.SimilarQuestionInfo;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.handWriting.exam.mvp.WritingExamContract;
import com.daltator.study.treasure.module.handWriting.exam.mvp.WritingExamPresenter;
import com.daltator.study.treasure.module.home.PadMainActivity;
import com.daltator.study.treasure.module.oss.OssHelper;
import com.daltator.study.treasure.module.webView.JsInterface;
import com.daltator.study.treasure.module.webView.MyWebChromeClient;
import com.daltator.study.treasure.module.webView.MyWebViewClient;
import com.daltator.study.treasure.utils.AppConfig;
import com.daltator.study.treasure.utils.DateUtils;
import com.daltator.study.treasure.utils.NoClearSPUtils;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.utils.ToolUtils;
import com.daltator.study.treasure.widget.dialog.MessageDialog;
import com.daltator.study.treasure.widget.myDoodle.MyAgentWebView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleGroupView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleScrollView;
import com.daltator.study.treasure.widget.myDoodle.MyDoodleView;
import com.daltator.study.treasure.widget.myDoodle.MyWebViewGroupView;
import com.daltator.study.treasure.widget.padDialog.SetWritTypeTipsDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view side of the writing-exam contract. After the presenter's requests finish, it
 * calls back into showSubmitResult, showUploadResult, showChallengeResult and the error methods.
 */
public class WritingExamActivity extends MvpActivity implements WritingExamContract.View {

    /**
     * This scroll view holds both the page and the doodle canvas. captureScroll draws the whole
     * scroll view, so each screenshot contains the page and the strokes together.
     */
    @BindView(R.id.wb_scroll)
    MyDoodleScrollView mWbScroll;
    /**
     * This is the drawing surface. Its mode (lock, pen, eraser or playback) is set by
     * updateDoodleTool, applyViewMode and the display steps. saveDoodleData and getDoodleDuration
     * supply the stroke file and the time spent on each question.
     */
    @BindView(R.id.mdv_view)
    MyDoodleView mMdvView;
    @BindView(R.id.bt_finish)
    Button mBtFinish;
    @BindView(R.id.bt_judge_details)
    Button mBtJudgeDetails;
    @BindView(R.id.ll_paint)
    LinearLayout mLlPaint;
    @BindView(R.id.ll_eraser)
    LinearLayout mLlEraser;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.bt_last_question)
    Button mBtLastQuestion;
    @BindView(R.id.bt_next_question)
    Button mBtNextQuestion;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.bt_answer_judge)
    Button mBtAnswerJudge;
    /**
     * setAnalysisVisible moves this guideline to split the screen between the question area and
     * the analysis page.
     */
    @BindView(R.id.gl_divider)
    Guideline mGlDivider;
    @BindView(R.id.tv_question_analysis)
    TextView mTvQuestionAnalysis;
    @BindView(R.id.ll_judge_content)
    LinearLayout mLlJudgeContent;
    @BindView(R.id.bt_answer_sheet)
    Button mBtAnswerSheet;
    @BindView(R.id.ll_option)
    LinearLayout mLlOption;
    @BindView(R.id.cl_top)
    ConstraintLayout mClTop;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.bt_save)
    Button mBtSaveExam;
    @BindView(R.id.view_middle_divider)
    View mViewMiddleDivider;
    /**
     * This is the parent of the main page. resizeCanvas gives it the same size as mMdvView so the
     * strokes stay aligned with the page content under them.
     */
    @BindView(R.id.md_group_view)
    MyWebViewGroupView mMyWebViewGroupView;
    @BindView(R.id.my_doodle_group_view)
    MyDoodleGroupView mMyDoodleGroupView;

    /**
     * Injected by the MVP base class. Its results come back through the contract methods further
     * down this class.
     */
    @MvpInject
    WritingExamPresenter presenter;

    /**
     * 做题页和解析页的WebView
     **/
    protected WebView mainWebView, analysisWebView;

    /**
     * This AgentWeb instance belongs to the main page. Its lifecycle is forwarded in onPause,
     * onResume and onDestroy.
     */
    private AgentWeb agentWeb;

    /**
     * Holds one result per question, indexed by currentIndex. In playback modes it is parsed from
     * the JSON list the page reports. In mode 729 it starts as blank entries, and updateResultInfo
     * fills them as the student moves between questions. It stays null in the other modes.
     */
    private List<QuestionResultInfo> resultList;
    /**
     * 是否处于计时器
     */
    private boolean timing;

    /**
     * 答题记录id
     */
    private String studyRecordId;
    /**
     * 考试id
     */
    private String studentExamId, questionId;
    /**
     * Read from the "web_address" extra and loaded into the main page by initMainWeb.
     */
    private String webAddress;
    /**
     * In modes 728, 730 and 733 this and studentAnswerUrl hold the current question's uploaded
     * file names. An empty value makes the finish button upload again before submitting. Both are
     * cleared after a submit result or a failed upload.
     */
    private String doodleUrl;
    private String studentAnswerUrl;
    /**
     * 画板工具0：锁定，1：画笔，2：橡皮
     */
    private int doodleTool = 0;
    /**
     * viewMode is replaced in initData by the "exam_view_mode" extra, which uses the same default.
     * questionCount comes from the page's info report, and currentIndex comes from each
     * page-height report.
     */
    private int questionCount = 0, currentIndex = 0, viewMode = 728;
    /**
     * Read from the "user_study_mode" extra and only passed on to loadChallengeResult.
     */
    private int studyMode;
    /**
     * countUp sets the direction of each timer tick. saving picks between a draft save and a final
     * submit in submitAllDoodleResult.
     */
    private boolean countUp, saving;
    /**
     * 计时秒数
     */
    private long elapsedTime = 0;

    /**
     * The handler is built with the no-argument constructor inside the field initializer, so it
     * binds to the looper of the thread that builds the activity. Each message with what 1 changes
     * elapsedTime by one second and posts the next message one second later. The chain keeps
     * running until removeMessages(1) is called. For example, starting at 0 and counting up, three
     * ticks show formatSeconds(3).
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countUp) {
                elapsedTime++;
            } else {
                elapsedTime--;
            }
            mTvTime.setText(DateUtils.formatSeconds(elapsedTime));
            // The tick reschedules itself. This is what keeps the clock running, and it is why
            // startTimer removes pending messages before it sends a new one.
            sendMessageDelayed(Message.obtain(timerHandler, 1), 1000L);
        }
    };

    /**
     * Every click first plays the button sound and then is routed by view id. Most actions also
     * check viewMode, so a button does nothing in modes it is not listed for.
     */
    @OnClick({R.id.bt_finish, R.id.bt_judge_details, R.id.bt_save, R.id.bt_last_question, R.id.bt_answer_judge, R.id.bt_next_question, R.id.ll_paint, R.id.ll_eraser, R.id.ll_delete, R.id.iv_close, R.id.bt_answer_sheet, R.id.ll_help})
    public void onClickView(View view) {
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.ll_help:
                showWriteTypeDialog();
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.bt_answer_judge:
                if (viewMode == 732) {
                    setAnalysisVisible(true);
                }
                break;
            case R.id.bt_finish:
                // The timer is stopped before anything is submitted. This freezes elapsedTime,
                // which submitJudgeResult sends as the question's time.
                stopTimer();
                if (viewMode == 728 || viewMode == 730 || viewMode == 733) {
                    // An empty file name means the current question's files have not been
                    // uploaded, or the last upload failed. In that case the files are saved and
                    // uploaded first. Otherwise the earlier upload is reused and only the judge
                    // result is sent.
                    if (StringUtil.isEmpty(doodleUrl) || StringUtil.isEmpty(studentAnswerUrl)) {
                        uploadDoodleAndSubmitResult();
                    } else {
                        submitJudgeResult();
                    }
                } else if (viewMode == 729) {
                    // Mode 729 stores the current question in resultList before the upload,
                    // because uploadAllDoodleAndSubmitResult gathers its file names from that
                    // list.
                    String json = mMdvView.saveDoodleData(getContext());
                    String questionUrl = OssHelper.getFileUrl(json);
                    Bitmap bitmap = captureScroll(mWbScroll);
                    String mutePicFileName = saveScreenshot(bitmap, json);
                    String answerUrl = OssHelper.getFileUrl(mutePicFileName);
                    // 时间,单位秒，毫秒需要转秒
                    int duration = (int) (mMdvView.getDoodleDuration() / 1000L);
                    updateResultInfo(currentIndex, duration, questionUrl, answerUrl);
                    // Clearing the flag makes submitAllDoodleResult take the final-submit path,
                    // even if the save button was pressed earlier on this screen.
                    saving = false;
                    uploadAllDoodleAndSubmitResult();
                }
                // The canvas is locked and the tool buttons are disabled once finish is pressed,
                // in every mode that reaches this case, so no strokes are added while results are
                // sent.
                mMdvView.setDoodleMode(MyDoodleView.DoodleMode.LOCK);
                setDoodleButtonsEnabled(false);
                break;
            case R.id.bt_save: {
                // Saving a draft first writes the current question's doodle and screenshot into
                // resultList. For example, a doodle duration of 65400 ms is stored as 65 seconds,
                // because the integer division truncates.
                String json = mMdvView.saveDoodleData(getContext());
                String questionUrl = OssHelper.getFileUrl(json);
                Bitmap bitmap = captureScroll(mWbScroll);
                String mutePicFileName = saveScreenshot(bitmap, json);
                String answerUrl = OssHelper.getFileUrl(mutePicFileName);
                // 时间,单位秒，毫秒需要转秒
                int duration = (int) (mMdvView.getDoodleDuration() / 1000L);
                updateResultInfo(currentIndex, duration, questionUrl, answerUrl);
                // This flag is set before the upload so that submitAllDoodleResult sends the data
                // to uploadHandwriting (save-exam) instead of final submission.
                saving = true;
                uploadAllDoodleAndSubmitResult();
                break;
            }
            case R.id.bt_judge_details:
                // In the answering modes this opens the analysis half that is already loaded. In
                // the playback modes it loads the record analysis page, but only when
                // showPlaybackQuestion has set studyRecordId.
                if (viewMode == 728 || viewMode == 730 || viewMode == 733) {
                    setAnalysisVisible(true);
                } else if ((viewMode == 731 || viewMode == 734 || viewMode == 735)) {
                    if (StringUtil.isNotEmpty(studyRecordId)) {
                        // The record id fills the %1$s slot of the address.
                        String formatUrl = "https://h5.studyapp.example/#/pad-analyse?studyRecordId=%1$s";
                        loadAnalysisUrl(String.format(formatUrl, studyRecordId));
                    }
                }
                break;
            case R.id.ll_paint:
                // Pressing the active tool again turns it off and returns to the locked state (0).
                // Pressing the other tool switches straight to it.
                if (doodleTool == 1) {
                    doodleTool = 0;
                } else {
                    doodleTool = 1;
                }
                updateDoodleTool();
                break;
            case R.id.ll_eraser:
                if (doodleTool == 2) {
                    doodleTool = 0;
                } else {
                    doodleTool = 2;
                }
                ToolUtils.buildH5CallScript("change_lineHeight", "80");
                updateDoodleTool();
                break;
            case R.id.ll_delete:
                // Clears the strokes on the canvas. The tool state and the stored results are not
                // changed.
                mMdvView.onClickClear();
                break;
            case R.id.bt_last_question:
                // Playback modes ask the page to step back without any payload. The page then
                // sends a height report, which sets currentIndex and runs showPlaybackQuestion.
                // The analysis pane is hidden for the new question.
                if (viewMode == 731 || viewMode == 734 || viewMode == 735) {
                    String script = ToolUtils.buildH5CallScript("previous_question", null);
                    mainWebView.evaluateJavascript(script, value -> {
                        Logger.d("上一题返回---" + value + "\njs-----" + script);
                    });
                    setAnalysisVisible(false);
                } else if (viewMode == 729) {
                    // Before mode 729 leaves a question, that question's doodle, screenshot and
                    // duration are stored both locally and in the jump payload. This keeps the
                    // page and resultList in step.
                    String json = mMdvView.saveDoodleData(getContext());
                    String questionUrl = OssHelper.getFileUrl(json);
                    Bitmap bitmap = captureScroll(mWbScroll);
                    String mutePicFileName = saveScreenshot(bitmap, json);
                    String answerUrl = OssHelper.getFileUrl(mutePicFileName);
                    // 时间,单位秒，毫秒需要转秒
                    int duration = (int) (mMdvView.getDoodleDuration() / 1000L);
                    updateResultInfo(currentIndex, duration, questionUrl, answerUrl);
                    JumpQuestionInfo jump = new JumpQuestionInfo(questionUrl, answerUrl, duration);
                    json = ToolUtils.buildH5CallScript("previous_question", jump);
                    String finalJson = json;
                    mainWebView.evaluateJavascript(json, value -> {
                        Logger.d("上一题返回----" + value + "\njs:===" + finalJson);
                    });
                }
                break;
            case R.id.bt_next_question:
                // Works like the previous-question case, with "next_question" in place of
                // "previous_question".
                if (viewMode == 731 || viewMode == 734 || viewMode == 735) {
                    String script = ToolUtils.buildH5CallScript("next_question", null);
                    mainWebView.evaluateJavascript(script, value -> {
                        Logger.d("下一题返回---" + value + "\njs-----" + script);
                    });
                    setAnalysisVisible(false);
                } else if (viewMode == 729) {
                    String json = mMdvView.saveDoodleData(getContext());
                    String questionUrl = OssHelper.getFileUrl(json);
                    Bitmap bitmap = captureScroll(mWbScroll);
                    String mutePicFileName = saveScreenshot(bitmap, json);
                    String answerUrl = OssHelper.getFileUrl(mutePicFileName);
                    // 时间,单位秒，毫秒需要转秒
                    int duration = (int) (mMdvView.getDoodleDuration() / 1000L);
                    updateResultInfo(currentIndex, duration, questionUrl, answerUrl);
                    JumpQuestionInfo jump = new JumpQuestionInfo(questionUrl, answerUrl, duration);
                    json = ToolUtils.buildH5CallScript("next_question", jump);
                    String finalJson = json;
                    mainWebView.evaluateJavascript(json, value -> {
                        Logger.d("下一题返回----" + value + "\njs:===" + finalJson);
                    });
                }
                break;
            case R.id.bt_answer_sheet:
                // Only modes that show the answer sheet button send this. A tap on the sheet comes
                // back as onClickAnswerSheet.
                if (viewMode == 731 || viewMode == 729 || viewMode == 734 || viewMode == 735) {
                    String json = ToolUtils.buildH5CallScript("show_answerSheet", null);
                    mainWebView.evaluateJavascript(json, value -> {
                        Logger.d("显示答题卡---" + value + "\njs-----" + json);
                    });
                }
                break;
        }
    }

    /**
     * Builds the main page inside mMyWebViewGroupView around a MyAgentWebView, which becomes
     * mainWebView. It registers the bridge object under the name "XueXiBao" and loads webAddress.
     * The bridge callbacks set below drive the rest of the screen.
     */
    private void initMainWeb() {
        MyWebChromeClient webChromeClient = new MyWebChromeClient(this);
        MyWebViewClient webViewClient = new MyWebViewClient(this);
        JsInterface jsInterface = new JsInterface(this, webViewClient);
        mainWebView = new MyAgentWebView(this);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mMyWebViewGroupView, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(null)
                .setPermissionInterceptor(permissionInterceptor)
                // 打开其他应用时，弹窗咨询用户是否前往其他应用
                .addJavascriptInterface("XueXiBao", jsInterface)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl().setWebView(mainWebView)
                .createAgentWeb().ready().go(webAddress);
        Logger.d("H5请求地址" + webAddress);
        // Lets the page play audio without a user gesture first.
        agentWeb.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);//设置不用用户手势即可播放音频
        //配置数据收集
        StatService.trackWebView(getContext(), mainWebView, webChromeClient);
        StatService.bindJSInterface(getContext(), mainWebView, webViewClient);
        //获取h5的回调方法
        jsInterface.SetOnHandWritingCallBack(new JsInterface.onHandWritingCallBack() {
            @Override
            public void onPadInfoReported(String json) {
                post(() -> {
                    // An empty report is ignored, and in that case the loading indicator stays up.
                    if (StringUtil.isNotEmpty(json)) {
                        showComplete();
                        // Playback modes expect a JSON array of results, and its size becomes the
                        // question count. If the text has no "[", nothing is set.
                        if (viewMode == 731 || viewMode == 732 || viewMode == 734 || viewMode == 735) {
                            if (json.contains("[")) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<QuestionResultInfo>>() {
                                }.getType();
                                resultList = gson.fromJson(json, type);
                                questionCount = resultList.size();
                            }
                        } else {
                            // The other modes expect a plain number as the question count.
                            questionCount = Integer.parseInt(json);
                            // Mode 729 needs one blank entry per question so that updateResultInfo
                            // can write into each index. A count of 3 gives three empty entries,
                            // and a count of 0 gives an empty list.
                            if (viewMode == 729) {
                                resultList = new ArrayList<>();
                                if (questionCount > 0) {
                                    for (int i = 0; i < questionCount; i++) {
                                        QuestionResultInfo info = new QuestionResultInfo();
                                        resultList.add(info);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onPadInfoFailed(String result) {
                // When the page fails to report, finish is disabled so nothing can be submitted,
                // and the page's message is shown.
                post(() -> {
                    showComplete();
                    mBtFinish.setEnabled(false);
                    toast(result);
                });
            }

            @Override
            public void onClickAnswerSheet(int questionIndex) {
                post(() -> {
                    // Playback modes jump straight to the chosen index. Mode 729 first saves the
                    // current question and sends that data along with the target index.
                    if (viewMode == 731 || viewMode == 734 || viewMode == 735) {
                        String script = ToolUtils.buildH5CallScript("jump_toQuestion", new JumpQuestionInfo(questionIndex));
                        mainWebView.evaluateJavascript(script, value -> {
                            Logger.d("跳转到对应的题目----" + value + "\njs:===" + script);
                        });
                    } else if (viewMode == 729) {
                        String json = mMdvView.saveDoodleData(getContext());
                        String questionUrl = OssHelper.getFileUrl(json);
                        Bitmap bitmap = captureScroll(mWbScroll);
                        String mutePicFileName = saveScreenshot(bitmap, json);
                        String answerUrl = OssHelper.getFileUrl(mutePicFileName);
                        //秒为单位
                        int duration = (int) (mMdvView.getDoodleDuration() / 1000L);
                        updateResultInfo(currentIndex, duration, questionUrl, answerUrl);
                        JumpQuestionInfo jump = new JumpQuestionInfo(questionIndex, questionUrl, answerUrl, duration);
                        json = ToolUtils.buildH5CallScript("jump_toQuestion", jump);
                        String finalJson = json;
                        mainWebView.evaluateJavascript(json, value -> {
                            Logger.d("跳转到对应的题目----" + value + "\njs:===" + finalJson);
                        });
                    }
                });
            }

            @Override
            public void onPageHeightReported(QuestionViewInfo info) {
                post(() -> {
                    if (info != null) {
                        // The page height is given in dp and converted to px. The larger of that
                        // value and the visible scroll height is used, so the canvas fills at
                        // least the screen. For example, if dp2px gives 1000 px and the scroll
                        // view is 1600 px tall, 1600 is used.
                        int scrollViewHeight = mWbScroll.getHeight();
                        float webViewHeightDp = info.getPageHeight();
                        int webViewHeightPx = AppConfig.dp2px(getContext(), webViewHeightDp);
                        int finalHeight = Math.max(webViewHeightPx, scrollViewHeight);
                        int scrollViewWidth = mWbScroll.getWidth();
                        resizeCanvas(scrollViewWidth, finalHeight);
                        Logger.d("h5反馈的高度：" + webViewHeightDp + "\n剩余高度：" + scrollViewHeight + "\n最终高度：" + finalHeight + "---页面宽度：" + scrollViewWidth);
                        // currentIndex must be set before the display step below, because every
                        // display step reads it.
                        currentIndex = info.getQuestionIndex();
                        //清除画布相关特殊值
                        mMdvView.reSetScreen();
                        // Only the display step that matches the mode runs. A mode outside these
                        // groups gets the resize and the index update and nothing else.
                        if (viewMode == 728 || viewMode == 730 || viewMode == 733) {
                            startAnswering();
                        } else if (viewMode == 731 || viewMode == 734 || viewMode == 735) {
                            showPlaybackQuestion();
                        } else if (viewMode == 729) {
                            showPlaybackAndEnableSave();
                        } else if (viewMode == 732) {
                            showReviewQuestion();
                        }
                    }
                });
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. When it closes, the
     * "is_show_set_write_type" flag is set to false so initData does not show the dialog again.
     * The chosen writing type is then reloaded and applied together with the view mode.
     */
    private void showWriteTypeDialog() {
        new SetWritTypeTipsDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addOnDismissListener((BaseDialog.OnDismissListener) dialog -> {
                    post(() -> {
                        NoClearSPUtils.put(getContext(), "is_show_set_write_type", false);
                        pencilWriteType = (boolean) NoClearSPUtils.get(getContext(), "type_write_type", false);
                        // When the dialog is shown, applyViewMode is run here instead of in
                        // initData, so the buttons stay in their layout state until the dialog
                        // closes.
                        applyViewMode();
                        updateDoodleTool();
                    });

                })
                .show();
    }

    /**
     * 回看上一次，可保存
     */
    private void showPlaybackAndEnableSave() {
        // Used for mode 729. The screen stays editable while earlier answers are shown, and both
        // finish and save are enabled.
        updateNavButtons();
        updateProgress();
        mBtFinish.setEnabled(true);
        mBtSaveExam.setEnabled(true);
        mMdvView.setDoodleMode(MyDoodleView.DoodleMode.PLAYBACK_RESULT);
        if (resultList != null && currentIndex < resultList.size()) {
            QuestionResultInfo questionResultInfo = resultList.get(currentIndex);
            if (null != questionResultInfo) {
                long elapsedTime = questionResultInfo.getDuration();
                // The timer restarts from the stored seconds and counts up, so time spent on a
                // revisited question adds to its earlier total.
                startTimer(elapsedTime, true);
                String handwritingFile = questionResultInfo.getHandwritingFile();
                if (StringUtil.isNotEmpty(handwritingFile)) {
                    // 延迟后读取并回放笔迹
                    postDelayed(() -> {
                        mMdvView.reSetScreen();
                        mMdvView.readOssDoodleData(getContext(), handwritingFile, noteDoodleBean -> {
                            if (null != noteDoodleBean) {
                                int[] size = noteDoodleBean.getPanelSizeInt();
                                if (size.length > 1) {
                                    int screenWidth = size[0];
                                    int screenHeight = size[1];
                                    if (screenWidth > 0 && screenHeight > 0) {
                                        resizeCanvas(screenWidth, screenHeight);
                                    }
                                }
                            }
                        });
                    }, 300L);
                }
            }
        }
        // The tool buttons are re-enabled and the current tool is applied again, because entering
        // playback mode above changed the doodle mode.
        setDoodleButtonsEnabled(true);
        updateDoodleTool();
        mWbScroll.scrollTo(0, 0);
    }

    /**
     * 回看阶段展示當題目和答案解析
     */
    private void showReviewQuestion() {
        // Used for mode 732. The stored time is shown, but the timer is not started, and the
        // strokes are replayed in the same way as in the editable playback step.
        updateProgress();
        mMdvView.setDoodleMode(MyDoodleView.DoodleMode.PLAYBACK_RESULT);
        if (resultList != null && currentIndex < resultList.size()) {
            QuestionResultInfo resultInfo = resultList.get(currentIndex);
            elapsedTime = resultInfo.getDuration();
            mTvTime.setText(DateUtils.formatSeconds(elapsedTime));
            questionId = resultInfo.getQuestionId();
            String handwritingFile = resultInfo.getHandwritingFile();
            if (StringUtil.isNotEmpty(handwritingFile)) {
                // 延迟后读取并回放笔迹
                postDelayed(() -> {
                    mMdvView.reSetScreen();
                    mMdvView.readOssDoodleData(getContext(), handwritingFile, noteDoodleBean -> {
                        if (null != noteDoodleBean) {
                            int[] size = noteDoodleBean.getPanelSizeInt();
                            if (size.length > 1) {
                                int screenWidth = size[0];
                                int screenHeight = size[1];
                                if (screenWidth > 0 && screenHeight > 0) {
                                    resizeCanvas(screenWidth, screenHeight);
                                }
                            }
                        }
                    });
                }, 300L);
            }
        }
        mWbScroll.scrollTo(0, 0);
        // The first question loads the judge page for the whole exam into the analysis pane. Later
        // questions only show the pane again, because the page is already loaded.
        if (currentIndex == 0) {
            if (StringUtil.isNotEmpty(studentExamId)) {
                String formatUrl = "https://h5.studyapp.example/#/pad-exam-judge?studentExamId=%1$s";
                loadAnalysisUrl(String.format(formatUrl, studentExamId));
            }
        } else {
            setAnalysisVisible(true);
        }
    }

    /**
     * 开始做题
     */
    private void startAnswering() {
        // Each new question restarts the timer at 0 counting up. Finish is shown and enabled
        // again, because submitting the previous question disabled it.
        startTimer(0, true);
        updateProgress();
        setDoodleButtonsEnabled(true);
        updateDoodleTool();
        mBtFinish.setVisibility(View.VISIBLE);
        mBtJudgeDetails.setVisibility(View.GONE);
        mBtFinish.setEnabled(true);
        mWbScroll.scrollTo(0, 0);
    }

    /**
     * 回看结算自由跳转上一題下一題
     */
    private void showPlaybackQuestion() {
        // Used for modes 731, 734 and 735. Besides replaying the strokes, it records questionId
        // and studyRecordId, which the judge-details button later uses.
        updateProgress();
        mMdvView.setDoodleMode(MyDoodleView.DoodleMode.PLAYBACK_RESULT);
        updateNavButtons();
        if (resultList != null && currentIndex < resultList.size()) {
            QuestionResultInfo resultInfo = resultList.get(currentIndex);
            elapsedTime = resultInfo.getDuration();
            mTvTime.setText(DateUtils.formatSeconds(elapsedTime));
            questionId = resultInfo.getQuestionId();
            studyRecordId = resultInfo.getStudyRecordId();
            String handwritingFile = resultInfo.getHandwritingFile();
            if (StringUtil.isNotEmpty(handwritingFile)) {
                // 延迟后读取并回放笔迹
                postDelayed(() -> {
                    mMdvView.reSetScreen();
                    mMdvView.readOssDoodleData(getContext(), handwritingFile, noteDoodleBean -> {
                        if (null != noteDoodleBean) {
                            int[] size = noteDoodleBean.getPanelSizeInt();
                            if (size.length > 1) {
                                int screenWidth = size[0];
                                int screenHeight = size[1];
                                if (screenWidth > 0 && screenHeight > 0) {
                                    resizeCanvas(screenWidth, screenHeight);
                                }
                            }
                        }
                    });
                }, 300L);
            }
        }
        mWbScroll.scrollTo(0, 0);
    }

    /**
     * 暂停计时器
     */
    private void pauseTimer() {
        // Pausing keeps elapsedTime, so resuming continues from the same second.
        timerHandler.removeMessages(1);
    }

    /**
     * 继续计时器
     */
    private void resumeTimer() {
        // Only the next tick is scheduled here. The tick then keeps scheduling itself. onResume
        // calls this only while timing is true, so a stopped timer is not restarted.
        timerHandler.sendMessageDelayed(Message.obtain(timerHandler, 1), 1000L);
    }

    /**
     * Loaded from the "type_write_type" preference. When true, updateDoodleTool uses the pencil
     * modes, and otherwise it uses the hand modes.
     */
    private boolean pencilWriteType;

    /**
     * 更新画板工具
     */
    private void updateDoodleTool() {
        // Maps doodleTool to a doodle mode and to the selected state of the buttons. It also
        // writes "phone_doodle_is_drag" as true only in the locked state (0), and false for the
        // pen or eraser. Any other value changes nothing.
        switch (doodleTool) {
            case 0:
                SPUtils.put(getContext(), "phone_doodle_is_drag", true);
                mMdvView.setDoodleMode(MyDoodleView.DoodleMode.LOCK);
                mLlEraser.setSelected(false);
                mLlPaint.setSelected(false);
                break;
            case 1:
                SPUtils.put(getContext(), "phone_doodle_is_drag", false);
                mMdvView.setDoodleMode(pencilWriteType ? MyDoodleView.DoodleMode.PENCIL : MyDoodleView.DoodleMode.HAND);
                mLlEraser.setSelected(false);
                mLlPaint.setSelected(true);
                break;
            case 2:
                SPUtils.put(getContext(), "phone_doodle_is_drag", false);
                mMdvView.setDoodleMode(pencilWriteType ? MyDoodleView.DoodleMode.PENCIL_ERASER : MyDoodleView.DoodleMode.HAND_ERASER);
                mLlEraser.setSelected(true);
                mLlPaint.setSelected(false);
                break;
        }
    }

    /**
     * Logs each permission request for the main page and returns false.
     */
    protected PermissionInterceptor permissionInterceptor = (url, permissions, action) -> {
        Logger.d("权限拦截---" + url + "\npermission---" + permissions + "\naction---" + action);
        return false;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writing_exam;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        webAddress = bundle.getString("web_address");
        studentExamId = bundle.getString("student_exam_id");
        viewMode = bundle.getInt("exam_view_mode", 728);
        studyMode = bundle.getInt("user_study_mode", 0);
        initMainWeb();
        initAnalysisWeb();
        showLoading();
        boolean isShowSetWriteType = (boolean) NoClearSPUtils.get(getContext(), "is_show_set_write_type", true);
        if (isShowSetWriteType) {
            showWriteTypeDialog();
        } else {
            pencilWriteType = (boolean) NoClearSPUtils.get(getContext(), "type_write_type", false);
            applyViewMode();
            updateDoodleTool();
        }
        // Posts "1" through RetrofitFactory.postInBackground here, and onDestroy posts "-1".
        RetrofitFactory.getInstance().postInBackground(String.valueOf(1));
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the handler is set to null, so no tick runs after
        // destruction.
        agentWeb.getWebLifeCycle().onDestroy();
        if (null != timerHandler) {
            timerHandler.removeMessages(1);
            timerHandler = null;
        }
        // 停止语音播放
        stopAudio(mainWebView);
        stopAudio(analysisWebView);
        RetrofitFactory.getInstance().postInBackground(String.valueOf(-1));
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        // The timer is paused only while it is running, so a stopped timer stays stopped across
        // pause and resume.
        if (timing) {
            pauseTimer();
        }
    }

    @Override
    protected void onResume() {
        // Posts a page name chosen by the view mode through postInBackground. Mode 732 posts none.
        // The first branch that matches wins.
        if (viewMode == 728 || viewMode == 730 || viewMode == 733) {
            RetrofitFactory.getInstance().postInBackground("iPadDoQuestionVC");
        } else if (viewMode == 729) {
            RetrofitFactory.getInstance().postInBackground("iPadExamVC");
        } else if (viewMode == 728) {
            RetrofitFactory.getInstance().postInBackground("iPadExamJudgeVC");
        } else if (viewMode == 731 || viewMode == 735) {
            RetrofitFactory.getInstance().postInBackground("iPadExamRecordVC");
        } else if (viewMode == 734) {
            RetrofitFactory.getInstance().postInBackground("iPadReviewVC");
        }
        agentWeb.getWebLifeCycle().onResume();
        mMdvView.resetActionOriginTimeStamp();
        super.onResume();
        if (timing) {
            resumeTimer();
        }
    }

    /**
     * 应用viewMode，设置按钮显示和画板工具
     */
    private void applyViewMode() {
        // Sets which buttons are visible and the starting doodleTool for the mode. Callers then
        // call updateDoodleTool to apply that tool. Only mode 729 shows the save button. For modes
        // not listed, nothing is changed.
        switch (viewMode) {
            case 731:
            case 734:
            case 735:
                mMdvView.setDoodleMode(MyDoodleView.DoodleMode.LOCK);
                mLlOption.setVisibility(View.GONE);
                mBtFinish.setVisibility(View.GONE);
                mBtJudgeDetails.setVisibility(View.VISIBLE);
                mBtLastQuestion.setVisibility(View.VISIBLE);
                mBtNextQuestion.setVisibility(View.VISIBLE);
                mBtAnswerSheet.setVisibility(View.VISIBLE);
                mBtAnswerJudge.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.GONE);
                doodleTool = 0;
                break;
            case 728:
            case 730:
            case 733:
                mLlOption.setVisibility(View.VISIBLE);
                mBtFinish.setVisibility(View.VISIBLE);
                mBtJudgeDetails.setVisibility(View.GONE);
                mBtNextQuestion.setVisibility(View.GONE);
                mBtLastQuestion.setVisibility(View.GONE);
                mBtAnswerSheet.setVisibility(View.GONE);
                mBtAnswerJudge.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.VISIBLE);
                doodleTool = 1;
                break;
            case 729:
                mLlOption.setVisibility(View.VISIBLE);
                mBtFinish.setVisibility(View.VISIBLE);
                mBtSaveExam.setVisibility(View.VISIBLE);
                mBtJudgeDetails.setVisibility(View.GONE);
                mBtLastQuestion.setVisibility(View.VISIBLE);
                mBtNextQuestion.setVisibility(View.VISIBLE);
                mBtAnswerSheet.setVisibility(View.VISIBLE);
                mBtAnswerJudge.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.VISIBLE);
                doodleTool = 1;
                break;
            case 732:
                mMdvView.setDoodleMode(MyDoodleView.DoodleMode.LOCK);
                mLlOption.setVisibility(View.GONE);
                mBtFinish.setVisibility(View.GONE);
                mBtJudgeDetails.setVisibility(View.GONE);
                mBtLastQuestion.setVisibility(View.GONE);
                mBtNextQuestion.setVisibility(View.GONE);
                mBtAnswerSheet.setVisibility(View.GONE);
                mBtAnswerJudge.setVisibility(View.GONE);
                mPbProgress.setVisibility(View.GONE);
                doodleTool = 0;
                break;
        }
    }

    /**
     * 显示判题结果
     */
    @Override
    public void showSubmitResult(int exercisesStatus, String nextId) {
        // Loading is hidden first, whatever the mode.
        showComplete();
        if (viewMode == 728 || viewMode == 730 || viewMode == 733) {
            // The file names are cleared so that the next question's finish uploads its own files
            // again.
            doodleUrl = "";
            studentAnswerUrl = "";
            mBtFinish.setVisibility(View.GONE);
            mBtJudgeDetails.setVisibility(View.GONE);
            // isLast is 1 only for the last question. For example, with a count of 5, index 4
            // gives 1 and index 2 gives 0. The result page is loaded only when both ids are known.
            int hasNextQuestion = 0;
            if (questionCount > 0 && questionCount - 1 == currentIndex) {
                hasNextQuestion = 1;
            }
            if (StringUtil.isNotEmpty(questionId) && StringUtil.isNotEmpty(studentExamId)) {
                String formatUrl = "https://h5.studyapp.example/#/pad-result?studentExamId=%1$s&questionId=%2$s&isLast=%3$d";
                loadAnalysisUrl(String.format(formatUrl, studentExamId, questionId, hasNextQuestion));
            }
        } else if (viewMode == 729) {
            // In mode 729, status 3 opens a new instance of this screen in mode 732 for the same
            // exam and closes this one. Status 2 fetches the challenge result. Any other status
            // only hides the loading indicator.
            if (exercisesStatus == 3) {
                post(() -> {
                    if (StringUtil.isNotEmpty(studentExamId)) {
                        Bundle bundle = new Bundle();
                        String formatUrl = "https://h5.studyapp.example/#/pad-learning?mode=5&studentExamId=%1$s";
                        bundle.putString("web_address", String.format(formatUrl, studentExamId));
                        bundle.putString("student_exam_id", studentExamId);
                        bundle.putInt("exam_view_mode", 732);
                        startActivity(WritingExamActivity.class, bundle);
                    }
                });
                finish();
            } else if (exercisesStatus == 2) {
                reloadChallengeResult();
            }
        }
    }

    /**
     * 上传涂鸦文件和答案文件，之后提交结算
     */
    private void uploadDoodleAndSubmitResult() {
        // The value returned by saveDoodleData is used as a file name. saveScreenshot swaps its
        // ".json" suffix for ".jpg", so both files share a base name. The fields are set before
        // the upload so that submitJudgeResult can read them when the upload succeeds.
        String json = mMdvView.saveDoodleData(getContext());
        doodleUrl = OssHelper.getFileUrl(json);
        Bitmap bitmap = captureScroll(mWbScroll);
        String mutePicFileName = saveScreenshot(bitmap, json);
        studentAnswerUrl = OssHelper.getFileUrl(mutePicFileName);
        List<String> fileNames = new ArrayList<>();
        fileNames.add(doodleUrl);
        fileNames.add(studentAnswerUrl);
        // Two local files are uploaded. The judge result is only submitted once both succeed. On
        // failure the user sees the message, and the paths are cleared so a retry uploads again.
        OssHelper.getInstance().uploadFiles(fileNames, new OssHelper.OnMultiUploadListener() {
            @Override
            public void onSuccess(List<String> fileNames) {
                submitJudgeResult();
            }

            @Override
            public void onFailure2(String result) {
                doodleUrl = "";
                studentAnswerUrl = "";
                showComplete();
                toast(result);
            }
        });
    }

    /**
     * Enables or disables paint, eraser and delete together. Their selected state is left as it
     * is.
     */
    private void setDoodleButtonsEnabled(boolean enabled) {
        mLlPaint.setEnabled(enabled);
        mLlEraser.setEnabled(enabled);
        mLlDelete.setEnabled(enabled);
    }

    /**
     * 初始化解析H5
     */
    private void initAnalysisWeb() {
        MyWebChromeClient webChromeClient = new MyWebChromeClient(this);
        MyWebViewClient webViewClient = new MyWebViewClient(this);
        JsInterface jsInterface = new JsInterface(this, webViewClient);
        AgentWeb agentWeb1 = AgentWeb.with(this)
                .setAgentWebParent(mLlJudgeContent, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(null)
                // 打开其他应用时，弹窗咨询用户是否前往其他应用
                .addJavascriptInterface("XueXiBao", jsInterface)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl().createAgentWeb()
                .ready().get();
        analysisWebView = agentWeb1.getWebCreator().getWebView();
        agentWeb1.getAgentWebSettings().getWebSettings().setMediaPlaybackRequiresUserGesture(false);//设置不用用户手势即可播放音频
        jsInterface.setOnJudgeAnalysisCallBack(new JsInterface.onJudgeAnalysisCallBack() {
            @Override
            public void onFinishCheck() {
                post(() -> {
                    // Nothing happens until a question count has been reported. For example, with
                    // a count of 3, index 1 moves to the next question and index 2 takes the
                    // last-question branch.
                    if (questionCount > 0) {
                        if (currentIndex < (questionCount - 1)) {
                            if (viewMode == 728 || viewMode == 730 || viewMode == 733) {
                                String script = ToolUtils.buildH5CallScript("next_question", null);
                                mainWebView.evaluateJavascript(script, value -> {
                                    Logger.e("H5跳转到下一题----" + value + "\njs:===" + script);
                                    // The analysis pane is hidden only after the page has answered
                                    // the next-question call.
                                    setAnalysisVisible(false);
                                });
                            }
                        } else {
                            if (currentIndex == (questionCount - 1)) {
                                // On the last question, finish is disabled. Modes 728 and 732
                                // fetch the challenge result. Modes 730 and 733 return viewMode as
                                // the result code and close the screen.
                                mBtFinish.setEnabled(false);
                                if (viewMode == 728 || viewMode == 732) {
                                    reloadChallengeResult();//重新拉取
                                } else if (viewMode == 730 || viewMode == 733) {
                                    setResult(viewMode);
                                    finish();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onNextQuestion() {
                post(() -> {
                    // The page can ask to advance only in mode 732. Other modes ignore the
                    // request.
                    if (viewMode == 732) {
                        String script = ToolUtils.buildH5CallScript("next_question", null);
                        mainWebView.evaluateJavascript(script, value -> {
                            Logger.e("H5跳转到下一题----" + value + "\njs:===" + script);
                        });
                    }
                });
            }

            @Override
            public void onSimilarLearning(SimilarQuestionInfo similar) {
                post(() -> {
                    // Opens another instance of this screen in mode 730 for the similar question.
                    // When that instance finishes with result code 730, this screen tells its
                    // analysis page that similar learning is complete.
                    Bundle bundle = new Bundle();
                    String formatUrl = "https://h5.studyapp.example/#/pad-learning?mode=3&studentExamId=%1$s&questionId=%2$s&similarQuestionId=%3$s";
                    bundle.putString("web_address", String.format(formatUrl, similar.getStudentExamId(), similar.getQuestionId(), similar.getSimilarQuestionId()));
                    bundle.putString("student_exam_id", similar.getStudentExamId());
                    bundle.putInt("exam_view_mode", 730);
                    startActivityForResult(WritingExamActivity.class, bundle, (resultCode, data) -> {
                        if (resultCode == 730 && null != analysisWebView) {
                            String script = ToolUtils.buildH5CallScript("completed_theSimilarLearning", null);
                            analysisWebView.evaluateJavascript(script, value -> {
                                Logger.e("回调解析页面,跳转下一题----" + value + "\njs:===" + script);
                            });
                        }
                    });
                });
            }
        });
    }

    /**
     * 调整涂鸦区域高度
     *
     * @param width     宽度
     * @param newHeight 新的高度
     */
    private void resizeCanvas(int width, int newHeight) {
        // The width is always the screen width, and the height is computed by
        // ToolUtils.multiplyThenDivideToInt from that width and the given width and height. The
        // page parent and the canvas get the same size, so the strokes line up with the content
        // under them.
        int layoutWidth = AppConfig.getScreenWidth(getContext());
        int fixHeight = ToolUtils.multiplyThenDivideToInt(layoutWidth, width, newHeight);
        ViewGroup.LayoutParams webParams = mMyWebViewGroupView.getLayoutParams();
        webParams.width = layoutWidth;
        webParams.height = fixHeight;
        mMyWebViewGroupView.setLayoutParams(webParams);
        ViewGroup.LayoutParams params = mMdvView.getLayoutParams();
        params.width = layoutWidth;
        params.height = fixHeight;
        // The doodle view is told its new size before its layout params change.
        mMdvView.setViewSize(layoutWidth, fixHeight);
        mMdvView.setLayoutParams(params);
        Logger.d("设置页面宽度：" + layoutWidth + "\n设置页面高度：" + fixHeight);
    }

    /**
     * 上传所有题目的涂鸦文件和答案文件，之后提交考试结果
     */
    private void uploadAllDoodleAndSubmitResult() {
        // Gathers every non-empty handwriting and answer file name from resultList, skipping null
        // entries. Both files of each question are uploaded in one batch.
        List<String> fileNames = new ArrayList<>();
        for (QuestionResultInfo info : resultList) {
            if (null != info) {
                String handwritingFile = info.getHandwritingFile();
                if (StringUtil.isNotEmpty(handwritingFile)) {
                    fileNames.add(handwritingFile);
                }
                String studentAnswerFile = info.getStudentAnswerFile();
                if (StringUtil.isNotEmpty(studentAnswerFile)) {
                    fileNames.add(studentAnswerFile);
                }
            }
        }
        OssHelper.getInstance().uploadFiles(fileNames, new OssHelper.OnMultiUploadListener() {
            @Override
            public void onSuccess(List<String> fileNames) {
                submitAllDoodleResult();
            }

            @Override
            public void onFailure2(String result) {
                // On failure the message is shown. The saving flag and resultList keep their
                // values, so pressing the button again repeats the whole batch.
                showComplete();
                toast(result);
            }
        });
    }

    @Override
    public void showUploadResult(int status, String nextId) {
        // If nextId equals the fixed status text checked here, the save counts as done: a toast is
        // shown and the screen closes. Any other value is handled as a submit result.
        if ("进行中".equals(nextId)) {
            ToastUtils.showShort("保存成功");
            finish();
        } else {
            showSubmitResult(status, nextId);
        }
    }

    @Override
    public void showUploadError(String result) {

    }

    @Override
    public void showChallengeResult(ChallengeResultInfo result, String recordId) {
        // A null result still closes the screens above the main screen, but no event is posted.
        showComplete();
        // Every screen above the main screen is closed before the result event is posted; the main
        // screen, the event's subscriber, shows the challenge result.
        ActivityStackManager.getInstance().finishAllActivities(PadMainActivity.class);
        if (result != null) {
            EventBus.getDefault().postSticky(new MessageEvent(17, result));
        }
    }

    @Override
    public void showChallengeError(String result) {
        // Only the loading indicator is hidden. No message is shown.
        showComplete();
    }

    @Override
    public void showSubmitError(String result) {
        showComplete();
        toast(result);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly. Only confirming the dialog finishes it, and
        // cancel or tapping outside keeps it open.
        new MessageDialog.Builder(this)
                .setCancel(R.string.cancel)
                .setConfirm(R.string.str_sure)
                .setMessage(getString(R.string.str_sure_exit))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        finish();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .show();
    }

    /**
     * 重新加载解析页解析地址
     *
     * @param url 拼接字符串的解析地址
     */
    private void loadAnalysisUrl(String url) {
        // The page is loaded, then 400 ms later it is reloaded and the analysis pane is shown.
        // Showing the pane also locks the canvas.
        analysisWebView.loadUrl(url);
        postDelayed(() -> {
            analysisWebView.reload();
            setAnalysisVisible(true);
        }, 400L);
    }

    /**
     * 更新按钮可用状态
     */
    private void updateNavButtons() {
        // For example, with a count of 4, index 0 disables previous and index 3 disables next. A
        // count of 1 keeps next disabled.
        mBtLastQuestion.setEnabled(currentIndex > 0);
        mBtNextQuestion.setEnabled(questionCount > 1 && currentIndex < questionCount - 1);
    }

    /**
     * 更新进度条
     */
    private void updateProgress() {
        // A zero count leaves the bar unchanged, which avoids dividing by zero. For the second of
        // four questions, the text shows 2 of 4 and the bar gets its value from the fraction 0.5
        // and 100.0.
        if (questionCount > 0) {
            mTvProgress.setText(getString(R.string.format_progress_fraction, currentIndex + 1, questionCount));
            int progress = ToolUtils.multiplyToInt((float) (currentIndex + 1) / questionCount, 100.0);
            mPbProgress.setProgress(progress);
        }
    }

    /**
     * 更新涂鸦内容
     *
     * @param index           第几题
     * @param studyTime       学习时长
     * @param handwritingFile 涂鸦路径文件
     * @param studentPath     学生答案路径文件
     */
    private void updateResultInfo(int index, int studyTime, String handwritingFile, String studentPath) {
        // A null list or an index out of range is ignored. This means that outside mode 729, where
        // no list is prepared, saving a question changes nothing here.
        if (resultList != null && index < resultList.size()) {
            QuestionResultInfo newInfo = resultList.get(index);
            newInfo.setDuration(studyTime);
            newInfo.setHandwritingFile(handwritingFile);
            newInfo.setStudentAnswerFile(studentPath);
            resultList.set(index, newInfo);
        }
    }

    /**
     * 重新拉取结算接口
     */
    private void reloadChallengeResult() {
        // Nothing happens without an exam id. Otherwise loading is shown until showChallengeResult
        // or showChallengeError hides it.
        if (StringUtil.isNotEmpty(studentExamId)) {
            showLoading();
            presenter.loadChallengeResult(studentExamId, studyMode);
        }
    }

    /**
     * 显示解析
     *
     * @param show 是否显示解析
     */
    private void setAnalysisVisible(boolean show) {
        // A guideline at 0.5 gives each area half the screen, and 1.0 gives the whole screen to
        // the question area. Showing the pane locks the canvas. Hiding it does not restore the
        // previous tool.
        mGlDivider.setGuidelinePercent(show ? 0.5f : 1.0f);
        mTvQuestionAnalysis.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            doodleTool = 0;
            updateDoodleTool();
        }
    }

    /**
     * 启动计时器
     *
     * @param seconds 起始秒数
     * @param up      正序 or 倒序
     */
    private void startTimer(long seconds, boolean up) {
        // Pending ticks are removed first, so only one chain of ticks is running at any time.
        elapsedTime = seconds;
        timing = true;
        countUp = up;
        mTvTime.setText(DateUtils.formatSeconds(elapsedTime));
        timerHandler.removeMessages(1);
        timerHandler.sendMessageDelayed(Message.obtain(timerHandler, 1), 1000L);
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // The last value stays on screen, and elapsedTime keeps it for submitJudgeResult.
        timing = false;
        timerHandler.removeMessages(1);
        mTvTime.setText(DateUtils.formatSeconds(elapsedTime));
    }

    /**
     * 通过H5获取做题结果并提交
     */
    private void submitJudgeResult() {
        // Posted so the work runs on the main thread, because the upload success callback may call
        // this from elsewhere. The page receives the elapsed seconds and both file names and
        // replies with result JSON.
        post(() -> {
            Logger.d(doodleUrl);
            String json = ToolUtils.buildH5CallScript("get_questionResult", new QuestionResultInfo((int) elapsedTime, doodleUrl, studentAnswerUrl));
            mainWebView.evaluateJavascript(json, value -> {
                try {
                    // The answer file name is written into resultData of the reply. If the reply
                    // is not JSON or has no resultData, the reply is sent unchanged.
                    JSONObject responseBody = new JSONObject(value);
                    JSONObject resultData = responseBody.getJSONObject("resultData");
                    resultData.put("studentAnswerFile", studentAnswerUrl);
                    value = responseBody.toString();
                } catch (JSONException ignored) {
                    ignored.printStackTrace();
                }
                Logger.d("H5提交笔记地址----" + value + "\njs:===" + json);
                // Mode 728 uses submitHandwritingFlag, and modes 730 and 733 use
                // submitHandwriting.
                if (value != null && StringUtil.isNotEmpty(value)) {
                    // 数据需要用特定格式发送至服务器，需要解析成MediaType格式
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
                    // Only 728 goes to submitHandwritingFlag, and only 730 or 733 go to
                    // submitHandwriting. Any other mode parses the reply but sends nothing.
                    if (viewMode == 728) {
                        presenter.submitHandwritingFlag(body);
                    } else if (viewMode == 730 || viewMode == 733) {
                        presenter.submitHandwriting(body);
                    }
                    // studentExamId and questionId are taken from the reply so that
                    // showSubmitResult can build the result page address. If parsing fails, the
                    // earlier values stay.
                    try {
                        JSONObject responseBody = new JSONObject(value);
                        studentExamId = responseBody.getString("studentExamId");
                        JSONObject resultData = responseBody.getJSONObject("resultData");
                        questionId = resultData.getString("questionId");
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    // An empty reply sends nothing. The message is shown and loading is hidden.
                    toast("提交做题失败！");
                    showComplete();
                }
            });
        });
    }

    /**
     * 保存当前题涂鸦，通过H5获取考试结果并提交
     */
    private void submitAllDoodleResult() {
        // Runs after the batch upload. It captures the current question again, stores it in
        // resultList, and asks the page for the whole exam's result with that question's data.
        post(() -> {
            String json = mMdvView.saveDoodleData(getContext());
            String handwritingFile = OssHelper.getFileUrl(json);
            Bitmap bitmap = captureScroll(mWbScroll);
            String mutePicFileName = saveScreenshot(bitmap, json);
            String answerUrl = OssHelper.getFileUrl(mutePicFileName);
            int duration = (int) (mMdvView.getDoodleDuration() / 1000L);
            updateResultInfo(currentIndex, duration, handwritingFile, answerUrl);
            json = ToolUtils.buildH5CallScript("get_examResult", new QuestionResultInfo(duration, handwritingFile, answerUrl));
            String finalJson = json;
            mainWebView.evaluateJavascript(json, value -> {
                Logger.d("H5提交考试做题结果----" + value + "\njs:===" + finalJson);
                if (value != null && StringUtil.isNotEmpty(value)) {
                    // 数据需要用特定格式发送至服务器，需要解析成MediaType格式
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
                    // The saving flag picks between saving a draft and final submission. It is
                    // set by the save button and cleared by finish, so a later finish in the
                    // same screen takes the submit path.
                    if (saving) {
                        presenter.uploadHandwriting(body);
                    } else {
                        presenter.submitWriting(body);
                    }
                    try {
                        JSONObject responseBody = new JSONObject(value);
                        // The exam id from the reply is kept for the mode-732 screen that
                        // showSubmitResult may open.
                        studentExamId = responseBody.getString("studentExamId");
                    } catch (JSONException ignored) {
                        ignored.printStackTrace();
                    }
                } else {
                    toast("提交考试失败！");
                }
            });
        });
    }

    /**
     * js-停止语音播放
     *
     * @param webView 停止H5音频播放
     */
    public void stopAudio(WebView webView) {
        // A null web view is skipped.
        String script = ToolUtils.buildH5CallScript("stop_audio", null);
        if (null != webView) {
            webView.evaluateJavascript(script, value -> {
                Logger.d("停止音频播放----" + value + "\njs:===" + script);
            });
        }
    }

    public static Bitmap captureScroll(ScrollView view) {
        // The height is the sum of the children's heights, so the bitmap covers the full scrolled
        // content and not just the visible part. For example, a 1200 px wide view with one 3000 px
        // child gives a 1200 by 3000 bitmap. The view must already be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
            // RGB_565 has no alpha channel, so each child is given a white background before
            // drawing to keep transparent areas from coming out black. The white background stays
            // on the child afterwards.
            view.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    String fileSeparator = System.getProperty("file.separator");
    /**
     * Screenshots go into an "oss" folder under the app's internal files directory, next to the
     * file names that OssHelper uploads.
     */
    String ossDirPath = PathUtils.getInternalAppFilesPath() + fileSeparator + "oss" + fileSeparator;

    /**
     * 保存截图
     *
     * @param bitmap   要保存的图片
     * @param fileName 保存-上传的文件名
     */
    public String saveScreenshot(Bitmap bitmap, String fileName) {
        // Returns only the file name, not the full path, when the save succeeds, and an empty
        // string when it fails. For example, "abc.json" becomes "abc.jpg", saved as a JPEG at
        // quality 50.
        String userId = (String) SPUtils.get(this, "user_id", "");
        String newName = fileName;
        if (StringUtil.isNotEmpty(newName)) {
            newName = newName.replace(".json", ".jpg");
        }
        if (ImageUtils.save(bitmap, ossDirPath + newName, Bitmap.CompressFormat.JPEG, 50)) {
            return newName;
        }
        return "";
    }
}
