/*
 * Lists the courses of one date as DataBean entries under a List-valued data field. Each DataBean
 * carries its schedule text, position and distance as strings, its status flags as ints and one
 * boolean, the student count and list, and a ClassDataBean. The ClassDataBean holds the school,
 * grade range, hours, dates and weekday timetable. DataBean, ClassDataBean and TimeTableBean each
 * implement Serializable, so a course can be written together with its nested class data.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

/**
 * The courses of one date. A DataBean goes to AttendanceStudentListActivity inside an Intent,
 * so it and its parts are Serializable.
 */
public class NewClassTableDetailsModel {

    private int code;
    private String status;
    /**
     * data holds one DataBean per course on the date; it is null, not empty, when it was never
     * set.
     */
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
     * One course.
     */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared here or in the nested classes, so Java derives one from
         * each class's shape. Adding or removing a field changes that value, so both ends of a
         * transfer must use the same class version.
         */
        private String course_name;
        private String schedule_date;
        private String course_time;
        private String schedule_id;
        /**
         * longitude and latitude are Strings and are null when unset.
         */
        private String longitude;
        private String latitude;
        /**
         * distance is text, not a number, so any threshold check must parse it first.
         */
        private String distance;
        /**
         * year, month and day are Strings here, while MonthKeChengModel holds its day cells as
         * ints, so comparing the two needs a conversion, for example Integer.parseInt("5") == 5.
         */
        private String year;
        private String month;
        private String day;
        private String now_year;
        /**
         * The flags is_checked, is_checkedin, is_reviewed and is_freezed are ints that read 0 when
         * unset, while is_fixed is a boolean that reads false.
         */
        private int is_checked;
        private int is_checkedin;
        private int is_reviewed;
        private int is_freezed;
        /**
         * For a boolean field named is_fixed, the getter comes out as isIs_fixed, so renaming the
         * field means renaming the accessors that callers use as well.
         */
        private boolean is_fixed;
        /**
         * students_count is stored apart from students_list, and nothing here keeps it equal to
         * the list's size, so the two can differ; getStudents_list().size() gives the entries
         * actually present.
         */
        private int students_count;
        /**
         * Every field type must itself be serializable for the enclosing DataBean to be written,
         * so a non-serializable element in students_list would make writing fail with
         * NotSerializableException.
         */
        private List<Students_list> students_list;
        private ClassDataBean class_data;

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getSchedule_date() {
            return schedule_date;
        }

        public void setSchedule_date(String schedule_date) {
            this.schedule_date = schedule_date;
        }

        public String getCourse_time() {
            return course_time;
        }

        public void setCourse_time(String course_time) {
            this.course_time = course_time;
        }

        public String getSchedule_id() {
            return schedule_id;
        }

        public void setSchedule_id(String schedule_id) {
            this.schedule_id = schedule_id;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getNow_year() {
            return now_year;
        }

        public void setNow_year(String now_year) {
            this.now_year = now_year;
        }

        public int getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(int is_checked) {
            this.is_checked = is_checked;
        }

        public int getIs_checkedin() {
            return is_checkedin;
        }

        public void setIs_checkedin(int is_checkedin) {
            this.is_checkedin = is_checkedin;
        }

        public int getIs_reviewed() {
            return is_reviewed;
        }

        public void setIs_reviewed(int is_reviewed) {
            this.is_reviewed = is_reviewed;
        }

        public int getIs_freezed() {
            return is_freezed;
        }

        public void setIs_freezed(int is_freezed) {
            this.is_freezed = is_freezed;
        }

        public boolean isIs_fixed() {
            return is_fixed;
        }

        public void setIs_fixed(boolean is_fixed) {
            this.is_fixed = is_fixed;
        }

        public int getStudents_count() {
            return students_count;
        }

        public void setStudents_count(int students_count) {
            this.students_count = students_count;
        }

        public List<Students_list> getStudents_list() {
            return students_list;
        }

        public void setStudents_list(List<Students_list> students_list) {
            this.students_list = students_list;
        }

        public ClassDataBean getClass_data() {
            return class_data;
        }

        public void setClass_data(ClassDataBean class_data) {
            this.class_data = class_data;
        }

        /**
         * The class the course belongs to.
         */
        public static class ClassDataBean implements Serializable {

            private String school_name;
            /**
             * min_grade and max_grade are ints, so a range such as 3 to 5 is held as two numbers,
             * not text; both read 0 when unset.
             */
            private int min_grade;
            private int max_grade;
            private int hours_total;
            /**
             * start_date and end_date are kept as text, not dates, so comparing them needs parsing
             * first.
             */
            private String start_date;
            private String end_date;
            /**
             * The timetable holds one TimeTableBean per weekday entry; for a class on Monday and
             * Wednesday it would hold the weekday values 1 and 3.
             */
            private List<TimeTableBean> timeTable;

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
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

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public List<TimeTableBean> getTimeTable() {
                return timeTable;
            }

            public void setTimeTable(List<TimeTableBean> timeTable) {
                this.timeTable = timeTable;
            }

            /**
             * A weekday of the class (0 Sunday .. 6 Saturday).
             */
            public static class TimeTableBean implements Serializable {

                /**
                 * weekday is a plain int with no range check, so a value outside the range is
                 * stored as given. An unset weekday reads 0, which looks the same as Sunday.
                 */
                private int weekday;

                public int getWeekday() {
                    return weekday;
                }

                public void setWeekday(int weekday) {
                    this.weekday = weekday;
                }
            }
        }
    }
}
