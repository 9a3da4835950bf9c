/*
 * Holds a sign-in list response: an int code, a String status and a list of DataBean rows. Each
 * row carries school and class identity, plus Integer counters for check-in days, the
 * not-checked-in count, total hours and a grade range. The outer class and DataBean both implement
 * Serializable, so the whole response can be serialized, provided the list actually stored is a
 * serializable implementation.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

//签到列表
public class GetSigninListModel implements Serializable {

    /**
     * Neither this class nor DataBean declares a serialVersionUID, so both ids are computed from
     * the class structure. Changing the fields of either class stops earlier serialized data from
     * reading back.
     */
    private int code;
    private String status;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean must stay Serializable, because the outer object's data list holds these rows;
     * serializing the outer object would throw NotSerializableException on any row that is not
     * serializable. The class is static, so a row serializes without carrying an outer instance
     * with it.
     */
    public static class DataBean implements Serializable {

        private String school_id;
        private String class_id;
        private String class_name;
        /**
         * The counters are boxed Integers, so an unset or null-assigned value stays null. Unboxing
         * one, as in int n = row.getJoin_number(), throws NullPointerException, so check for null
         * first.
         */
        private Integer join_number;
        private Integer checkin_estimate_day;
        private Integer checkin_reality_day;
        /**
         * Nothing relates the checkin_* values to each other. The class does not, for example,
         * derive checkin_not_count from the other counts, so each value is exactly what was set.
         */
        private Integer checkin_late_day;
        private Integer checkin_day_count;
        private Integer checkin_not_count;
        private Integer hours_total;
        /**
         * week is a String, unlike the Integer counters, and is stored without parsing.
         */
        private String week;
        /**
         * max_grade and min_grade are set independently, and nothing checks that min_grade does
         * not exceed max_grade.
         */
        private Integer max_grade;
        private Integer min_grade;
        private String school_name;

        public String getSchool_id() {
            return school_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public Integer getJoin_number() {
            return join_number;
        }

        public Integer getCheckin_estimate_day() {
            return checkin_estimate_day;
        }

        public Integer getCheckin_reality_day() {
            return checkin_reality_day;
        }

        public Integer getCheckin_late_day() {
            return checkin_late_day;
        }

        public Integer getCheckin_day_count() {
            return checkin_day_count;
        }

        public Integer getCheckin_not_count() {
            return checkin_not_count;
        }

        public Integer getHours_total() {
            return hours_total;
        }

        public String getWeek() {
            return week;
        }

        public Integer getMax_grade() {
            return max_grade;
        }

        public Integer getMin_grade() {
            return min_grade;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setJoin_number(Integer join_number) {
            this.join_number = join_number;
        }

        public void setCheckin_estimate_day(Integer checkin_estimate_day) {
            this.checkin_estimate_day = checkin_estimate_day;
        }

        public void setCheckin_reality_day(Integer checkin_reality_day) {
            this.checkin_reality_day = checkin_reality_day;
        }

        public void setCheckin_late_day(Integer checkin_late_day) {
            this.checkin_late_day = checkin_late_day;
        }

        public void setCheckin_day_count(Integer checkin_day_count) {
            this.checkin_day_count = checkin_day_count;
        }

        public void setCheckin_not_count(Integer checkin_not_count) {
            this.checkin_not_count = checkin_not_count;
        }

        public void setHours_total(Integer hours_total) {
            this.hours_total = hours_total;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setMax_grade(Integer max_grade) {
            this.max_grade = max_grade;
        }

        public void setMin_grade(Integer min_grade) {
            this.min_grade = min_grade;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }
    }
}
