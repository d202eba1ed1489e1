/*
 * Screen for filing a wrong question: the user adds photos of the wrong question and, optionally,
 * of typical questions, types a reason, and picks a question source and a textbook subject. On
 * start it reads the stored grade and stage ids and asks the presenter for the textbook and source
 * lists, which arrive through the view callbacks and feed the two menu dialogs. Saving checks the
 * form, fills the shared request object and starts one image upload per photo. onImageUploaded
 * counts the returned URLs and, once every photo has one, submits the request. onSubmitResult
 * closes the screen on success.
 */
package com.daltator.study.treasure.module.uploadWrongQuestion;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.daltator.base.base.BaseDialog;
import com.daltator.base.layout.SettingBar;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.mvp.MvpActivity;
import com.daltator.study.treasure.common.mvp.MvpInject;
import com.daltator.study.treasure.entity.uploadWrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.uploadWrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.uploadWrongQuestion.UploadWrongReq;
import com.daltator.study.treasure.helper.GlideEngine;
import com.daltator.study.treasure.module.feedback.adapter.AddPhotoAdapter;
import com.daltator.study.treasure.module.uploadWrongQuestion.mvp.UploadWrongContract;
import com.daltator.study.treasure.module.uploadWrongQuestion.mvp.UploadWrongPresenter;
import com.daltator.study.treasure.utils.SDTools;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;
import com.daltator.study.treasure.widget.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

