/*
 * Holds the answer for one lesson: a result code and status, and a data part with the lesson's
 * content text, class name, an int hour index, its date and its start and end times. The date and
 * times stay Strings, so nothing parses or compares them here.
 */
package com.RalreRa.JiaoShi.model;

/**
 * What one lesson was about, with its time.
 */
public class ScheduleContetModel {

    /**
     * Reads 0 until set.
     */
    private int code;
    private String status;
    /**
     * Null until set, so read it only after a check.
     */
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
     * The lesson.
     */
    public static class DataBean {

        private String content;
        private String class_name;
        /**
         * The lesson's one int field; it reads 0 until set, which cannot be told apart from an
         * index of 0.
         */
        private int hour_index;
        /**
         * A String kept as given, with no parsing into a date.
         */
        private String schedule_date;
        /**
         * Start and end are separate Strings, so nothing makes sure the end comes after the start.
         */
        private String start_time;
        private String end_time;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public int getHour_index() {
            return hour_index;
        }

        public void setHour_index(int hour_index) {
            this.hour_index = hour_index;
        }

        public String getSchedule_date() {
            return schedule_date;
        }

        public void setSchedule_date(String schedule_date) {
            this.schedule_date = schedule_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
