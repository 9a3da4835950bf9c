/*
 * Models a response with an integer code, a status string and a DataBean whose courseStudentsArr
 * lists CourseStudentsArrBean entries. Each entry carries a schedule id and date, start and end
 * times, a time_format string and an attendance type as both id and text. The types are static
 * nested classes, so each can be created without an outer instance. None of them is Serializable,
 * unlike TGRecordModel, so they cannot go through Java serialization.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class StudentAttendanceDetailModel {

    private int code;
    private String status;
    /**
     * Null when the response has no data object, and getData().getCourseStudentsArr() then throws
     * NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when absent.
         */
        private List<CourseStudentsArrBean> courseStudentsArr;

        public List<CourseStudentsArrBean> getCourseStudentsArr() {
            return courseStudentsArr;
        }

        public void setCourseStudentsArr(List<CourseStudentsArrBean> courseStudentsArr) {
            this.courseStudentsArr = courseStudentsArr;
        }

        public static class CourseStudentsArrBean {

            private String schedule_id;
            private String schedule_date;
            /**
             * start_time and end_time are stored as plain ints with no conversion or check; an
             * end_time below start_time, for example, is kept as given.
             */
            private int start_time;
            private int end_time;
            private String time_format;
            /**
             * attandance_type_id and attandance_type are set independently, and nothing keeps the
             * id and the text in step.
             */
            private int attandance_type_id;
            private String attandance_type;

            public String getAttandance_type() {
                return attandance_type;
            }

            public int getAttandance_type_id() {
                return attandance_type_id;
            }

            public int getEnd_time() {
                return end_time;
            }

            public String getSchedule_date() {
                return schedule_date;
            }

            public String getSchedule_id() {
                return schedule_id;
            }

            public int getStart_time() {
                return start_time;
            }

            public String getTime_format() {
                return time_format;
            }

            public void setAttandance_type(String attandance_type) {
                this.attandance_type = attandance_type;
            }

            public void setAttandance_type_id(int attandance_type_id) {
                this.attandance_type_id = attandance_type_id;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setSchedule_date(String schedule_date) {
                this.schedule_date = schedule_date;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setTime_format(String time_format) {
                this.time_format = time_format;
            }
        }
    }
}
