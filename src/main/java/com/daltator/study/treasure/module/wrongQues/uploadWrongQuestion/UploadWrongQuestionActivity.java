/*
 * Lets the user record a wrong question by picking up to three photos, a question source, a
 * subject book, a chapter and an optional reason, then submitting it. initData reads the grade and
 * stage ids from preferences and asks the presenter for books and sources, which come back through
 * showGradeBooks and showQuestionSources. Picking a book clears the chapter and fetches that
 * book's chapters. Save checks the choices, fills uploadRequest and uploads each photo.
 * onImageUploaded counts the replies and submits once every photo has a URL, and onSubmitResult
 * closes the screen on success.
 */
package com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.daltator.base.base.BaseDialog;
import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.wrongQuestion.UploadWrongReq;
import com.daltator.study.treasure.helper.GlideEngine;
import com.daltator.study.treasure.helper.PictureSelectHelper;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.feedback.adapter.AddPhotoAdapter;
import com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.mvp.UploadWrongContract;
import com.daltator.study.treasure.module.wrongQues.uploadWrongQuestion.mvp.UploadWrongPresenter;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.widget.padDialog.SchoolWrongOptionDialog;

import java.util.ArrayList;
import java.util.List;

public class UploadWrongQuestionActivity extends MvpActivity implements UploadWrongContract.View {

    @BindView(R.id.rv_wrong)
    RecyclerView mRvWrong;
    @BindView(R.id.et_reason)
    AppCompatEditText mEtReason;
    @BindView(R.id.sb_wrong_source)
    SettingBar mSbWrongSource;
    @BindView(R.id.sb_select_subject)
    SettingBar mSbSelectSubject;
    @BindView(R.id.btn_save)
    ImageView mBtnSave;
    @BindView(R.id.sb_select_chapter)
    SettingBar mSbSelectChapter;
    @BindView(R.id.ll_wrong_photo)
    LinearLayout mLlWrongPhoto;
    @BindView(R.id.ll_wrong_reason)
    LinearLayout mLlWrongReason;

    /**
     * Passed to the photo adapter; selectPhotos refills this same list in place and then calls
     * notifyDataSetChanged, so the field is never reassigned after initView.
     */
    private ArrayList<LocalMedia> selectedMedia;
    private PictureWindowAnimationStyle animationStyle;
    private AddPhotoAdapter photoAdapter;
    /**
     * Stays null until the presenter delivers a non-null list; the click handler treats null as
     * "not loaded", re-requests and shows a retry toast instead of the dialog.
     */
    private List<QuestionSourceBean> questionSources;
    private QuestionSourceBean selectedSource;
    private List<GradeBookBean> gradeBooks;
    private GradeBookBean selectedSubject;
    /**
     * Cleared whenever a different subject is picked, so a chapter from the previous book can
     * never be submitted.
     */
    private BookChapterBean selectedChapter;
    /**
     * Set back to null on subject change, so the chapter dialog stays blocked until
     * showBookChapters delivers the new book's list.
     */
    private List<BookChapterBean> bookChapters;
    /**
     * Read from preferences with a default of 0; it keys the book request, as stageId keys the
     * source request.
     */
    private int gradeId;
    private int stageId;
    /**
     * Number of onImageUploaded callbacks in the current save; it is reset to 0 before each batch
     * of uploads.
     */
    private int uploadCount;
    /**
     * URLs in the order the upload callbacks arrive, later joined into one string for the request.
     */
    private ArrayList<String> uploadedUrls;
    /**
     * One request object reused across saves; each save overwrites every field it sets before
     * submitting.
     */
    private UploadWrongReq uploadRequest = new UploadWrongReq();

