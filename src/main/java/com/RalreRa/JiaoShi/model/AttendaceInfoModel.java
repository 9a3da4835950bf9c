/*
 * Holds a parsed response whose data part bundles one class schedule, a schedule list of student
 * entries grouped into attendance, leave and refund, and a list of attendance types. Gson fills
 * the plain fields by reflection, and only the student's "class" key is remapped through
 * @SerializedName. Every other field name, including its case, is the JSON key it takes. The
 * getters and setters only read and write those fields, with no checks or copies, so lists and
 * maps come back as the same objects a caller can change.
 */
package com.RalreRa.JiaoShi.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class AttendaceInfoModel {

    /**
     * Stays null when the response has no data key or it is JSON null, so callers must check it
     * before reaching into it.
     */
    private DataBean data;
    /**
     * A missing code leaves 0, which a caller cannot tell apart from a real code of 0.
     */
    private int code;
    /**
     * Kept as text; nothing here checks it against code.
     */
    private String status;

    /**
     * Returns the live DataBean, not a copy, so changes made through it change this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    /**
     * Groups the three parts of the payload; any of them is null when its key is absent.
     */
    public static class DataBean {

        private ScheduleListBean schedule_list;
        /**
         * The upper-case name is the exact JSON key, because Gson matches field names case by
         * case; renaming it to camel case would leave it null.
         */
        private ClassScheduleBean ClassSchedule;
        /**
         * Each element is one attendance type id with its name.
         */
        private List<AttandanceTypeBean> attandance_type;



        public ScheduleListBean getSchedule_list() {
            return schedule_list;
        }

        public void setSchedule_list(ScheduleListBean schedule_list) {
            this.schedule_list = schedule_list;
        }

        public ClassScheduleBean getClassSchedule() {
            return ClassSchedule;
        }

        public void setClassSchedule(ClassScheduleBean ClassSchedule) {
            this.ClassSchedule = ClassSchedule;
        }

        /**
         * Returns null, not an empty list, when the response carried no types.
         */
        public List<AttandanceTypeBean> getAttandance_type() {
            return attandance_type;
        }

        public void setAttandance_type(List<AttandanceTypeBean> attandance_type) {
            this.attandance_type = attandance_type;
        }

        /**
         * Has only a two-argument constructor. Gson can still create it without a no-arg
         * constructor; in that case the constructor body does not run and the fields come straight
         * from JSON.
         */
        public static class AttandanceTypeBean {

            private int attandance_type_id;
            private String name;

            /**
             * Stores both values as given, with no check on the id and no guard against a null
             * name.
             */
            public AttandanceTypeBean(int attandance_type_id, String name) {
                this.name = name;
                this.attandance_type_id=attandance_type_id;
            }

            public int getAttandance_type_id() {
                return attandance_type_id;
            }

            public void setAttandance_type_id(int attandance_type_id) {
                this.attandance_type_id = attandance_type_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Splits student entries into three groups: attendance entries keyed by a string, and flat
         * leave and refund lists, all of the same entry type.
         */
        public static class ScheduleListBean {

            /**
             * A HashMap does not keep JSON key order, so iterating it can list the groups in any
             * order. Code that needs a stable order must sort the keys.
             */
            private HashMap<String, List<AttendanceXBean>> attendance;
            /**
             * Null when the key is absent, as opposed to an empty list when the JSON holds [].
             */
            private List<AttendanceXBean> leave;
            private List<AttendanceXBean> refund;

            /**
             * Returns the map itself, and each value list is shared with it.
             */
            public HashMap<String, List<AttendanceXBean>> getAttendance() {
                return attendance;
            }

            public void setAttendance(HashMap<String, List<AttendanceXBean>> attendance) {
                this.attendance = attendance;
            }

            public List<AttendanceXBean> getLeave() {
                return leave;
            }

            public void setLeave(List<AttendanceXBean> leave) {
                this.leave = leave;
            }

            public List<AttendanceXBean> getRefund() {
                return refund;
            }

            public void setRefund(List<AttendanceXBean> refund) {
                this.refund = refund;
            }

            /**
             * One student's entry, used by all three groups of the schedule list.
             */
            public static class AttendanceXBean {
                /**
                 * Public, unlike the other fields, so it can be set directly as well as through
                 * setShowLetter. Gson would still fill it from a showLetter key; otherwise it
                 * stays false.
                 */
                public boolean showLetter;

                /**
                 * order_id and student_id are strings, so ids with leading zeros or beyond long
                 * range keep their exact text.
                 */
                private String order_id;
                private String student_id;
                private String student_name;
                /**
                 * gender, place, noNum, audit_status and the type id are ints, so an absent key
                 * reads as 0 and cannot be told apart from a sent 0.
                 */
                private int gender;
                private int place;
                private String capital_letter;
                private int noNum;
                private int audit_status;
                /**
                 * Has the same name and type as the id field in AttandanceTypeBean.
                 */
                private int attandance_type_id;
                /**
                 * Kept as the raw string from the response; no parsing happens here.
                 */
                private String effective_date;
                /**
                 * Nested student record. student_name exists both here and on the entry itself,
                 * and the two are read separately.
                 */
                private StudentBean student;

                public boolean isShowLetter() {
                    return showLetter;
                }

                public void setShowLetter(boolean showLetter) {
                    this.showLetter = showLetter;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getStudent_id() {
                    return student_id;
                }

                public void setStudent_id(String student_id) {
                    this.student_id = student_id;
                }

                public String getStudent_name() {
                    return student_name;
                }

                public void setStudent_name(String student_name) {
                    this.student_name = student_name;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public int getPlace() {
                    return place;
                }

                public void setPlace(int place) {
                    this.place = place;
                }

                public String getCapital_letter() {
                    return capital_letter;
                }

                public void setCapital_letter(String capital_letter) {
                    this.capital_letter = capital_letter;
                }

                public int getNoNum() {
                    return noNum;
                }

                public void setNoNum(int noNum) {
                    this.noNum = noNum;
                }

                public int getAudit_status() {
                    return audit_status;
                }

                public void setAudit_status(int audit_status) {
                    this.audit_status = audit_status;
                }

                public int getAttandance_type_id() {
                    return attandance_type_id;
                }

                public void setAttandance_type_id(int attandance_type_id) {
                    this.attandance_type_id = attandance_type_id;
                }

                public String getEffective_date() {
                    return effective_date;
                }

                public void setEffective_date(String effective_date) {
                    this.effective_date = effective_date;
                }

                public StudentBean getStudent() {
                    return student;
                }

                public void setStudent(StudentBean student) {
                    this.student = student;
                }

                /**
                 * Holds a student's details. The JSON key class cannot be a Java field name, so it
                 * is mapped onto classX.
                 */
                public static class StudentBean {

                    private String student_name;
                    private int grade;
                    @SerializedName("class")
                    private int classX;
                    /**
                     * Stored as a long because an 11-digit value such as 10000000000 is above
                     * int's maximum of 2147483647, and an int field would fail to parse it. A
                     * numeric field also cannot keep a leading zero.
                     */
                    private long contact1_phone;
                    /**
                     * The text form is kept as sent; nothing here builds it from contact1_phone.
                     */
                    private String contact1_phone_format;
                    /**
                     * Uses the same long storage as the first contact, and is 0 when the second
                     * number is absent.
                     */
                    private long contact2_phone;
                    private String contact2_phone_format;

                    public String getStudent_name() {
                        return student_name;
                    }

                    public void setStudent_name(String student_name) {
                        this.student_name = student_name;
                    }

                    public int getGrade() {
                        return grade;
                    }

                    public void setGrade(int grade) {
                        this.grade = grade;
                    }

                    public int getClassX() {
                        return classX;
                    }

                    public void setClassX(int classX) {
                        this.classX = classX;
                    }

                    public long getContact1_phone() {
                        return contact1_phone;
                    }

                    public void setContact1_phone(long contact1_phone) {
                        this.contact1_phone = contact1_phone;
                    }

                    public String getContact1_phone_format() {
                        return contact1_phone_format;
                    }

                    public void setContact1_phone_format(String contact1_phone_format) {
                        this.contact1_phone_format = contact1_phone_format;
                    }

                    public long getContact2_phone() {
                        return contact2_phone;
                    }

                    public void setContact2_phone(long contact2_phone) {
                        this.contact2_phone = contact2_phone;
                    }

                    public String getContact2_phone_format() {
                        return contact2_phone_format;
                    }

                    public void setContact2_phone_format(String contact2_phone_format) {
                        this.contact2_phone_format = contact2_phone_format;
                    }
                }
            }


        }

        /**
         * Mirrors one schedule row. Several values arrive as ints alongside separate string forms,
         * and the two are stored independently with no conversion between them.
         */
        public static class ClassScheduleBean {

            private String schedule_id;
            private String timetable_id;
            private String class_id;
            private String course_id;
            private String teacher_id;
            private int category_id;
            private int hour_index;
            /**
             * The is_ fields here are ints rather than booleans, so Gson reads numeric JSON into
             * them; a JSON true or false would fail to parse.
             */
            private int is_complement;
            private int complement_date;
            /**
             * Object fields take whatever JSON value arrives: Gson gives a String, a Double for
             * any number, a Boolean, a map or list for nested values, or null.
             */
            private Object complement_start_time;
            private Object complement_end_time;
            private int is_checked;
            private int is_public;
            private int is_reviewed;
            private int is_freezed;
            private int is_checkedin;
            private Object checkedin_time;
            /**
             * Unlike the other is_ fields, this one is an Object, so a number here comes back as a
             * Double and must be cast before use.
             */
            private Object is_late;
            private int is_settled;
            private int week_day;
            /**
             * schedule_date, start_time and end_time are ints kept as sent. date_format and
             * time_format are separate text fields that nothing here derives.
             */
            private int schedule_date;
            private String date_format;
            private int lesson_hour;
            private int start_time;
            private int end_time;
            private String time_format;
            private String class_name;
            private String course_name;
            private String created_at;
            private String updated_at;
            /**
             * Null when the key is absent or JSON null; otherwise it holds whatever Gson parses
             * for an Object.
             */
            private Object deleted_at;
            /**
             * A numeric id distinct from the string schedule_id; both are kept.
             */
            private int id;

            public String getSchedule_id() {
                return schedule_id;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public String getTimetable_id() {
                return timetable_id;
            }

            public void setTimetable_id(String timetable_id) {
                this.timetable_id = timetable_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public int getHour_index() {
                return hour_index;
            }

            public void setHour_index(int hour_index) {
                this.hour_index = hour_index;
            }

            public int getIs_complement() {
                return is_complement;
            }

            public void setIs_complement(int is_complement) {
                this.is_complement = is_complement;
            }

            public int getComplement_date() {
                return complement_date;
            }

            public void setComplement_date(int complement_date) {
                this.complement_date = complement_date;
            }

            public Object getComplement_start_time() {
                return complement_start_time;
            }

            public void setComplement_start_time(Object complement_start_time) {
                this.complement_start_time = complement_start_time;
            }

            public Object getComplement_end_time() {
                return complement_end_time;
            }

            public void setComplement_end_time(Object complement_end_time) {
                this.complement_end_time = complement_end_time;
            }

            public int getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(int is_checked) {
                this.is_checked = is_checked;
            }

            public int getIs_public() {
                return is_public;
            }

            public void setIs_public(int is_public) {
                this.is_public = is_public;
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

            public int getIs_checkedin() {
                return is_checkedin;
            }

            public void setIs_checkedin(int is_checkedin) {
                this.is_checkedin = is_checkedin;
            }

            public Object getCheckedin_time() {
                return checkedin_time;
            }

            public void setCheckedin_time(Object checkedin_time) {
                this.checkedin_time = checkedin_time;
            }

            public Object getIs_late() {
                return is_late;
            }

            public void setIs_late(Object is_late) {
                this.is_late = is_late;
            }

            public int getIs_settled() {
                return is_settled;
            }

            public void setIs_settled(int is_settled) {
                this.is_settled = is_settled;
            }

            public int getWeek_day() {
                return week_day;
            }

            public void setWeek_day(int week_day) {
                this.week_day = week_day;
            }

            public int getSchedule_date() {
                return schedule_date;
            }

            public void setSchedule_date(int schedule_date) {
                this.schedule_date = schedule_date;
            }

            public String getDate_format() {
                return date_format;
            }

            public void setDate_format(String date_format) {
                this.date_format = date_format;
            }

            public int getLesson_hour() {
                return lesson_hour;
            }

            public void setLesson_hour(int lesson_hour) {
                this.lesson_hour = lesson_hour;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public String getTime_format() {
                return time_format;
            }

            public void setTime_format(String time_format) {
                this.time_format = time_format;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getCourse_name() {
                return course_name;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            /**
             * Returns only the numeric id; schedule_id is read through its own getter.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
