/*
 * Holds a timetable response: code, status and one DataBean with the current and selected day,
 * month and week as strings, a list of time labels, and three lists of day entries for a month, a
 * term and a week. Each day entry has day, month, week and their display strings plus a class
 * list; only the term entries type that list, as ClassArrBean records with begin and end times,
 * class name, category and schedule id. The beans only store and return values, and unlike the
 * teacher models none of these types implements Serializable, so Java serialization of them fails
 * as they stand.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class TimeTableModel {

    private int code;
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

    public static class DataBean {

        /**
         * beginTimeInt and endTimeInt are Strings while ClassArrBean's beginTime and endTime are
         * ints, so comparing them needs a parse such as Integer.parseInt, which throws
         * NumberFormatException on non-digit text.
         */
        private String beginTimeInt;
        /**
         * The current and selected values are independent strings; the class does not derive one
         * from another or from the day lists.
         */
        private String currentDay;
        private String currentMonth;
        private String currentTime;
        private String currentWeek;
        private String endTimeInt;
        private String selectedClassID;
        private String selectedDay;
        private String selectedMonth;
        /**
         * The three day lists are set separately and may differ in length; nothing here links an
         * entry to currentDay or selectedDay.
         */
        private List<MonthDayArrBean> monthDayArr;
        private List<TermDayArrBean> termDayArr;
        /**
         * Time labels stay in whatever order the list holds them; nothing here sorts them.
         */
        private List<String> timesArr;
        private List<WeekDayArrBean> weekDayArr;

        public String getBeginTimeInt() {
            return beginTimeInt;
        }

        public String getCurrentDay() {
            return currentDay;
        }

        public String getCurrentMonth() {
            return currentMonth;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public String getCurrentWeek() {
            return currentWeek;
        }

        public String getEndTimeInt() {
            return endTimeInt;
        }

        public String getSelectedClassID() {
            return selectedClassID;
        }

        public String getSelectedDay() {
            return selectedDay;
        }

        public String getSelectedMonth() {
            return selectedMonth;
        }

        /**
         * Getters return the stored lists themselves, so a caller's changes to them alter this
         * bean.
         */
        public List<MonthDayArrBean> getMonthDayArr() {
            return monthDayArr;
        }

        public List<TermDayArrBean> getTermDayArr() {
            return termDayArr;
        }

        public List<String> getTimesArr() {
            return timesArr;
        }

        public List<WeekDayArrBean> getWeekDayArr() {
            return weekDayArr;
        }

        public void setBeginTimeInt(String beginTimeInt) {
            this.beginTimeInt = beginTimeInt;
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

        public void setCurrentWeek(String currentWeek) {
            this.currentWeek = currentWeek;
        }

        public void setEndTimeInt(String endTimeInt) {
            this.endTimeInt = endTimeInt;
        }

        public void setSelectedClassID(String selectedClassID) {
            this.selectedClassID = selectedClassID;
        }

        public void setSelectedDay(String selectedDay) {
            this.selectedDay = selectedDay;
        }

        public void setSelectedMonth(String selectedMonth) {
            this.selectedMonth = selectedMonth;
        }

        /**
         * Setters keep the given list reference without copying; passing null clears the field.
         */
        public void setMonthDayArr(List<MonthDayArrBean> monthDayArr) {
            this.monthDayArr = monthDayArr;
        }

        public void setTermDayArr(List<TermDayArrBean> termDayArr) {
            this.termDayArr = termDayArr;
        }

        public void setTimesArr(List<String> timesArr) {
            this.timesArr = timesArr;
        }

        public void setWeekDayArr(List<WeekDayArrBean> weekDayArr) {
            this.weekDayArr = weekDayArr;
        }

        /**
         * week is an int here but a String in TermDayArrBean and WeekDayArrBean, so code handling
         * all three day types must convert, e.g. int 3 against String "3" needs String.valueOf or
         * Integer.parseInt.
         */
        public static class MonthDayArrBean {

            private String day;
            private String dayStr;
            private String month;
            private int week;
            private String weekStr;
            /**
             * classArr has an open element type, so readers must cast each element; only
             * TermDayArrBean declares it as ClassArrBean.
             */
            private List<?> classArr;

            public String getDay() {
                return day;
            }

            public String getDayStr() {
                return dayStr;
            }

            public String getMonth() {
                return month;
            }

            public int getWeek() {
                return week;
            }

            public String getWeekStr() {
                return weekStr;
            }

            public List<?> getClassArr() {
                return classArr;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setDayStr(String dayStr) {
                this.dayStr = dayStr;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public void setWeek(int week) {
                this.week = week;
            }

            public void setWeekStr(String weekStr) {
                this.weekStr = weekStr;
            }

            public void setClassArr(List<?> classArr) {
                this.classArr = classArr;
            }
        }

        public static class TermDayArrBean {

            private String day;
            private String dayStr;
            private String month;
            private String week;
            private String weekStr;
            /**
             * Typed as ClassArrBean, so these entries can be read without casts.
             */
            private List<ClassArrBean> classArr;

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

            public List<ClassArrBean> getClassArr() {
                return classArr;
            }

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

            public void setClassArr(List<ClassArrBean> classArr) {
                this.classArr = classArr;
            }

            /**
             * One class slot on a day; beginTime and endTime are ints with no check that begin
             * comes before end, and both read 0 when unset.
             */
            public static class ClassArrBean {

                private int beginTime;
                private int category_id;
                private String className;
                private String day;
                private int endTime;
                /**
                 * An int flag that reads 0 when never set, so 0 cannot be told apart from a
                 * missing value.
                 */
                private int is_checked;
                private String month;
                /**
                 * schedule_id is a String while category_id is an int, so they are compared in
                 * different ways.
                 */
                private String schedule_id;
                private int week;

                public int getBeginTime() {
                    return beginTime;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public String getClassName() {
                    return className;
                }

                public String getDay() {
                    return day;
                }

                public int getEndTime() {
                    return endTime;
                }

                public int getIs_checked() {
                    return is_checked;
                }

                public String getMonth() {
                    return month;
                }

                public String getSchedule_id() {
                    return schedule_id;
                }

                public int getWeek() {
                    return week;
                }

                public void setBeginTime(int beginTime) {
                    this.beginTime = beginTime;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setClassName(String className) {
                    this.className = className;
                }

                public void setDay(String day) {
                    this.day = day;
                }

                public void setEndTime(int endTime) {
                    this.endTime = endTime;
                }

                public void setIs_checked(int is_checked) {
                    this.is_checked = is_checked;
                }

                public void setMonth(String month) {
                    this.month = month;
                }

                public void setSchedule_id(String schedule_id) {
                    this.schedule_id = schedule_id;
                }

                public void setWeek(int week) {
                    this.week = week;
                }
            }
        }

        /**
         * Same shape as TermDayArrBean, but classArr is untyped here and needs casts.
         */
        public static class WeekDayArrBean {

            private String day;
            private String dayStr;
            private String month;
            private String week;
            private String weekStr;
            private List<?> classArr;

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

            public List<?> getClassArr() {
                return classArr;
            }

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

            public void setClassArr(List<?> classArr) {
                this.classArr = classArr;
            }
        }
    }
}
