/*
 * Holds a response shaped as code, status and a DataBean with two lists: the attendance types on
 * offer, each an id and a name, and students grouped under a capital letter. A StudentsListArrBean
 * carries one letter and the students filed under it; each StudentsListBean repeats that letter
 * and records the student's current attendance type by both name and id. All types are plain
 * Serializable beans whose getters return stored fields and whose setters replace them, with no
 * checks.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

public class TeacherInformationModel implements Serializable {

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

    public static class DataBean implements Serializable {
        /**
         * This is a list of choices, while the field of the same name in StudentsListBean is a
         * single String.
         */
        private List<AttandanceTypeBean> attandance_type;
        private List<StudentsListArrBean> studentsListArr;

        public List<AttandanceTypeBean> getAttandance_type() {
            return attandance_type;
        }

        public List<StudentsListArrBean> getStudentsListArr() {
            return studentsListArr;
        }

        public void setAttandance_type(List<AttandanceTypeBean> attandance_type) {
            this.attandance_type = attandance_type;
        }

        public void setStudentsListArr(List<StudentsListArrBean> studentsListArr) {
            this.studentsListArr = studentsListArr;
        }

        /**
         * attandance_type_id is an int here and in StudentsListBean, so a student's choice can be
         * matched to an entry here with ==; nothing enforces that a match exists, and an unset id
         * reads 0.
         */
        public static class AttandanceTypeBean implements Serializable {

            private int attandance_type_id;
            private String name;

            public int getAttandance_type_id() {
                return attandance_type_id;
            }

            public String getName() {
                return name;
            }

            public void setAttandance_type_id(int attandance_type_id) {
                this.attandance_type_id = attandance_type_id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The group letter and each student's own capital_letter are set separately, so nothing
         * keeps them equal or keeps the groups in any order.
         */
        public static class StudentsListArrBean implements Serializable {

            private String capital_letter;
            private List<StudentsListBean> students_list;

            public String getCapital_letter() {
                return capital_letter;
            }

            public List<StudentsListBean> getStudents_list() {
                return students_list;
            }

            public void setCapital_letter(String capital_letter) {
                this.capital_letter = capital_letter;
            }

            public void setStudents_list(List<StudentsListBean> students_list) {
                this.students_list = students_list;
            }

            public static class StudentsListBean implements Serializable {

               /**
                * The type name and type id are stored together but updated by separate setters, so
                * changing one leaves the other as it was.
                */
               private String attandance_type;
               private int attandance_type_id;
               private String capital_letter;
               private int gender;
               /**
                * student_id is a String, so compare it with equals; gender is an int that reads 0
                * when unset.
                */
               private String student_id;
               private String student_name;

                public String getAttandance_type() {
                    return attandance_type;
                }

                public int getAttandance_type_id() {
                    return attandance_type_id;
                }

                public String getCapital_letter() {
                    return capital_letter;
                }

                public int getGender() {
                    return gender;
                }

                public String getStudent_id() {
                    return student_id;
                }

                public String getStudent_name() {
                    return student_name;
                }

                public void setAttandance_type(String attandance_type) {
                    this.attandance_type = attandance_type;
                }

                public void setAttandance_type_id(int attandance_type_id) {
                    this.attandance_type_id = attandance_type_id;
                }

                public void setCapital_letter(String capital_letter) {
                    this.capital_letter = capital_letter;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public void setStudent_id(String student_id) {
                    this.student_id = student_id;
                }

                public void setStudent_name(String student_name) {
                    this.student_name = student_name;
                }
            }
        }
    }
}
