/*
 * Holds a calendar page as a DataBean with a list of day cells, plus text values for the previous
 * and next months and for the current and selected month. Each cell gives year, month and day as
 * ints, a boxed week and an isSchedule int, so a grid can read each cell without parsing.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * The days of a month (or a week) with whether each has a lesson.
 */
public class MonthKeChengModel {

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
     * The days and the neighbouring months.
     */
    public static class DataBean {

        private List<ZTHomeClassBiaoMonthDayModel> dateArr;
        /**
         * last_month and next_month are kept as text and are not derived from the day cells, so
         * nothing here keeps them consistent with dateArr.
         */
        private String last_month;
        private String next_month;
        /**
         * currentTime, currentMonth and selectedMonth have getters but no setters, so code outside
         * this class can read them but never assign them.
         */
        private String currentTime;
        private String currentMonth;
        private String selectedMonth;

        public String getCurrentTime() {
            return currentTime;
        }

        public String getCurrentMonth() {
            return currentMonth;
        }

        public String getSelectedMonth() {
            return selectedMonth;
        }

        public List<ZTHomeClassBiaoMonthDayModel> getDateArr() {
            return dateArr;
        }

        public void setDateArr(List<ZTHomeClassBiaoMonthDayModel> dateArr) {
            this.dateArr = dateArr;
        }

        public String getLast_month() {
            return last_month;
        }

        public void setLast_month(String last_month) {
            this.last_month = last_month;
        }

        public String getNext_month() {
            return next_month;
        }

        public void setNext_month(String next_month) {
            this.next_month = next_month;
        }

        /**
         * One day; a null week marks a blank cell put in front of the first day.
         */
        public static class ZTHomeClassBiaoMonthDayModel {

            /**
             * week is a boxed Integer, so it can hold null. Unboxing a null week into an int
             * throws NullPointerException, so test it for null before using it as a number.
             */
            private Integer week;
            private int year;
            private int month;
            private int day;
            /**
             * isSchedule is an int flag that reads 0 when unset.
             */
            private int isSchedule;

            public Integer getWeek() {
                return week;
            }

            public void setWeek(Integer week) {
                this.week = week;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public int getMonth() {
                return month;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getIsSchedule() {
                return isSchedule;
            }

            public void setIsSchedule(int isSchedule) {
                this.isSchedule = isSchedule;
            }
        }
    }
}
