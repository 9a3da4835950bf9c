/*
 * Models a nested attendance-record result. The top level holds an int code, a status string and a
 * DataBeanX, which only wraps a DataBean. That DataBean carries a class id, a teacher id and a
 * list of CoursePlanClassListBean, each naming a class and holding its own list of
 * ScheduleListBean entries with per-schedule student counts. Reaching a count takes
 * getData().getData().getCourse_plan_class_list(), then getSchedule_list() on an element, with a
 * null check at each step, because unset object fields are null. Every class in the tree
 * implements Serializable, so the whole graph can go through Java serialization if the stored
 * lists are serializable too.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;

public class AttendanceRecordModel implements Serializable {

    /**
     * code and status are set independently. Nothing here ties them together or guarantees that
     * data is present for a given code.
     */
    private int code;
    private DataBeanX data;
    private String status;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Holds nothing but one DataBean, which adds a second data level. Removing or renaming it
     * changes the getData().getData() chain used to reach the payload. DataBean is also the name
     * of nested classes in AttendanceInformationModel and BasicModel, so outside code must qualify
     * it or import the right one.
     */
    public static class DataBeanX implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            /**
             * This class_id and the class_id inside each CoursePlanClassListBean are separate
             * fields. Nothing checks that they agree, or that the list holds only one class.
             */
            private String class_id;
            private String teacher_id;
            /**
             * The list is kept by reference and is null until set. Serializing this bean also
             * serializes the list, so the List implementation must be serializable.
             */
            private java.util.List<CoursePlanClassListBean> course_plan_class_list;

            public String getClass_id() {
                return class_id;
            }

            public java.util.List<CoursePlanClassListBean> getCourse_plan_class_list() {
                return course_plan_class_list;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public void setCourse_plan_class_list(java.util.List<CoursePlanClassListBean> course_plan_class_list) {
                this.course_plan_class_list = course_plan_class_list;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            /**
             * One class within the plan: its id, its name and its schedules. Each ScheduleListBean
             * repeats a class_name of its own, which may differ from this one because nothing
             * copies or compares them.
             */
            public static class CoursePlanClassListBean implements Serializable {

                private String class_id;
                private String class_name;
                private java.util.List<ScheduleListBean> schedule_list;

                public String getClass_id() {
                    return class_id;
                }

                public String getClass_name() {
                    return class_name;
                }

                public java.util.List<ScheduleListBean> getSchedule_list() {
                    return schedule_list;
                }

                public void setClass_id(String class_id) {
                    this.class_id = class_id;
                }

                public void setClass_name(String class_name) {
                    this.class_name = class_name;
                }

                public void setSchedule_list(java.util.List<ScheduleListBean> schedule_list) {
                    this.schedule_list = schedule_list;
                }

                /**
                 * One schedule with its student counts. All fields are primitives or Strings, so
                 * serializing an entry needs nothing beyond the Serializable marker.
                 */
                public static class ScheduleListBean implements Serializable {

                    /**
                     * Each count is a separate int that defaults to 0. Nothing here checks that
                     * the counts add up to students_count, that none is negative, or that a
                     * student is counted in only one category.
                     */
                    private int absent_students;
                    private String class_name;
                    private int early_leave_students;
                    /**
                     * is_checked and is_settled are ints rather than booleans, so any integer can
                     * be stored, and a reader must compare against the values it expects.
                     */
                    private int is_checked;
                    private int is_settled;
                    private int late_students;
                    private int not_att_students;
                    private int private_leave_students;
                    private int public_leave_students;
                    /**
                     * schedule_date is an int, while schedule_id is a String. Neither is parsed or
                     * range-checked.
                     */
                    private int schedule_date;
                    private String schedule_id;
                    private int sick_leave_students;
                    /**
                     * students_count is stored as given, not derived from the other counts.
                     * Changing one count leaves it untouched.
                     */
                    private int students_count;

                    public int getAbsent_students() {
                        return absent_students;
                    }

                    public String getClass_name() {
                        return class_name;
                    }

                    public int getEarly_leave_students() {
                        return early_leave_students;
                    }

                    public int getIs_checked() {
                        return is_checked;
                    }

                    public int getIs_settled() {
                        return is_settled;
                    }

                    public int getLate_students() {
                        return late_students;
                    }

                    public int getNot_att_students() {
                        return not_att_students;
                    }

                    public int getPrivate_leave_students() {
                        return private_leave_students;
                    }

                    public int getPublic_leave_students() {
                        return public_leave_students;
                    }

                    public int getSchedule_date() {
                        return schedule_date;
                    }

                    public String getSchedule_id() {
                        return schedule_id;
                    }

                    public int getSick_leave_students() {
                        return sick_leave_students;
                    }

                    public int getStudents_count() {
                        return students_count;
                    }

                    public void setAbsent_students(int absent_students) {
                        this.absent_students = absent_students;
                    }

                    public void setClass_name(String class_name) {
                        this.class_name = class_name;
                    }

                    public void setEarly_leave_students(int early_leave_students) {
                        this.early_leave_students = early_leave_students;
                    }

                    public void setIs_checked(int is_checked) {
                        this.is_checked = is_checked;
                    }

                    public void setIs_settled(int is_settled) {
                        this.is_settled = is_settled;
                    }

                    public void setLate_students(int late_students) {
                        this.late_students = late_students;
                    }

                    public void setNot_att_students(int not_att_students) {
                        this.not_att_students = not_att_students;
                    }

                    public void setPrivate_leave_students(int private_leave_students) {
                        this.private_leave_students = private_leave_students;
                    }

                    public void setPublic_leave_students(int public_leave_students) {
                        this.public_leave_students = public_leave_students;
                    }

                    public void setSchedule_date(int schedule_date) {
                        this.schedule_date = schedule_date;
                    }

                    public void setSchedule_id(String schedule_id) {
                        this.schedule_id = schedule_id;
                    }

                    public void setSick_leave_students(int sick_leave_students) {
                        this.sick_leave_students = sick_leave_students;
                    }

                    public void setStudents_count(int students_count) {
                        this.students_count = students_count;
                    }
                }
            }
        }
    }
}
