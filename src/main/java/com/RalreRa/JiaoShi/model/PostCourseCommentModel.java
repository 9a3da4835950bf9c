/*
 * Gathers one lesson's schedule id and content text together with a list of per-student entries,
 * each holding two tag-id lists and free text. Values are stored as given. Nothing checks that the
 * lists are set or that a student appears only once.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Body of a lesson comment (sent as JSON).
 */
public class PostCourseCommentModel {

    private String schedule_id;
    private String course_content;
    private List<StudentCommentListBean> student_comment_list;

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getCourse_content() {
        return course_content;
    }

    public void setCourse_content(String course_content) {
        this.course_content = course_content;
    }

    public List<StudentCommentListBean> getStudent_comment_list() {
        return student_comment_list;
    }

    public void setStudent_comment_list(List<StudentCommentListBean> student_comment_list) {
        this.student_comment_list = student_comment_list;
    }

    /**
     * Tags and words for one student.
     */
    public static class StudentCommentListBean {

        /**
         * Both lists hold tag ids as Strings and are stored by reference; each stays null until
         * set, which is not the same as an empty list.
         */
        private List<String> bad;
        private List<String> good;
        /**
         * Ties the entry to one student; two entries may carry the same id, since nothing here
         * stops it.
         */
        private String student_id;
        private String content;

        public List<String> getBad() {
            return bad;
        }

        public void setBad(List<String> bad) {
            this.bad = bad;
        }

        public List<String> getGood() {
            return good;
        }

        public void setGood(List<String> good) {
            this.good = good;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