    @MvpInject
    UploadWrongPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_wrong_question;
    }

    @Override
    protected void initData() {
        // Storage and camera access for the photo picker; the data loading below does not depend
        // on the permission result.
        XXPermissions.with(this).permission("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA").request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    toast(R.string.common_permission_fail);
                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(getContext(), true);
                } else {
                    toast(R.string.common_permission_hint);
                }
            }
        });
        // Both ids must be read before the two load calls, because loadGradeBooks uses gradeId and
        // loadQuestionSources uses stageId.
        gradeId = (int) SPUtils.get(getContext(), "user_grade_id", 0);
        stageId = (int) SPUtils.get(getContext(), "user_stage_id", 0);
        loadGradeBooks();
        loadQuestionSources();
    }

    @Override
    protected void initView() {
        // Reused by openPreview as the preview window's enter and exit animation.
        animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.activity_right_in, R.anim.activity_left_out);
        selectedMedia = new ArrayList<>();

        photoAdapter = new AddPhotoAdapter(getContext(), selectedMedia);
        // Three photos at most, in a three-column grid, so a full selection fits in one row.
        photoAdapter.setMaxCount(3);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvWrong.setLayoutManager(manager);

        mRvWrong.setAdapter(photoAdapter);
        photoAdapter.setOnAddPhotoListener(new AddPhotoAdapter.OnAddPhotoListener() {
            @Override
            public void onPreview(int position) {
                openPreview(position, selectedMedia);
            }

            @Override
            public void onAddPhoto() {
                // The add tile opens the picker with the current list preselected and the
                // adapter's limit as the maximum.
                selectPhotos(selectedMedia, photoAdapter.getMaxCount());
            }
        });

    }

    @OnClick({R.id.sb_select_chapter, R.id.sb_select_subject, R.id.btn_save, R.id.iv_back, R.id.ll_wrong_photo,
            R.id.ll_wrong_reason, R.id.sb_wrong_source})
    public void onClickView(View view) {
        // Played for every bound view, including back.
        SoundHelper.playButtonSound();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wrong_photo:
                selectPhotos(selectedMedia, photoAdapter.getMaxCount());
                break;
            case R.id.ll_wrong_reason:
                // The field is made focusable only on this tap; then the keyboard is shown and the
                // placeholder layout is hidden.
                mEtReason.setFocusable(true);
                mEtReason.setFocusableInTouchMode(true);
                mEtReason.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(mEtReason, 0);
                }
                mLlWrongReason.setVisibility(View.GONE);
                break;
            case R.id.sb_wrong_source:
                // Nothing is shown this tap; the user has to tap again once the reload has filled
                // questionSources.
                if (questionSources == null) {
                    loadQuestionSources();
                    toast(getString(R.string.tips_net_bad_try_again));
                    return;
                }
                new SchoolWrongOptionDialog.Builder(this).setAutoDismiss(true)
                        .setTitle("选择" + getString(R.string.str_wrong_source)).setList(questionSources)
                        .setListener(new SchoolWrongOptionDialog.OnListener<QuestionSourceBean>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, QuestionSourceBean sourceBean) {
                                mSbWrongSource.setRightText(sourceBean.getMenuText());
                                selectedSource = sourceBean;
                            }
                        }).show();
                break;
            case R.id.sb_select_subject:
                if (gradeBooks == null) {
                    loadGradeBooks();
                    toast(getString(R.string.tips_net_bad_try_again));
                    return;
                }
                new SchoolWrongOptionDialog.Builder(this).setAutoDismiss(true).setTitle(getString(R.string.str_select_subject))
                        .setList(gradeBooks).setListener(new SchoolWrongOptionDialog.OnListener<GradeBookBean>() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, GradeBookBean gradeBook) {
                        // A new subject invalidates the chapter: the list is dropped, chapters are
                        // fetched for the book id, and the chapter choice and its label are
                        // cleared.
                        mSbSelectSubject.setRightText(gradeBook.getMenuText());
                        selectedSubject = gradeBook;
                        bookChapters = null;
                        loadChapters(selectedSubject.getId());
                        selectedChapter = null;
                        mSbSelectChapter.setRightText("");
                    }
                }).show();
                break;
            case R.id.btn_save:
                // Checks run in this order: photos, source, subject, chapter. The first missing
                // item shows a toast and stops; the reason may be empty.
                String reason = mEtReason.getText().toString().trim();
                if (selectedMedia.size() < 1) {
                    toast("请" + getString(R.string.str_add_wrong_question_or_typical));
                    return;
                }
                if (selectedSource == null) {
                    toast(getString(R.string.pls_select_wrong_source));
                    return;
                }
                if (selectedSubject == null) {
                    toast("请" + getString(R.string.str_select_subject));
                    return;
                }
                if (selectedChapter == null) {
                    toast("请" + getString(R.string.str_select_chapter));
                    return;
                }
                uploadRequest.setStageId(stageId);
                uploadRequest.setGradeId(gradeId);
                // Subject id and book id both come from the chosen book bean; its id is the same
                // one used to load chapters.
                uploadRequest.setSubjectId(selectedSubject.getSubjectId());
                uploadRequest.setBookId(selectedSubject.getId());
                uploadRequest.setChapterId(selectedChapter.getId());
                uploadRequest.setSourceKey(selectedSource.getKey());
                uploadRequest.setSourceValue(selectedSource.getValue());
                uploadRequest.setReason(reason);
                // Reset before any upload starts, so onImageUploaded counts only this batch.
                uploadCount = 0;
                uploadedUrls = new ArrayList<>();
                showLoading(getString(R.string.str_committing));
                for (int i = 0; i < selectedMedia.size(); i++) {
                    LocalMedia localMedia = selectedMedia.get(i);
                    String uploadPath;
                    // In effect, a compressed image uses its compressed path, an uncompressed
                    // cropped one its crop path, and any other its original path. For example,
                    // cut=true with compressed=true gives getCompressPath, and cut=false with
                    // compressed=false gives getPath.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        // 裁剪过
                        uploadPath = localMedia.getCutPath();
                    } else if (!localMedia.isCompressed() && !(localMedia.isCut() && localMedia.isCompressed())) {
                        // 原图
                        uploadPath = localMedia.getPath();
                    } else {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        uploadPath = localMedia.getCompressPath();
                    }
                    // One upload per photo; each result comes back through onImageUploaded.
                    presenter.uploadImage(3, uploadPath);
                }
                break;
            case R.id.sb_select_chapter:
                // Chapters belong to a book, so a subject is required before the chapter list can
                // exist.
                if (selectedSubject == null) {
                    toast("请先" + getString(R.string.str_select_subject));
                    return;
                }
                if (bookChapters == null) {
                    loadChapters(selectedSubject.getId());
                    toast(getString(R.string.tips_net_bad_try_again));
                    return;
                }
                new SchoolWrongOptionDialog.Builder(this).setAutoDismiss(true)
                        .setTitle(getString(R.string.str_select_chapter)).setList(bookChapters)
                        .setListener(new SchoolWrongOptionDialog.OnListener<BookChapterBean>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, BookChapterBean chapterBean) {
                                mSbSelectChapter.setRightText(chapterBean.getMenuText());
                                selectedChapter = chapterBean;
                            }
                        }).show();
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this screen's tag to RetrofitFactory.postInBackground each time the screen
        // resumes.
        RetrofitFactory.getInstance().postInBackground("UploadQuestionVC");
    }

    /**
     * 加载题目来源
     */
    private void loadQuestionSources() {
        // Result arrives in showQuestionSources.
        presenter.getQuestionSources(stageId);
    }

    /**
     * 加载教材
     */
    private void loadGradeBooks() {
        // Result arrives in showGradeBooks.
        presenter.getGradeBooks(gradeId);
    }

    /**
     * 加载章节
     */
    private void loadChapters(String bookId) {
        // Result arrives in showBookChapters, which fills bookChapters for the chapter dialog.
        presenter.getBookChapters(bookId);
    }

    /**
     * 图片预览
     *
     * @param position    点击哪一个
     * @param previewList 预览图片
     */
    private void openPreview(int position, List<LocalMedia> previewList) {
        // Full-screen landscape preview starting at the tapped photo, using the animation set up
        // in initView.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_white_style)
                .setPictureWindowAnimationStyle(animationStyle)// 自定义页面启动动画
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                .isNotPreviewDownload(false)
                .loadImageEngine(GlideEngine.getInstance())// 图片加载引擎
                .openExternalPreview(position, previewList);
    }

    /**
     * 图片选择
     *
     * @param selectedList 当前已选的图片
     * @param maxSelectNum 最大可选的数量
     */
    private void selectPhotos(List<LocalMedia> selectedList, int maxSelectNum) {
        // The picker's result replaces the whole selection rather than adding to it; the
        // empty-state photo prompt is hidden after the first pick.
        PictureSelectHelper.selectImages(getActivity(), maxSelectNum, selectedList, result -> {
            mLlWrongPhoto.setVisibility(View.GONE);
            selectedMedia.clear();
            selectedMedia.addAll(result);
            photoAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void onSubmitResult(boolean suc, String message) {
        // Ends the loading dialog shown by save; only on success is RESULT_OK set and the screen
        // closed.
        showComplete();
        toast(message);
        if (suc) {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public void onRequestResult(String message, boolean res) {
        // Ends the loading dialog and shows the message only when the request failed.
        showComplete();
        if (!res) {
            toast(message);
        }
    }

    @Override
    public void showQuestionSources(List<QuestionSourceBean> list, String message) {
        // A null list is ignored, so an earlier list is kept, or the field stays null and the next
        // tap retries.
        if (list != null) {
            this.questionSources = list;
        }
    }

    @Override
    public void showGradeBooks(List<GradeBookBean> list, String message) {
        if (list != null) {
            // Same null rule as the source list.
            gradeBooks = list;
        }
    }

    @Override
    public void showBookChapters(List<BookChapterBean> list, String message) {
        if (list != null) {
            // Same null rule; only a non-null list unblocks the chapter dialog.
            bookChapters = list;
        }
    }

    @Override
    public void onWarningShown(String message) {

    }

    @Override
    public void onNoticeShown(String message) {

    }

    @Override
    public void onTipReceived(String message) {

    }

    @Override
    public void onImageUploaded(String imgUrl, String uploadFileName) {
        // Submission waits until the count equals the number of selected photos; with three
        // photos, only the third callback submits.
        uploadCount++;
        uploadedUrls.add(imgUrl);
        if (uploadCount == selectedMedia.size()) {
            // 全部上传完成
            String images = uploadedUrls.toString();
            images = images.substring(1, images.length() - 1);
            uploadRequest.setImages(images);
            presenter.uploadWrongQuestion(uploadRequest);
        }
    }
}
