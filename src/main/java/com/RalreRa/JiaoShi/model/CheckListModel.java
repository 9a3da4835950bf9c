/*
 * Models a class's lesson list: the code and status envelope holds a DataBean whose schedule_list
 * has one ScheduleListBean per lesson. Each lesson carries a String identifier, four int flags,
 * eight per-category student counts and three time or date strings. Every member is a plain getter
 * or setter, so nothing computes, totals or checks the counts.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * The lessons of a class with their attendance counts.
 */
public class CheckListModel {

    private int code;
    private String status;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The lesson list.
     */
    public static class DataBean {

        /**
         * Null unless set. An empty list and a missing one are different cases for any caller that
         * loops over it.
         */
        private List<ScheduleListBean> schedule_list;

        public List<ScheduleListBean> getSchedule_list() {
            return schedule_list;
        }

        public void setSchedule_list(List<ScheduleListBean> schedule_list) {
            this.schedule_list = schedule_list;
        }

        /**
         * One lesson.
         */
        public static class ScheduleListBean {

            /**
             * The identifier is a String, so matching lessons needs equals rather than ==.
             */
            private String schedule_id;
            /**
             * The four flags below are ints rather than booleans. The class gives no meaning to
             * their values, and each is 0 when not set, so an absent flag and an explicit 0 look
             * the same.
             */
            private int is_checked;
            private int is_complement;
            private int is_public;
            private int is_freezed;
            /**
             * The eight counts below are independent ints. No method here sums them, compares them
             * with one another or keeps them non-negative. For example, late_students 3,
             * att_students 20 and absent_students 2 add up to 25 only when a caller adds them
             * through the separate getters; no total is stored.
             */
            private int complement_students;
            private int late_students;
            private int att_students;
            private int private_leave_students;
            private int public_leave_students;
            private int early_leave_students;
            private int absent_students;
            private int sick_leave_students;
            /**
             * The time and date values are kept as raw strings, not parsed. Ordering them by
             * String comparison follows their text, which matches calendar order only if every
             * value uses the same fixed-width layout.
             */
            private String course_time;
            private String schedule_date;
            /**
             * Stays null when never set. This is separate from is_checked, and nothing here keeps
             * the two in step.
             */
            private String checked_time;

            public String getSchedule_id() {
                return schedule_id;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public int getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(int is_checked) {
                this.is_checked = is_checked;
            }

            public int getIs_complement() {
                return is_complement;
            }

            public void setIs_complement(int is_complement) {
                this.is_complement = is_complement;
            }

            public int getIs_public() {
                return is_public;
            }

            public void setIs_public(int is_public) {
                this.is_public = is_public;
            }

            public int getIs_freezed() {
                return is_freezed;
            }

            public void setIs_freezed(int is_freezed) {
                this.is_freezed = is_freezed;
            }

            public int getComplement_students() {
                return complement_students;
            }

            public void setComplement_students(int complement_students) {
                this.complement_students = complement_students;
            }

            public int getLate_students() {
                return late_students;
            }

            public void setLate_students(int late_students) {
                this.late_students = late_students;
            }

            public int getAtt_students() {
                return att_students;
            }

            public void setAtt_students(int att_students) {
                this.att_students = att_students;
            }

            public int getPrivate_leave_students() {
                return private_leave_students;
            }

            public void setPrivate_leave_students(int private_leave_students) {
                this.private_leave_students = private_leave_students;
            }

            public int getPublic_leave_students() {
                return public_leave_students;
            }

            public void setPublic_leave_students(int public_leave_students) {
                this.public_leave_students = public_leave_students;
            }

            public int getEarly_leave_students() {
                return early_leave_students;
            }

            public void setEarly_leave_students(int early_leave_students) {
                this.early_leave_students = early_leave_students;
            }

            public int getAbsent_students() {
                return absent_students;
            }

            public void setAbsent_students(int absent_students) {
                this.absent_students = absent_students;
            }

            public int getSick_leave_students() {
                return sick_leave_students;
            }

            public void setSick_leave_students(int sick_leave_students) {
                this.sick_leave_students = sick_leave_students;
            }

            public String getCourse_time() {
                return course_time;
            }

            public void setCourse_time(String course_time) {
                this.course_time = course_time;
            }

            public String getSchedule_date() {
                return schedule_date;
            }

            public void setSchedule_date(String schedule_date) {
                this.schedule_date = schedule_date;
            }

            public String getChecked_time() {
                return checked_time;
            }

            public void setChecked_time(String checked_time) {
                this.checked_time = checked_time;
            }
        }
    }
}
