/*
 * Defines the screen contract for school wrong questions: an empty Presenter marker and a View
 * with one success and one error callback for each of five requests, covering subjects, question
 * sources, chapters, a question result and the wrong-question query.
 */
package com.daltator.study.treasure.module.wrongQues.schoolWrongQues.mvp;

import com.daltator.study.treasure.common.mvp.IMvpView;
import com.daltator.study.treasure.entity.wrongQuestion.BookChapterBean;
import com.daltator.study.treasure.entity.wrongQuestion.GradeBookBean;
import com.daltator.study.treasure.entity.wrongQuestion.QuestionSourceBean;
import com.daltator.study.treasure.entity.wrongQuestion.SchoolWrongBean;

import java.util.List;

public class SchoolWrongContract {
    public interface Presenter {
        
    }
    
    public interface View extends IMvpView{
        //科目
        void showSubjects(List<GradeBookBean> list, String msg);
        void showSubjectsError(String msg);
    
        //资源
        void showQuestionSources(List<QuestionSourceBean> list, String msg);
        void showQuestionSourcesError(String msg);
    
        //章节
        void showChapters(List<BookChapterBean> list, String msg);
        void showChaptersError(String msg);
    
        //题目结果
        void showResult(String result, String msg);
        void showResultError(String msg);
        
        //错题查询
        void showWrongQuestions(List<SchoolWrongBean> list, String msg);
        void showWrongQuestionsError(String msg);
    }
}
