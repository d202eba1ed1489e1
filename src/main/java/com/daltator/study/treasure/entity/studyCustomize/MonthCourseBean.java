/*
 * Pairs one calendar day from the calendar view library with the list of DayCourseBean entries for
 * that day. Both getters return the stored references as they are, so they return null when unset.
 * A list passed to setCourseList is shared with the caller, not copied.
 */
package com.daltator.study.treasure.entity.studyCustomize;

import com.haibin.calendarview.Calendar;

import java.util.List;

/**
 * @Description 每月的课程实体类
 */
public class MonthCourseBean {
    private Calendar calendar;//日历对象，要放显示来自哪天的数据对象
    private List<DayCourseBean> courseList;//课程列表

    public Calendar getCalendar() {
        return calendar;
    }

    public List<DayCourseBean> getCourseList() {
        // This may return null rather than an empty list if setCourseList was never called.
        return courseList;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setCourseList(List<DayCourseBean> courseList) {
        this.courseList = courseList;
    }
}
