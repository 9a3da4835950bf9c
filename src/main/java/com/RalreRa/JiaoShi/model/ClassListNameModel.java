/*
 * Models the teacher's class list: the code and status envelope holds a DataBean with one
 * CoursePlanClassBean per class. Each entry gives a String identifier, two names, a week string,
 * an int grade range and five int counts. Nothing here computes or validates values; every member
 * is a getter or setter.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * The teacher's course classes with their counts.
 */
public class ClassListNameModel {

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
     * The class list.
     */
    public static class DataBean {

        /**
         * Null until the setter is called. An empty list and a null one are different cases for
         * any caller that loops over it.
         */
        private List<CoursePlanClassBean> coursePlanClass;

        public List<CoursePlanClassBean> getCoursePlanClass() {
            return coursePlanClass;
        }

        public void setCoursePlanClass(List<CoursePlanClassBean> coursePlanClass) {
            this.coursePlanClass = coursePlanClass;
        }

        /**
         * One class.
         */
        public static class CoursePlanClassBean {

            /**
             * A String identifier, so matching classes needs equals rather than ==.
             */
            private String class_id;
            private String class_name;
            private String school_name;
            /**
             * A free-form string; it is not split into days here.
             */
            private String week;
            /**
             * The grade range is two ints with no check that min_grade is at most max_grade, and
             * both are 0 when unset.
             */
            private int min_grade;
            private int max_grade;
            /**
             * The five counts below are stored exactly as given. surplus_count is not derived from
             * the others, so hours_total 20 with checkin_count 12 and complement_count 2 does not
             * force surplus_count to 6 here.
             */
            private int hours_total;
            /**
             * Nothing here ties this count to the length of any student list, such as
             * ClassStudentListModel's studentsList.
             */
            private int join_number;
            private int checkin_count;
            private int complement_count;
            private int surplus_count;

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public int getMin_grade() {
                return min_grade;
            }

            public void setMin_grade(int min_grade) {
                this.min_grade = min_grade;
            }

            public int getMax_grade() {
                return max_grade;
            }

            public void setMax_grade(int max_grade) {
                this.max_grade = max_grade;
            }

            public int getHours_total() {
                return hours_total;
            }

            public void setHours_total(int hours_total) {
                this.hours_total = hours_total;
            }

            public int getJoin_number() {
                return join_number;
            }

            public void setJoin_number(int join_number) {
                this.join_number = join_number;
            }

            public int getCheckin_count() {
                return checkin_count;
            }

            public void setCheckin_count(int checkin_count) {
                this.checkin_count = checkin_count;
            }

            public int getComplement_count() {
                return complement_count;
            }

            public void setComplement_count(int complement_count) {
                this.complement_count = complement_count;
            }

            public int getSurplus_count() {
                return surplus_count;
            }

            public void setSurplus_count(int surplus_count) {
                this.surplus_count = surplus_count;
            }
        }
    }
}
