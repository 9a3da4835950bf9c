/*
 * Lists the teacher's current-term classes. Unlike most of the responses here, data is a List of
 * DataBean directly, so getData().get(i) yields a class without an extra wrapper. Each class holds
 * its name, source title, school, a preformatted service date, an id, a total hour count and its
 * timetable lines, which are wrapped in TimetableFormatBean objects.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * The teacher's classes in the current term.
 */
public class MyCurrentTermClassModel {

    private int code;
    private String status;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One class.
     */
    public static class DataBean {

        private String class_name;
        private String source_title;
        private String school_name;
        /**
         * servicedate_format is already text, and nothing here parses it or rebuilds it from other
         * fields.
         */
        private String servicedate_format;
        /**
         * class_id is a String, so match it with equals.
         */
        private String class_id;
        /**
         * hours_total is an int and reads 0 when unset.
         */
        private int hours_total;
        /**
         * The timetable lines are wrapped objects, so the text comes from calling getValue on
         * each; a list of two entries yields two separate values for the caller to join as needed.
         */
        private List<TimetableFormatBean> timetable_format;

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getSource_title() {
            return source_title;
        }

        public void setSource_title(String source_title) {
            this.source_title = source_title;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getServicedate_format() {
            return servicedate_format;
        }

        public void setServicedate_format(String servicedate_format) {
            this.servicedate_format = servicedate_format;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public int getHours_total() {
            return hours_total;
        }

        public void setHours_total(int hours_total) {
            this.hours_total = hours_total;
        }

        public List<TimetableFormatBean> getTimetable_format() {
            return timetable_format;
        }

        public void setTimetable_format(List<TimetableFormatBean> timetable_format) {
            this.timetable_format = timetable_format;
        }

        /**
         * One line of the timetable, as text.
         */
        public static class TimetableFormatBean {

            private String value;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
