/*
 * Holds a lesson's details as plain getter and setter beans nested three deep. The response
 * carries code and status beside a DataBean, whose students_list groups students into
 * StudentsListBeanX buckets, each holding StudentsListBean entries. Nothing is computed: each
 * getter returns the stored field, and a list comes back as the same reference that was set, so
 * editing a returned list edits the model. Reaching one student takes
 * getData().getStudents_list().get(i).getStudentsList().get(j), and any link in that chain is null
 * when it was never set.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * One lesson: whether attendance and check-in are done, the school position and the students.
 */
public class ClassTableDetailsModel {

    /**
     * An unset int field reads 0, so a missing code cannot be told apart from an explicit 0.
     */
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
     * The lesson.
     */
    public static class DataBean {

        /**
         * is_checked and is_checkedin are ints, not booleans, and both read 0 when never set, so
         * callers compare numbers rather than test a boolean.
         */
        private int is_checked;
        private int is_checkedin;
        /**
         * The coordinates are kept as text, so callers must parse them, for example
         * Double.parseDouble("39.9"), before any numeric use; a null here would make that parse
         * throw.
         */
        private String latitude;
        private String longitude;
        /**
         * The students are grouped: the outer list holds one StudentsListBeanX per letter, and the
         * students sit one level further down.
         */
        private List<StudentsListBeanX> students_list;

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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public List<StudentsListBeanX> getStudents_list() {
            return students_list;
        }

        public void setStudents_list(List<StudentsListBeanX> students_list) {
            this.students_list = students_list;
        }

        /**
         * Students under one capital letter.
         */
        public static class StudentsListBeanX {

            private String capital_letter;
            /**
             * This field is named StudentsList with a capital S, unlike the snake_case fields
             * around it, and its accessors follow that spelling.
             */
            private List<StudentsListBean> StudentsList;

            public String getCapital_letter() {
                return capital_letter;
            }

            public void setCapital_letter(String capital_letter) {
                this.capital_letter = capital_letter;
            }

            public List<StudentsListBean> getStudentsList() {
                return StudentsList;
            }

            public void setStudentsList(List<StudentsListBean> StudentsList) {
                this.StudentsList = StudentsList;
            }

            /**
             * One student.
             */
            public static class StudentsListBean {

                private String student_name;
                /**
                 * The attendance type is held twice, as the int attandance_type_id and the text
                 * attandance_type; the two are set independently, so updating one leaves the other
                 * as it was.
                 */
                private int attandance_type_id;
                /**
                 * Each student also stores its own capital_letter, and nothing here keeps it equal
                 * to the capital_letter of the group that holds the student.
                 */
                private String capital_letter;
                /**
                 * place is an int, so a student whose place was never set reads 0.
                 */
                private int place;
                private String student_id;
                /**
                 * This status is an int, unlike the String status of the outer response.
                 */
                private int status;
                private String contact1_name;
                private String contact1_phone;
                private String attandance_type;
                private String grade;
                private String classes;

                public String getStudent_name() {
                    return student_name;
                }

                public void setStudent_name(String student_name) {
                    this.student_name = student_name;
                }

                public int getAttandance_type_id() {
                    return attandance_type_id;
                }

                public void setAttandance_type_id(int attandance_type_id) {
                    this.attandance_type_id = attandance_type_id;
                }

                public String getCapital_letter() {
                    return capital_letter;
                }

                public void setCapital_letter(String capital_letter) {
                    this.capital_letter = capital_letter;
                }

                public int getPlace() {
                    return place;
                }

                public void setPlace(int place) {
                    this.place = place;
                }

                public String getStudent_id() {
                    return student_id;
                }

                public void setStudent_id(String student_id) {
                    this.student_id = student_id;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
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

                public String getGrade() {
                    return grade;
                }

                public void setGrade(String grade) {
                    this.grade = grade;
                }

                public String getClasses() {
                    return classes;
                }

                public void setClasses(String classes) {
                    this.classes = classes;
                }
            }
        }
    }
}
