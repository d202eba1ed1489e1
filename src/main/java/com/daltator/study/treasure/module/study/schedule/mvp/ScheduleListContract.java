/*
 * Declares the callbacks a schedule list screen receives when book content loads or fails; the
 * presenter side declares no methods.
 */
package com.daltator.study.treasure.module.study.schedule.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.study.BookContent;

public class ScheduleListContract {
    public interface View extends IMvpView {
        void showBookContent(BookContent content, String tag);

        void showError(String msg);
    }

    public interface Presenter {

    }
}
