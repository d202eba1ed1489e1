/*
 * Collects feedback text and photos, then sends them in two stages. A tap on submit checks the
 * text, shows a loading state and starts one upload per photo through the presenter. Each returned
 * address is collected in showFeedbackLoaded. When the count equals the number of photos, submit
 * builds the request. With no photos, submit runs straight away. The presenter's result callbacks
 * close the loading state, and only a successful submission closes the page.
 */
package com.daltator.study.treasure.module.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.feedback.FeedBackReq;
import com.daltator.study.treasure.helper.PictureSelectHelper;
import com.daltator.study.treasure.module.feedback.adapter.AddPhotoAdapter;
import com.daltator.study.treasure.module.feedback.mvp.FeedbackContract;
import com.daltator.study.treasure.module.feedback.mvp.FeedbackPresenter;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.ArrayList;

/**
 * 意见反馈: the text and up to three photos. Every photo is uploaded first; the feedback is sent
 * with their addresses once the last upload has come back.
 */
public class FeedbackActivity extends MvpActivity implements FeedbackContract.View {
    @BindView(R.id.et_feedback_content)
    AppCompatEditText mEtFeedbackContent;
    @BindView(R.id.rv_feedback_photo)
    RecyclerView mRvFeedbackPhoto;
    @MvpInject
    FeedbackPresenter presenter;

    /**
     * Passed to the adapter and replaced in place after each pick, so the adapter always shows the
     * current list.
     */
    private final ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upload addresses in the order they arrive.
     */
    private final ArrayList<String> uploadedUrls = new ArrayList<>();
    private AddPhotoAdapter photoAdapter;
    /**
     * Kept from the tap so submit can use it once the uploads have come back.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        photoAdapter = new AddPhotoAdapter(getContext(), selectedMedia);
        photoAdapter.setMaxCount(3);
        mRvFeedbackPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mRvFeedbackPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnAddPhotoListener(new AddPhotoAdapter.OnAddPhotoListener() {
            @Override
            public void onPreview(int position) {
                // Previewing a photo also reopens the picker.
                selectPhotos();
            }

            @Override
            public void onAddPhoto() {
                selectPhotos();
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void selectPhotos() {
        // The current selection is handed to the picker, and its result replaces the whole list.
        PictureSelectHelper.selectImages(getActivity(), photoAdapter.getMaxCount(), selectedMedia, result -> {
            selectedMedia.clear();
            selectedMedia.addAll(result);
            photoAdapter.notifyDataSetChanged();
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClickView(View view) {
        // A null text counts as empty, and trimming makes text of spaces alone count as empty too.
        content = mEtFeedbackContent.getText() == null ? "" : mEtFeedbackContent.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            toast(R.string.str_feedback_content_empty);
            return;
        }
        showLoading(getString(R.string.str_committing));
        // Cleared on each attempt, so addresses from an earlier attempt are not counted.
        uploadedUrls.clear();
        if (selectedMedia.isEmpty()) {
            submit();
            return;
        }
        for (LocalMedia media : selectedMedia) {
            // All uploads start at once, each using the compressed file when one exists.
            presenter.loadFeedbackList(4, media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
    }

    private void submit() {
        FeedBackReq req = new FeedBackReq();
        req.setContent(content);
        // Example: two addresses become "a.jpg, b.jpg"; with no photos the string is empty.
        req.setImages(String.join(", ", uploadedUrls));
        presenter.submitFeedback(req);
    }

    @Override
    public void showFeedbackLoaded(String url, String msg) {
        uploadedUrls.add(url);
        // The feedback goes out after the last photo's address has come back.
        if (uploadedUrls.size() == selectedMedia.size()) {
            submit();
        }
    }

    @Override
    public void showLoadResult(String msg, boolean isNetError) {
        // Only the loading state is closed. No submit follows, and the next tap on submit clears
        // the collected addresses.
        showComplete();
    }

    @Override
    public void onSubmitResult(boolean success, String msg) {
        showComplete();
        toast(msg);
        // On failure the page stays open with its text and photos, ready for another tap.
        if (success) {
            finish();
        }
    }

    @Override
    public void onSubmitFailed(String msg) {
        // Only the loading state is closed; the page stays open.
        showComplete();
    }
}
