/*
 * Models one care-class day: the code and status envelope holds a DataBean with the school name, a
 * head count, a display date and a list of StudentListBean entries. Each entry holds a student,
 * attendance fields and first-contact details. Everything here is getters and setters.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * A care class on one date: school, head count and its students with their attendance.
 */
public class ClassInfoModel {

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
     * The class.
     */
    public static class DataBean {

        private String schoolName;
        /**
         * Stored apart from studentList, and nothing ties it to that list's size, so a count of 12
         * can sit beside a list of 10 entries.
         */
        private int studentCount;
        /**
         * A ready-made string; no date parsing happens here.
         */
        private String showDate;
        /**
         * Null when not set, which callers must handle apart from an empty list.
         */
        private List<StudentListBean> studentList;

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public String getShowDate() {
            return showDate;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public void setStudentList(List<StudentListBean> studentList) {
            this.studentList = studentList;
        }

        /**
         * One student with the parent to call.
         */
        public static class StudentListBean {

            /**
             * attandance_type_id and attandance_type are separate fields, and no method keeps them
             * consistent. The id is 0 when absent.
             */
            private int attandance_type_id;
            /**
             * An int code whose values are not interpreted here; it is 0 when not set.
             */
            private int gender;
            private String student_name;
            private String contact1_name;
            /**
             * Kept as a String, so leading zeros or a leading plus sign are preserved. No format
             * check is done.
             */
            private String contact1_phone;
            private String attandance_type;
            /**
             * classes and grade are strings, so grades here compare as text, unlike the int
             * min_grade and max_grade of ClassListNameModel.
             */
            private String classes;
            private String grade;

            public int getAttandance_type_id() {
                return attandance_type_id;
            }

            public void setAttandance_type_id(int attandance_type_id) {
                this.attandance_type_id = attandance_type_id;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getContact1_name() {
                return contact1_name;
            }

            public void setContact1_name(String contact1_name) {
                this.contact1_name = contact1_name;
            }

            public String getContact1_phone() {
                return contact1_phone;
            }

            public void setContact1_phone(String contact1_phone) {
                this.contact1_phone = contact1_phone;
            }

            public String getAttandance_type() {
                return attandance_type;
            }

            public void setAttandance_type(String attandance_type) {
                this.attandance_type = attandance_type;
            }

            public String getClasses() {
                return classes;
            }

            public void setClasses(String classes) {
                this.classes = classes;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}
