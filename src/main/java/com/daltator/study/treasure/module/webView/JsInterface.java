/*
 * Receives JSON messages that the page's script posts through postMessage and acts on each one's
 * "cmd" value. Depending on the command, it stores or refreshes the token pair, closes or opens
 * screens, shows dialogs, forwards analytics text, opens customer service, or hands the data to
 * one of two listeners that the host screen sets. Both token-storing commands ask the
 * MyWebViewClient of the same web view whether the current page is on the screen's own origin. The
 * platform calls these methods on its JS bridge thread, not the main thread, so listeners run
 * there too.
 */
package com.daltator.study.treasure.module.webView;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.daltator.study.treasure.common.MyApplication;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyActivity;
import com.daltator.study.treasure.entity.padExam.info.QuestionViewInfo;
import com.daltator.study.treasure.entity.padExam.info.SimilarQuestionInfo;
import com.daltator.study.treasure.helper.ActivityStackManager;
import com.daltator.study.treasure.module.easeMob.helper.EaseHelper;
import com.daltator.study.treasure.module.video.VideoActivity;
import com.daltator.study.treasure.module.webView.noTitle.NoTitleWebViewActivity;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与web交互
 */

public class JsInterface {
    /**
     * The host screen, used as the Context for stored tokens and to start and finish screens.
     */
    private MyActivity mActivity;
    /**
     * Shared with the web view; its isOwnPage flag decides whether either token command stores
     * anything.
     */
    private MyWebViewClient mWebViewClient;
    /**
     * Stays null until SetOnHandWritingCallBack is called; answer-sheet and report commands are
     * silently dropped while it is null.
     */
    private onHandWritingCallBack mOnHandWritingCallBack;
    /**
     * Likewise null until setOnJudgeAnalysisCallBack is called, so grading commands are dropped
     * before then.
     */
    private onJudgeAnalysisCallBack mOnJudgeAnalysisCallBack;

    /** webViewClient: the client of the same web view; it tells whether the page is one of the screen's own */
    public JsInterface(MyActivity activity, MyWebViewClient webViewClient) {
        this.mActivity = activity;
        this.mWebViewClient = webViewClient;
    }

    //设置手写回调监听
    public void SetOnHandWritingCallBack(onHandWritingCallBack handWritingCallBack) {
        mOnHandWritingCallBack = handWritingCallBack;
    }

