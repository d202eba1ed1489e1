/*
 * Builds a pad dialog where the user picks a stage, then a subject within it, then a book within
 * that subject, and can then buy the chosen book. Each level is a four-column grid backed by a
 * list that the builder keeps. Stages come from a network call made in the constructor. Choosing a
 * stage fills the subject list and picks its first subject. Choosing a subject fills the book list
 * and clears the book choice. The buy button passes the selected book id to a listener set by the
 * caller.
 */
package com.daltator.study.treasure.widget.padDialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltator.base.base.BaseDialog;
import com.daltator.study.treasure.R;
import com.daltator.study.treasure.common.http.BaseObserver;
import com.daltator.study.treasure.common.http.RetrofitFactory;
import com.daltator.study.treasure.common.my.MyDialogFragment;
import com.daltator.study.treasure.entity.vip.VipBookBean;
import com.daltator.study.treasure.entity.vip.VipStageBean;
import com.daltator.study.treasure.entity.vip.VipSubjectBean;
import com.daltator.study.treasure.helper.SoundHelper;
import com.daltator.study.treasure.module.vip.freedom.adapter.VipBookAdapter;
import com.daltator.study.treasure.module.vip.freedom.adapter.VipStageAdapter;
import com.daltator.study.treasure.module.vip.freedom.adapter.VipSubjectAdapter;
import com.daltator.study.treasure.utils.SPUtils;
import com.daltator.study.treasure.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class VipCourseDialog {

    /**
     * Called from the buy button with the dialog and the selected book id, which is never empty at
     * that point.
     */
    public interface OnBuyCourseListener {
        void onBuyCourse(BaseDialog dialog, String bookId);
    }

    public static final class Builder extends MyDialogFragment.Builder<Builder> {

        @BindView(R.id.tv_stage)
        TextView mTvStage;
        @BindView(R.id.rv_stage)
        RecyclerView mRvStage;
        @BindView(R.id.tv_subject)
        TextView mTvSubject;
        @BindView(R.id.rv_subject)
        RecyclerView mRvSubject;
        @BindView(R.id.tv_book)
        TextView mTvBook;
        @BindView(R.id.rv_book)
        RecyclerView mRvBook;
        @BindView(R.id.iv_buy)
        ImageView mIvBuy;

        private OnBuyCourseListener buyCourseListener;

        /**
         * The three lists are passed to the adapters at construction and are only ever cleared and
         * refilled, never reassigned, so each adapter keeps the same list object.
         */
        private List<VipStageBean> stages = new ArrayList<>();
        private List<VipSubjectBean> subjects = new ArrayList<>();
        private List<VipBookBean> books = new ArrayList<>();

        private VipStageAdapter stageAdapter;
        private VipSubjectAdapter subjectAdapter;
        private VipBookAdapter bookAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_vip_course);
            setAnimStyle(BaseDialog.AnimStyle.PAD_DIALOG);
            stageAdapter = new VipStageAdapter(stages);
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 4);
            // The RecyclerView fields are used right after setContentView, so they must already be
            // bound by the time it returns.
            mRvStage.setLayoutManager(gridLayoutManager1);
            mRvStage.setAdapter(stageAdapter);

            subjectAdapter = new VipSubjectAdapter(subjects);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
            mRvSubject.setLayoutManager(gridLayoutManager2);
            mRvSubject.setAdapter(subjectAdapter);

            bookAdapter = new VipBookAdapter(books);
            GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
            mRvBook.setLayoutManager(gridLayoutManager3);
            mRvBook.setAdapter(bookAdapter);

            stageAdapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                VipStageBean stage = stages.get(position);
                int stageId = stage.getStageId();
                // Tapping the stage that is already selected only plays the sound; the subject and
                // book lists are rebuilt only when the stage changes.
                if (stageId != stageAdapter.getSelectedStageId()) {
                    stageAdapter.setSelectedStageId(stageId);
                    selectStage(stage);
                }
            });
            subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                VipSubjectBean subject = subjects.get(position);
                int subjectId = subject.getSubjectId();
                if (subjectId != subjectAdapter.getSelectedSubjectId()) {
                    subjectAdapter.setSelectedSubjectId(subjectId);
                    selectSubject(subject);
                }
            });
            bookAdapter.setOnItemClickListener((adapter, view, position) -> {
                SoundHelper.playButtonSound();
                VipBookBean vipBookBean = books.get(position);
                String bookId = vipBookBean.getBookId();
                // Tapping the selected book again keeps it selected; there is no way to deselect a
                // book by tapping it.
                if (!bookId.equals(bookAdapter.getSelectedBookId())) {
                    bookAdapter.setSelectedBookId(bookId);
                }
            });
            // The stage request is started last, after every adapter and listener exists, because
            // the response handler uses all of them.
            loadStages();
        }

        private void loadStages() {
            RetrofitFactory.getInstance().loadVipStages(
                    new BaseObserver<List<VipStageBean>>() {
                        @Override
                        protected void handleData(List<VipStageBean> stageBeans, String
                                timeStamp) throws Exception {
                            // The saved stage id defaults to -1 when nothing is stored, which
                            // matches no stage and so falls back to the first one.
                            int stageId = (int) SPUtils.get(Builder.this.getContext(), "user_stage_id", -1);
                            stages.clear();
                            if(stageBeans != null && stageBeans.size() > 0) {
                                stages.addAll(stageBeans);
                                // For example, with a saved id of 3 and stages 1, 2 and 3, stage 3
                                // is chosen; with a saved id of 7, stage 1 is chosen, and the
                                // adapter is then given 1.
                                VipStageBean selectStage = stages.get(0);
                                for (VipStageBean stage : stages) {
                                    if(stage.getStageId() == stageId) {
                                        selectStage = stage;
                                        break;
                                    }
                                }
                                stageId = selectStage.getStageId();
                                selectStage(selectStage);
                            }
                            // For an empty or null response the list stays empty, and the saved
                            // id, or -1, is still given to the adapter as the selection.
                            stageAdapter.setSelectedStageId(stageId);
                        }

                        // A failed load shows nothing and leaves the lists as they were.
                        @Override
                        protected void handleMessage(String message, boolean
                                errorType) throws Exception {
                        }
                    }, null);
        }

        @OnClick({R.id.iv_buy})
        public void onClickView(View view) {
            SoundHelper.playButtonSound();
            switch (view.getId()){
                case R.id.iv_buy:
                    String vipBookId = bookAdapter.getSelectedBookId();
                    // Because selectSubject resets the book id to "", any change of stage or
                    // subject makes this branch show the toast until a book is tapped again.
                    if (StringUtil.isEmpty(vipBookId)) {
                        toast(R.string.pls_select_buy_course);
                        return;
                    }
                    // Without a listener the tap only plays the sound, and the dialog stays as it
                    // is.
                    if(buyCourseListener != null) {
                        buyCourseListener.onBuyCourse(getDialog(), vipBookId);
                    }
                    break;
            }
        }

        /**
         * This also handles the first load, and the first subject of the stage is selected
         * automatically. When the stage has no subjects, the subject grid is refreshed empty, but
         * the book list is left unchanged.
         */
        private void selectStage(VipStageBean stage) {
            List<VipSubjectBean> stageSubjects = stage.getSubjects();
            subjects.clear();
            if(stageSubjects != null && stageSubjects.size() > 0) {
                subjects.addAll(stageSubjects);
                VipSubjectBean selectSubject = subjects.get(0);
                subjectAdapter.setSelectedSubjectId(selectSubject.getSubjectId());
                selectSubject(selectSubject);
            } else subjectAdapter.notifyDataSetChanged();
        }

        private void selectSubject(VipSubjectBean subject) {
            List<VipBookBean> subjectBooks = subject.getBooks();
            books.clear();
            if(subjectBooks != null && subjectBooks.size() > 0) {
                books.addAll(subjectBooks);
            }
            // The empty id means no book is selected, which is the case onClickView checks for
            // before buying.
            bookAdapter.setSelectedBookId("");
        }

        public Builder setOnBuyCourseListener(OnBuyCourseListener listener) {
            buyCourseListener = listener;
            return this;
        }
    }
}
