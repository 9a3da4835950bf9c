/*
 * Models the students of one class: the code and status envelope holds a DataBean whose
 * studentsList has one StudentsListBean per student. Each entry has a name, a formatted grade, two
 * phone strings, an identifier and a place, all as strings with plain getters and setters.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Students of one class.
 */
public class ClassStudentListModel {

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
     * The student list.
     */
    public static class DataBean {

        /**
         * Null unless set, which is different from an empty list, so loops over it need a null
         * check.
         */
        private List<StudentsListBean> studentsList;

        public List<StudentsListBean> getStudentsList() {
            return studentsList;
        }

        public void setStudentsList(List<StudentsListBean> studentsList) {
            this.studentsList = studentsList;
        }

        /**
         * One student.
         */
        public static class StudentsListBean {

            private String student_name;
            /**
             * A preformatted grade string; nothing here parses it into a number.
             */
            private String grade_format;
            /**
             * encrypted_phone and parents_phone are separate strings. No method derives one from
             * the other or checks either one, and each is null when unset.
             */
            private String encrypted_phone;
            private String parents_phone;
            /**
             * A String identifier, so comparisons need equals rather than ==.
             */
            private String student_id;
            /**
             * Free text with no format rule here; null when unset.
             */
            private String place;

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getGrade_format() {
                return grade_format;
            }

            public void setGrade_format(String grade_format) {
                this.grade_format = grade_format;
            }

            public String getEncrypted_phone() {
                return encrypted_phone;
            }

            public void setEncrypted_phone(String encrypted_phone) {
                this.encrypted_phone = encrypted_phone;
            }

            public String getParents_phone() {
                return parents_phone;
            }

            public void setParents_phone(String parents_phone) {
                this.parents_phone = parents_phone;
            }

            public String getStudent_id() {
                return student_id;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }
        }
    }
}