    //手写主监听方法
    @JavascriptInterface//4.2之后必须添加
    public void postMessage(String jsContent) {
        Logger.d("Common WebView_JS  content-------\n" + jsContent);
        String data = null;
        String cmd = null;
        JSONObject dataObj = null;

        try {
            JSONObject jsObj = new JSONObject(jsContent);
            // Both keys are required: a message without "data" throws here and no command runs,
            // even one that ignores data. When data is a nested object, getString returns its JSON
            // text.
            cmd = jsObj.getString("cmd");
            data = jsObj.getString("data");
            if (StringUtil.isNotEmpty(data)) {
                // Only text containing a brace is parsed as an object; a plain value such as "3"
                // leaves dataObj null, so every branch that needs dataObj skips its work.
                if (data.contains("{")) {
                    dataObj = jsObj.getJSONObject("data");
                }
            }

            // Tokens are stored before the screen is finished, so whatever runs next reads the new
            // pair.
            if ("close_webview".equals(cmd)) {
                // Tokens are taken from a page of the screen's own origin alone.
                if (dataObj != null && mWebViewClient.isOwnPage()) {
                    // A missing aToken or rToken throws into the catch below, so neither token is
                    // stored and the finish call is never reached.
                    String aToken = dataObj.getString("aToken");
                    String rToken = dataObj.getString("rToken");
                    SPUtils.put(mActivity, "access_token", aToken);
                    SPUtils.put(mActivity, "refresh_token", rToken);
                }
                //关闭页面
                ActivityStackManager.getInstance().finishActivity(mActivity);
            } else if ("export_token".equals(cmd)) {
                // Tokens are taken from a page of the screen's own origin alone.
                if (dataObj != null && mWebViewClient.isOwnPage()) {
                    String aToken = dataObj.getString("aToken");
                    String rToken = dataObj.getString("rToken");
                    SPUtils.put(mActivity, "access_token", aToken);
                    SPUtils.put(mActivity, "refresh_token", rToken);
                }
            } else if ("relogin".equals(cmd)) {
                //重新登录
                MyApplication.showTokenOverdueDialog();
            } else if ("play_video".equals(cmd)) {
                //播放视频
                if (dataObj != null) {
                    // All six fields are required; one missing key aborts the command and no video
                    // screen opens.
                    int videoType = dataObj.getInt("videoType");//视频类型
                    String correlationId = dataObj.getString("correlationId");//关联id
                    double progress = dataObj.getDouble("progress");//播放进度
                    String videoTitle = dataObj.getString("videoTitle");//视频标题
                    String videoAddress = dataObj.getString("videoAddress");//视频地址
                    String moduleTitle = dataObj.getString("moduleTitle");//模块标题

                    Bundle bundle = new Bundle();
                    bundle.putString("video_address", videoAddress);
                    bundle.putString("video_title", videoTitle);
                    bundle.putDouble("video_progress", progress);
                    bundle.putString("video_correlation_id", correlationId);
                    bundle.putInt("video_type", videoType);
                    mActivity.startActivity(VideoActivity.class, bundle);
                }
            } else if ("301".equals(cmd)) {
                //弹框提示
                if (dataObj != null) {
                    String message = dataObj.getString("message");
                    // The link comes from a "data" key nested inside the data object, not from the
                    // top-level one.
                    String url = dataObj.getString("data");
                    MyApplication.showWebLinkDialog(message, url, true);
                }
            } else if ("show_whiteboard".equals(cmd)) {
                //显示画笔
                if (mActivity instanceof NoTitleWebViewActivity) {
                    ((NoTitleWebViewActivity) mActivity).showDraftPaper(0);
                }
            } else if ("event_viewDidAppear".equals(cmd)) {
                //用户行为对接
                if (StringUtil.isNotEmpty(data)) {
                    // The raw data text is posted as it arrived, without parsing.
                    RetrofitFactory.getInstance().postInBackground(data);
                }
            } else if ("exit_report".equals(cmd)) {//提前交卷
                if (StringUtil.isNotEmpty(data)) {
                }
            } else if ("open_native".equals(cmd)) {//点击客服按钮
                if (dataObj != null) {
                    String name = dataObj.getString("name");
                    // Other names are ignored; for customer service the parameter is sent as a
                    // text message before the service screen opens.
                    if ("customer_service".equals(name)) {
                        String lyricName = dataObj.getString("parameter");
                        EaseHelper.getInstance().sendTextMessage(mActivity, lyricName);
                        EaseHelper.getInstance().openCustomerService(mActivity);
                    }
                }
            } else if ("report_pageHeight".equals(cmd)) {//试卷答题信息
                if (StringUtil.isNotEmpty(data)) {
                    if (dataObj != null) {//答题卡(点击选项回复高度)
                        if (mOnHandWritingCallBack != null) {
                            Gson gson = new Gson();
                            // Gson parses the raw data text again into the typed info rather than
                            // reading dataObj.
                            QuestionViewInfo info = gson.fromJson(data, QuestionViewInfo.class);
                            mOnHandWritingCallBack.onPageHeightReported(info);
                        }
                    }
                }
            } else if ("report_padLearningInfo".equals(cmd) || "report_padReviewInfo".equals(cmd)) {//知识点和复习报告提交结果
                if (dataObj != null) {
                    boolean success = dataObj.getBoolean("success");
                    // "message" is read before success is checked, so it must be present even on
                    // success or neither listener method runs.
                    String message = dataObj.getString("message");
                    if (success) {
                        // On success, the nested "data" value is passed on as text.
                        String msg = dataObj.getString("data");
                        if (mOnHandWritingCallBack != null) {
                            mOnHandWritingCallBack.onPadInfoReported(msg);
                        }
                    } else {
                        if (mOnHandWritingCallBack != null) {
                            mOnHandWritingCallBack.onPadInfoFailed(message);
                        }
                    }
                }
            } else if ("finish_checkPadResult".equals(cmd)) {//判卷解析完成
                if (mOnJudgeAnalysisCallBack != null) {
                    mOnJudgeAnalysisCallBack.onFinishCheck();
                }
            } else if ("next_question".equals(cmd)) {//判卷解析下一题
                if (mOnJudgeAnalysisCallBack != null) {
                    mOnJudgeAnalysisCallBack.onNextQuestion();
                }
            } else if ("open_similarLearning".equals(cmd)) {//同步学习
                Gson gson = new Gson();
                // Parsed even when no listener is set; unlike most branches, data is not checked
                // for emptiness first.
                SimilarQuestionInfo info = gson.fromJson(data, SimilarQuestionInfo.class);
                if (mOnJudgeAnalysisCallBack != null) {
                    mOnJudgeAnalysisCallBack.onSimilarLearning(info);
                }
            } else if ("onclick_answerSheetItem".equals(cmd)) {//答题卡点击某个题目
                if (StringUtil.isNotEmpty(data)) {
                    if (mOnHandWritingCallBack != null) {
                        // Data must be the item index as decimal text; for example, "3" calls
                        // onClickAnswerSheet(3).
                        mOnHandWritingCallBack.onClickAnswerSheet(Integer.parseInt(data));
                    }
                }
            }

        } catch (JSONException e) {
            // A malformed message or a missing key is logged and the rest of the branch is
            // skipped; steps already taken in that branch stay done.
            e.printStackTrace();
        }


    }

    /**
     * Implemented by the host of an answer-sheet page; its methods run on the JS bridge thread, so
     * touching views needs a hop to the main thread.
     */
    public interface onHandWritingCallBack {
        //答题卡内容信息上报(点击选项高度上报)
        void onPageHeightReported(QuestionViewInfo info);

        //知识点和复习报告提交结果
        void onPadInfoReported(String message);

        void onPadInfoFailed(String message);

        //点击答题卡
        void onClickAnswerSheet(int item);
    }

    public void setOnJudgeAnalysisCallBack(onJudgeAnalysisCallBack onJudgeAnalysisCallBack) {
        mOnJudgeAnalysisCallBack = onJudgeAnalysisCallBack;
    }

    /**
     * Implemented by the grading screen; called on the JS bridge thread like the other listener.
     */
    public interface onJudgeAnalysisCallBack {
        //完成检查
        void onFinishCheck();

        //下一题
        void onNextQuestion();

        //同步学习
        void onSimilarLearning(SimilarQuestionInfo info);
    }
}
