/*
 * Contract for the purchased-courses screen. The presenter's getBuyLessons requests a page, and
 * the view receives either getBuyLessons with the reply's code, message, list and total, or
 * getError.
 */
package com.ixtetia.comfuture.ui.course.mvp.contract;

import com.ixtetia.comfuture.ui.course.entity.MyBuyLessonBean;

import java.util.List;

/**
 * Describe:我的课程模块契约
 */
public interface IContract {

    interface IView {
        void getBuyLessons(int code, String message, List<MyBuyLessonBean.DataBean.CoursesBean> lessonList, int total);

        void getError(String errorMessage);
    }

    interface IPresenter {
        void getBuyLessons(int type, int start, int limit, String token);
    }
}