public class UploadWrongQuestionActivity extends MvpActivity
        implements UploadWrongContract.View {

    @MvpInject
    UploadWrongPresenter presenter;

    @BindView(R.id.et_reason)
    AppCompatEditText mEtReason;

    @BindView(R.id.sb_wrong_source)
    SettingBar mSbWrongSource; // 错题来源
    @BindView(R.id.sb_select_subject)
    SettingBar mSbSelectSubject; // 所选科目

    @BindView(R.id.rv_wrong)
    RecyclerView mRvWrong; //错题
    @BindView(R.id.rv_right)
    RecyclerView mRvRight; //典型题

    @BindView(R.id.btn_save)
    AppCompatButton mBtnSave;

    /**
     * Stays null until a non-null list arrives; the source bar's click handler treats null as "not
     * loaded" and retries instead of opening the menu.
     */
    private List<QuestionSourceBean> questionSources;
    /**
     * Null until the user picks an item in the source menu; save refuses to proceed while it is
     * null.
     */
    private QuestionSourceBean selectedSource;

    private List<GradeBookBean> gradeBooks;
    private GradeBookBean selectedSubject;

    /**
     * Read once in initData from preferences, with 0 when nothing is stored, then passed to both
     * list loaders and copied into every request.
     */
    private int stageId, gradeId;

    private AddPhotoAdapter wrongPhotoAdapter, rightPhotoAdapter;
    /**
     * The same list objects are held by the adapters, so the picker callback edits them in place
     * rather than replacing them.
     */
    private ArrayList<LocalMedia> wrongPhotos, rightPhotos;

    private PictureWindowAnimationStyle pictureAnimStyle;

    /**
     * One request object is reused across save attempts; each save overwrites every field before
     * uploading.
     */
    private UploadWrongReq uploadReq = new UploadWrongReq();

    /**
     * Reset on each save; compared against the photo total to know when all uploads are done.
     */
    private int uploadedCount; // 上传成功的图片计数
    private ArrayList<String> uploadedImages; // 上传成功的图片url

    /** 加载错题来源列表 */
    private void loadQuestionSources() {
        presenter.getQuestionSources(stageId);
    }

    @Override
    public void onQuestionSourcesLoaded(List<QuestionSourceBean> sources, String message) {
        // A null result keeps the previous value, so a failed load leaves the field null and the
        // next tap reloads.
        if (sources != null) {
            questionSources = sources;
        }
    }

    /** 加载教材书籍列表 */
    private void loadGradeBooks() {
        presenter.getGradeBooks(gradeId);
    }

    @Override
    public void onGradeBooksLoaded(List<GradeBookBean> books, String message) {
        if (books != null) {
            gradeBooks = books;
        }
    }

    @Override
    protected void initData() {
        // The stored value comes back as Object and is cast to Integer, then unboxed; the default
        // 0 is used when the key is absent.
        gradeId = (Integer) SPUtils.get(getContext(), "user_grade_id", 0);
        stageId = (Integer) SPUtils.get(getContext(), "user_stage_id", 0);

        // Both requests are fired without waiting for each other, so their results may arrive in
        // either order.
        loadGradeBooks();
        loadQuestionSources();
    }

    @Override
    protected void initView() {
        // One style object is built here and passed to both picker launches.
        pictureAnimStyle = new PictureWindowAnimationStyle();
        pictureAnimStyle.a(R.anim.activity_right_in, R.anim.activity_left_out);

        wrongPhotos = new ArrayList<>();
        wrongPhotoAdapter = new AddPhotoAdapter(getContext(), wrongPhotos);
        // Three photos per row in each grid.
        GridLayoutManager wrongLayoutManager = new GridLayoutManager(this, 3);
        mRvWrong.setLayoutManager(wrongLayoutManager);
        mRvWrong.setAdapter(wrongPhotoAdapter);

        rightPhotos = new ArrayList<>();
        rightPhotoAdapter = new AddPhotoAdapter(getContext(), rightPhotos);
        GridLayoutManager rightLayoutManager = new GridLayoutManager(this, 3);
        mRvRight.setLayoutManager(rightLayoutManager);
        mRvRight.setAdapter(rightPhotoAdapter);

        // Tapping a photo hands its position and its own list to openPhotoPicker; tapping the add
        // cell reopens the picker with the current list and the adapter's limit so the selection
        // can be edited.
        wrongPhotoAdapter.setOnAddPhotoListener(new AddPhotoAdapter.OnAddPhotoListener() {
            @Override
            public void onPhotoClick(int position) {
                openPhotoPicker(position, wrongPhotos);
            }

            @Override
            public void onAddClick() {
                editPhotos(wrongPhotos, wrongPhotoAdapter.getMaxSelectCount());
            }
        });

        rightPhotoAdapter.setOnAddPhotoListener(new AddPhotoAdapter.OnAddPhotoListener() {
            @Override
            public void onPhotoClick(int position) {
                openPhotoPicker(position, rightPhotos);
            }

            @Override
            public void onAddClick() {
                editPhotos(rightPhotos, rightPhotoAdapter.getMaxSelectCount());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_wrong_question;
    }

    @OnClick({R.id.sb_wrong_source, R.id.sb_select_subject, R.id.btn_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.sb_wrong_source: // 错题来源
                // Tapping before the list has loaded starts another load and shows a retry message
                // instead of an empty menu.
                if (questionSources == null) {
                    loadQuestionSources();
                    toast(getString(R.string.tips_net_bad_try_again));
                    return;
                }
                // The menu cannot be dismissed by back or outside touch, and onCancel does
                // nothing, so an earlier choice is kept.
                new MenuDialog.Builder(this)
                        .setGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .setList(questionSources)
                        .setListener(new MenuDialog.OnListener<QuestionSourceBean>() {
                            @Override
                            public void onItemSelected(BaseDialog dialog, int position, QuestionSourceBean bean) {
                                mSbWrongSource.setRightText(bean.getMenuText());
                                selectedSource = bean;
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.sb_select_subject: // 所选科目
                if (gradeBooks == null) {
                    loadGradeBooks();
                    toast(getString(R.string.tips_net_bad_try_again));
                    return;
                }
                new MenuDialog.Builder(this)
                        .setGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .setList(gradeBooks)
                        .setListener(new MenuDialog.OnListener<GradeBookBean>() {
                            @Override
                            public void onItemSelected(BaseDialog dialog, int position, GradeBookBean bean) {
                                mSbSelectSubject.setRightText(bean.getMenuText());
                                selectedSubject = bean;
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.btn_save: // 保存
                // Trimmed, so a reason made only of spaces counts as empty.
                String reason = mEtReason.getText().toString().trim();

                // 检查是否有错题
                if (wrongPhotos.size() < 1) {
                    toast("请" + getString(R.string.str_add_wrong_question_or_typical));
                    return;
                }
                if (StringUtil.isEmpty(reason)) {
                    toast(getString(R.string.hint_pls_input_wrong_reason));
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

                // Every field is written on each attempt, so values from an earlier failed save
                // are replaced.
                uploadReq.setStageId(stageId);
                uploadReq.setGradeId(gradeId);
                uploadReq.setSubjectId(selectedSubject.getSubjectId());
                uploadReq.setBookId(selectedSubject.getId());
                uploadReq.setSourceKey(selectedSource.getKey());
                uploadReq.setSourceValue(selectedSource.getValue());
                uploadReq.setReason(reason);

                // Reset before any upload starts, because each callback compares the count with
                // the combined photo total.
                uploadedCount = 0;
                uploadedImages = new ArrayList<>();

                // 显示上传中并循环上传图片
                showLoading(getString(R.string.str_committing));

                // Uploads are started back to back, wrong photos first and then typical ones; each
                // result comes back through onImageUploaded.
                for (int i = 0; i < wrongPhotos.size(); i++) {
                    presenter.uploadImage(3, wrongPhotos.get(i).c());
                }
                for (int i = 0; i < rightPhotos.size(); i++) {
                    presenter.uploadImage(3, rightPhotos.get(i).c());
                }

                break;
        }
    }

    /**
     * Counts one callback per photo. Once the count equals the total of both lists, the URLs are
     * joined and the form is submitted. A null url is not counted; it ends the save and shows the
     * error.
     */
    @Override
    public void onImageUploaded(String url, String error) {
        if (url == null) {
            onUploadError(error, false);
            return;
        }
        uploadedCount++;
        uploadedImages.add(url);
        // 所有图片上传完毕后进行表单提交
        if (uploadedCount == wrongPhotos.size() + rightPhotos.size()) {
            // ArrayList.toString gives "[u1, u2]"; dropping the first and last characters leaves
            // "u1, u2", so the URLs are sent joined by a comma and a space.
            String tmp = uploadedImages.toString();
            String images = tmp.substring(1, tmp.length() - 1);
            uploadReq.setImages(images);
            presenter.submitWrongQuestion(uploadReq);
        }
    }

    @Override
    public void onUploadError(String message, boolean showFailTip) {
        showComplete();
        // The message is shown only when showFailTip is false; with true the loading state just
        // closes.
        if (!showFailTip) {
            toast(message);
        }
    }

    @Override
    public void onSubmitResult(boolean success, String message) {
        // The message is shown whether or not the submit worked; the screen closes only on
        // success.
        showComplete();
        toast(message);
        if (success) {
            finish();
        }
    }

    /**
     * Failed list loads leave the field null, so the next tap on that bar triggers a reload.
     */
    @Override
    public void onGradeBooksFailed(String message) {
    }

    @Override
    public void onQuestionSourcesFailed(String message) {
    }

    @Override
    public void onSubmitError(String message) {
    }

    /**
     * Opens the picker on the given list at the tapped position, with the shared style and the
     * Glide engine.
     */
    private void openPhotoPicker(int position, List<LocalMedia> list) {
        PictureSelector
                .a(this)
                .b(R.style.picture_white_style)
                .a(pictureAnimStyle)
                .h(false).a(GlideEngine.getInstance()).a(position, list);
    }

    /**
     * 启动照片选择器
     */
    private void editPhotos(final List<LocalMedia> photos, int maxSelectedNum) {
        PictureSelector.a(this)
                .a(PictureMimeType.c())
                .a(GlideEngine.getInstance())
                .i(R.style.picture_white_style)
                .a(pictureAnimStyle)
                .l(false)
                .k(false)
                .h(1)
                .i(false)
                .d(maxSelectedNum)
                .e(1)
                .c(4)
                .j(false)
                .h(false)
                .g(2)
                .o(true)
                .f(true)
                .m(true)
                .c(false)
                .b(true)
                .a(60)
                .a(160, 160)
                .e(true)
                .a(SDTools.getStoragePath(this))
                .d(true)
                .a(true)
                .p(false)
                .q(false)
                .n(false)
                .a(photos)
                .b(90)
                .f(100)
                .r(true)
                .g(true)
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void a(List<LocalMedia> result) {
                        // The list is emptied and refilled rather than reassigned, so the adapter
                        // that holds it sees the new selection.
                        photos.clear();
                        photos.addAll(result);
                        // Both grids are refreshed no matter which list was edited.
                        wrongPhotoAdapter.notifyDataSetChanged();
                        rightPhotoAdapter.notifyDataSetChanged();
                    }
                });
    }

}
