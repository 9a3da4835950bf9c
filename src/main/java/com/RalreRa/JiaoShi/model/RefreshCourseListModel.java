package com.RalreRa.JiaoShi.model;

/**
 * Event: a course's state changed, reload the course list.
 */
public class RefreshCourseListModel {
}
