/*
 * Runs a satisfaction-rating screen for one chat message. initView looks up the message by the
 * "msgId" intent extra, reads its evaluation request and starts at degree 5. Each rating change
 * replaces the current degree, its name label and the tags offered in the flow layout, and tag
 * picks are copied into selectedTags. Submit sends the comment text, degree and picked tags
 * through MessageHelper.sendEvalMessage, then handles the result on the UI thread.
 */
package com.daltator.study.treasure.module.easeMob.evaluation;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.widget.CircularImage;
import com.hyphenate.helpdesk.easeui.widget.ToastHelper;
import com.hyphenate.helpdesk.model.EvaluationInfo;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.module.easeMob.evaluation.adpter.TagAdapter;
import com.daltator.study.treasure.module.easeMob.evaluation.flow.FlowTagLayout;
import com.daltator.study.treasure.module.easeMob.evaluation.flow.OnTagSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 满意度评价页面
 */

public class SatisfactionActivity extends MvpActivity {
/**
 * The message being rated; it is read once in initView and handed back to sendEvalMessage on
 * submit.
 */
private Message message;
    private EvaluationInfo evaluation;
    private TagAdapter<EvaluationInfo.TagInfo> adapter;
    /**
     * Replaced on every accepted rating change; updateLevelName, refreshTags and onClick all allow
     * it to be null.
     */
    private volatile EvaluationInfo.Degree degree;
    /**
     * Emptied whenever the tags are refreshed, so changing the rating drops any earlier picks.
     */
    private List<EvaluationInfo.TagInfo> selectedTags = Collections.synchronizedList(new ArrayList<EvaluationInfo.TagInfo>());


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        String msgId = getIntent().getStringExtra("msgId");
        message = ChatClient.getInstance().chatManager().getMessage(msgId);
        evaluation = MessageHelper.getEvalRequest(message);
        // The starting degree is always level 5; the rating bar's own position is not set here.
        degree = evaluation.getDegree(5);


        // multiple tags may be checked
        mIdFlowlayout.setTagCheckedMode(2);
        mIdFlowlayout.setAdapter(adapter = new TagAdapter<EvaluationInfo.TagInfo>(this));
        mSubmit.setOnClickListener(new MyClickListener());

        mRatingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1, for example 0 after dragging fully left, is reset to 1;
                // setRating calls this listener again with 1, and that call does the update.
                if (rating < 1) {
                    ratingBar.setRating(1);
                    return;
                }
                // The cast drops fractions: 3.5 becomes level 3.
                degree = evaluation.getDegree((int)rating);
                updateLevelName();
                refreshTags();
            }
        });

        mIdFlowlayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onTagSelected(FlowTagLayout parent, List<Integer> selectedList) {
                // The list is rebuilt from the full selection each time rather than changed one
                // item at a time.
                selectedTags.clear();

                if (selectedList != null && !selectedList.isEmpty()) {
                    for (int i : selectedList) {
                        // Positions index the adapter, so they refer to the tags loaded by the
                        // latest refreshTags.
                        selectedTags.add((EvaluationInfo.TagInfo) parent.getAdapter().getItem(i));
                    }
                }
            }
        });

        // Fills the label and tags for the starting degree before the user touches the bar.
        updateLevelName();
        refreshTags();

    }


    private void updateLevelName() {
        if (degree != null && !TextUtils.isEmpty(degree.getName())) {
            mTvLevelName.setText(degree.getName());
        } else {
            mTvLevelName.setText("");
        }
    }

    private void refreshTags() {
        // INVISIBLE keeps the layout's space. The adapter's items are left untouched in this
        // branch, but any selections are cleared.
        if (degree == null || degree.getAppraiseTag() == null || degree.getAppraiseTag().isEmpty()) {
            mIdFlowlayout.setVisibility(View.INVISIBLE);
            selectedTags.clear();
        } else {
            mIdFlowlayout.setVisibility(View.VISIBLE);
            selectedTags.clear();
            // The new degree's tags replace the old ones in the adapter, which notifies the
            // layout.
            adapter.replaceItems(degree.getAppraiseTag());
        }
    }

    
    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_satisfaction;
    }

    /**
     * These fields are set by SatisfactionActivity_ViewBinding and used from initView on.
     */
    @BindView(R.id.tb_evaluation)
    TitleBar mTbEvaluation;
    @BindView(R.id.ci_agent_portrait)
    CircularImage mCiAgentPortrait;
    @BindView(R.id.tv_agent_name)
    TextView mTvAgentName;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.ratingBar1)
    RatingBar mRatingBar1;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    @BindView(R.id.id_flowlayout)
    FlowTagLayout mIdFlowlayout;
    @BindView(R.id.edittext)
    EditText mEdittext;
    @BindView(R.id.submit)
    Button mSubmit;

    class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // A tag is needed only when the current degree offers tags; a null degree or one with
            // no tags submits with none.
            if (degree != null && degree.getAppraiseTag() != null && !degree.getAppraiseTag().isEmpty()
                    && (selectedTags == null || selectedTags.isEmpty())) {
                ToastHelper.show(getBaseContext(), R.string.no_selected_tag_noti);
                return;
            }

            // Each callback path calls showComplete to clear this indicator.
            showLoading(R.string.em_tip_waiting);
            MessageHelper.sendEvalMessage(message, mEdittext.getText().toString(), degree, selectedTags, new Callback() {
                @Override
                public void onSuccess() {
                    // UI work in the callbacks is posted with runOnUiThread.
                    SatisfactionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showComplete();
                            toast( R.string.comment_suc );
                            // Only success returns RESULT_OK and closes the screen; on error it
                            // stays open for another try.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    SatisfactionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showComplete();
                            toast(R.string.em_tip_request_fail);
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }
}
