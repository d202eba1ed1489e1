/*
 * Declares the callbacks a handwriting exam screen implements to receive challenge results, submit
 * outcomes and upload outcomes, each paired with its own error callback; the presenter side
 * declares no methods.
 */
package com.daltator.study.treasure.module.handWriting.exam.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.notify.ChallengeResultInfo;

public interface WritingExamContract {
    interface View extends IMvpView {
        void showChallengeResult(ChallengeResultInfo result, String errorMsg);

        void showChallengeError(String errorMsg);

        void showSubmitResult(int result, String errorMsg);

        void showSubmitError(String errorMsg);

        void showUploadResult(int result, String errorMsg);

        void showUploadError(String errorMsg);
    }

    interface Presenter {
    }
}
