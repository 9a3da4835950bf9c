/*
 * Holds a week-long schedule as plain data in three nested levels. The outer object carries an int
 * code, a status string and one DataBean. DataBean carries the week's start and end, the current
 * date parts, a selected class id, the next and last week strings and a list of day entries. Each
 * day entry carries its date strings and a list of ClassArrlist items with per-item schedule
 * fields. No method computes anything: each getter returns the stored field and each setter
 * replaces it. Because every nested class is non-static, each instance is tied to an instance of
 * the class that encloses it.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class WeekKeChengModel {

    /**
     * As a primitive, code reads 0 when never set, whereas the Integer fields further down read
     * null.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers reaching into getData().getWeekDayArr() need
     * a null check first.
     */
    private DataBean data;
    private String status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declared without static, so it can only be built through an existing outer instance, as in
     * model.new DataBean(); the same holds one level down for WeekKeChengInfoModel and for
     * ClassArrlist.
     */
    public class DataBean {
        /**
         * The week bounds and the current year, month and day are kept as strings; nothing here
         * parses or validates them, so their format is whatever the setter received.
         */
        private String weekStart;
        private String weekEnd;
        private String currentTime;
        private String currentYear;
        private String currentMonth;
        private String currentDay;
        /**
         * An Integer rather than an int, so it may be null; assigning it to an int unboxes it and
         * throws NullPointerException in that case.
         */
        private Integer selectedClassID;
        /**
         * Holds one WeekKeChengInfoModel per day and stays null until setWeekDayArr is called.
         */
        private List<WeekKeChengInfoModel> weekDayArr;
        /**
         * Stored as strings and returned unchanged; nothing in this class moves to another week by
         * itself.
         */
        private String next_week;
        private String last_week;

        public String getCurrentDay() {
            return currentDay;
        }

        public String getCurrentMonth() {
            return currentMonth;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getCurrentYear() {
            return currentYear;
        }

        public String getLast_week() {
            return last_week;
        }

        public String getNext_week() {
            return next_week;
        }

        public Integer getSelectedClassID() {
            return selectedClassID;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this DataBean.
         */
        public List<WeekKeChengInfoModel> getWeekDayArr() {
            return weekDayArr;
        }

        public String getWeekEnd() {
            return weekEnd;
        }

        public String getWeekStart() {
            return weekStart;
        }

        public void setCurrentDay(String currentDay) {
            this.currentDay = currentDay;
        }

        public void setCurrentMonth(String currentMonth) {
            this.currentMonth = currentMonth;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        public void setCurrentYear(String currentYear) {
            this.currentYear = currentYear;
        }

        public void setLast_week(String last_week) {
            this.last_week = last_week;
        }

        public void setNext_week(String next_week) {
            this.next_week = next_week;
        }

        public void setSelectedClassID(Integer selectedClassID) {
            this.selectedClassID = selectedClassID;
        }

        public void setWeekDayArr(List<WeekKeChengInfoModel> weekDayArr) {
            this.weekDayArr = weekDayArr;
        }

        public void setWeekEnd(String weekEnd) {
            this.weekEnd = weekEnd;
        }

        public void setWeekStart(String weekStart) {
            this.weekStart = weekStart;
        }

        /**
         * Its fields are public as well as having accessors, so code may write them directly; the
         * setters add no checks either way.
         */
        public class WeekKeChengInfoModel {
            public String day;
            public String dayStr;
            public String month;
            /**
             * week and weekStr are both strings here, while ClassArrlist below keeps its week as
             * an Integer, so comparing the two needs a conversion.
             */
            public String week;
            public String weekStr;
            public String year;
            /**
             * May be null or empty for a day, and getClassArr hands out this same list object.
             */
            public List<ClassArrlist> classArr;

            public void setDay(String day) {
                this.day = day;
            }

            public void setDayStr(String dayStr) {
                this.dayStr = dayStr;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public void setWeekStr(String weekStr) {
                this.weekStr = weekStr;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public List<ClassArrlist> getClassArr() {
                return classArr;
            }

            public void setClassArr(List<ClassArrlist> classArr) {
                this.classArr = classArr;
            }

            public String getDay() {
                return day;
            }

            public String getDayStr() {
                return dayStr;
            }

            public String getMonth() {
                return month;
            }

            public String getWeek() {
                return week;
            }

            public String getWeekStr() {
                return weekStr;
            }

            public String getYear() {
                return year;
            }

            /**
             * One item inside a day's classArr, mixing Integer fields for numeric values with
             * String fields for ids and date parts; no method relates them to each other.
             */
            public class ClassArrlist {

                private Integer category_id;
                /**
                 * beginTime and endTime are Integers with no unit or ordering enforced here, so
                 * nothing stops endTime from being earlier than beginTime.
                 */
                private Integer beginTime;
                private Integer endTime;
                private String schedule_date;
                private Integer week;
                /**
                 * The three flags are Integers, not booleans, so each can be null as well as any
                 * number; compare them with equals, or unbox only after a null check.
                 */
                private Integer is_checked;
                private Integer is_checkedin;
                private Integer is_reviewed;
                /**
                 * schedule_id and class_id are strings while category_id is an Integer, so any
                 * lookup keyed on them needs matching types.
                 */
                private String schedule_id;
                private String class_id;
                private String month;
                private String year;
                private String day;
                /**
                 * The now_ fields sit beside year, month and day as separate strings, and no code
                 * here fills one group from the other.
                 */
                private String now_year;
                private String now_month;
                private String now_day;
                private String className;


                public void setYear(String year) {
                    this.year = year;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setNow_day(String now_day) {
                    this.now_day = now_day;
                }

                public void setNow_month(String now_month) {
                    this.now_month = now_month;
                }

                public void setNow_year(String now_year) {
                    this.now_year = now_year;
                }


                public String getClassName() {
                    return className;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public Integer getBeginTime() {
                    return beginTime;
                }

                public Integer getCategory_id() {
                    return category_id;
                }

                public String getClass_id() {
                    return class_id;
                }

                public Integer getEndTime() {
                    return endTime;
                }

                public Integer getIs_checked() {
                    return is_checked;
                }

                public Integer getIs_checkedin() {
                    return is_checkedin;
                }

                public Integer getIs_reviewed() {
                    return is_reviewed;
                }

                public Integer getWeek() {
                    return week;
                }

                public String getSchedule_date() {
                    return schedule_date;
                }

                public String getSchedule_id() {
                    return schedule_id;
                }

                public String getDay() {
                    return day;
                }

                public String getMonth() {
                    return month;
                }

                public String getNow_day() {
                    return now_day;
                }

                public String getNow_month() {
                    return now_month;
                }

                public String getNow_year() {
                    return now_year;
                }

                public String getYear() {
                    return year;
                }

                public void setBeginTime(Integer beginTime) {
                    this.beginTime = beginTime;
                }

                public void setCategory_id(Integer category_id) {
                    this.category_id = category_id;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public void setEndTime(Integer endTime) {
                    this.endTime = endTime;
                }

                public void setIs_checked(Integer is_checked) {
                    this.is_checked = is_checked;
                }

                public void setIs_checkedin(Integer is_checkedin) {
                    this.is_checkedin = is_checkedin;
                }

                public void setIs_reviewed(Integer is_reviewed) {
                    this.is_reviewed = is_reviewed;
                }

                public void setWeek(Integer week) {
                    this.week = week;
                }

                public void setSchedule_date(String schedule_date) {
                    this.schedule_date = schedule_date;
                }

                public void setSchedule_id(String schedule_id) {
                    this.schedule_id = schedule_id;
                }
            }

        }


    }
}
