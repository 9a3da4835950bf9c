/*
 * Holds one attendance-information result as a tree of plain beans. The top level carries an int
 * code, a status string and a DataBean. That DataBean holds one ClassScheduleBean, an
 * attandance_id string, a list of ScheduleListBean groups that each carry their own
 * StudentsListBean list, and a list of AttandanceTypeBean entries. No method computes anything:
 * each getter returns its field and each setter overwrites it, so a caller walks
 * getData().getSchedule_list(), then getStudentsList() on a group, to reach individual students.
 * Until a setter runs, int fields read 0 and object and list fields read null, so a caller must
 * test for null before iterating.
 */
package com.RalreRa.JiaoShi.model;

/**
 * code and status are stored independently. Nothing here ties a code value to a status text, or
 * guarantees that data is non-null for any particular code. Unlike AttendanceRecordModel, none of
 * these classes implements Serializable.
 */
public class AttendanceInformationModel {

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

    /**
     * Groups one schedule entry with its student groups and the list of attendance types. The
     * setters keep the list reference they are given rather than a copy, so if the caller later
     * adds to or clears that list, the change shows up through the getter.
     */
    public static class DataBean {

        /**
         * The field name starts with an upper-case letter, unlike its siblings. The accessors are
         * still getClassSchedule and setClassSchedule, so the bean property derived from them is
         * classSchedule, which differs from the field name in the case of its first letter.
         */
        private ClassScheduleBean ClassSchedule;
        /**
         * attandance_id is a String, while the attendance type ids further down are ints, so the
         * two can't be compared without a conversion.
         */
        private String attandance_id;
        /**
         * Both lists are null until set. An empty list and a null list are different states, and
         * the getters return whichever was stored.
         */
        private java.util.List<ScheduleListBean> schedule_list;
        private java.util.List<AttandanceTypeBean> attandance_type;

        public String getAttandance_id() {
            return attandance_id;
        }

        public java.util.List<AttandanceTypeBean> getAttandance_type() {
            return attandance_type;
        }

        public ClassScheduleBean getClassSchedule() {
            return ClassSchedule;
        }

        public java.util.List<ScheduleListBean> getSchedule_list() {
            return schedule_list;
        }

        public void setAttandance_id(String attandance_id) {
            this.attandance_id = attandance_id;
        }

        public void setAttandance_type(java.util.List<AttandanceTypeBean> attandance_type) {
            this.attandance_type = attandance_type;
        }

        public void setClassSchedule(ClassScheduleBean ClassSchedule) {
            this.ClassSchedule = ClassSchedule;
        }

        public void setSchedule_list(java.util.List<ScheduleListBean> schedule_list) {
            this.schedule_list = schedule_list;
        }

        /**
         * A flat record for one scheduled class. The ids are Strings, except id and category_id,
         * which are ints. The is_ flags are plain ints rather than booleans, so any integer can be
         * stored, and a reader must compare against the values it expects.
         */
        public static class ClassScheduleBean {

            private int id;
            private String schedule_id;
            private String class_id;
            private String timetable_id;
            /**
             * schedule_date, week_day, start_time and end_time are unchecked ints. Nothing
             * requires week_day to fall in a range or end_time to exceed start_time, so a reversed
             * or zero interval is stored as given.
             */
            private int schedule_date;
            private int week_day;
            private int start_time;
            private int end_time;
            private int hour_index;
            private String teacher_id;
            private String course_id;
            private int category_id;
            private int is_freezed;
            private int is_checked;
            private int is_settled;
            private int is_reviewed;
            private int is_complement;
            /**
             * lesson_hour is an int, so a fractional value can't be held here without being
             * rounded by whoever sets it.
             */
            private int lesson_hour;
            /**
             * created_at and updated_at are kept as raw strings and never parsed. Any date
             * handling, including a malformed or null value, is left to the caller.
             */
            private String created_at;
            private String updated_at;
            /**
             * These three are typed Object, so they accept any value, null included. A reader has
             * to test the runtime type with instanceof before casting, or the cast throws
             * ClassCastException.
             */
            private Object deleted_at;
            private Object complement_start_time;
            private Object complement_end_time;
            /**
             * complement_date is an int, while the two complement times above are Object, so the
             * three complement values don't share a type and can't be handled the same way.
             */
            private int complement_date;
            private int is_checkedin;
            private String course_name;
            /**
             * course_name and class_name sit beside course_id and class_id. Nothing keeps a name
             * in step with its id when only one of them is set.
             */
            private String class_name;

            public int getCategory_id() {
                return category_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public int getComplement_date() {
                return complement_date;
            }

            public Object getComplement_end_time() {
                return complement_end_time;
            }

            public Object getComplement_start_time() {
                return complement_start_time;
            }

            public String getCourse_id() {
                return course_id;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public Object getDeleted_at() {
                return deleted_at;
            }

            public int getEnd_time() {
                return end_time;
            }

            public int getHour_index() {
                return hour_index;
            }

            public int getId() {
                return id;
            }

            public int getIs_checked() {
                return is_checked;
            }

            public int getIs_checkedin() {
                return is_checkedin;
            }

            public int getIs_complement() {
                return is_complement;
            }

            public int getIs_freezed() {
                return is_freezed;
            }

            public int getIs_reviewed() {
                return is_reviewed;
            }

            public int getIs_settled() {
                return is_settled;
            }

            public int getLesson_hour() {
                return lesson_hour;
            }

            public int getSchedule_date() {
                return schedule_date;
            }

            public String getSchedule_id() {
                return schedule_id;
            }

            public int getStart_time() {
                return start_time;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public String getTimetable_id() {
                return timetable_id;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getWeek_day() {
                return week_day;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setComplement_date(int complement_date) {
                this.complement_date = complement_date;
            }

            public void setComplement_end_time(Object complement_end_time) {
                this.complement_end_time = complement_end_time;
            }

            public void setComplement_start_time(Object complement_start_time) {
                this.complement_start_time = complement_start_time;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public void setCourse_name(String course_name) {
                this.course_name = course_name;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setDeleted_at(Object deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setHour_index(int hour_index) {
                this.hour_index = hour_index;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_checked(int is_checked) {
                this.is_checked = is_checked;
            }

            public void setIs_checkedin(int is_checkedin) {
                this.is_checkedin = is_checkedin;
            }

            public void setIs_complement(int is_complement) {
                this.is_complement = is_complement;
            }

            public void setIs_freezed(int is_freezed) {
                this.is_freezed = is_freezed;
            }

            public void setIs_reviewed(int is_reviewed) {
                this.is_reviewed = is_reviewed;
            }

            public void setIs_settled(int is_settled) {
                this.is_settled = is_settled;
            }

            public void setLesson_hour(int lesson_hour) {
                this.lesson_hour = lesson_hour;
            }

            public void setSchedule_date(int schedule_date) {
                this.schedule_date = schedule_date;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public void setTimetable_id(String timetable_id) {
                this.timetable_id = timetable_id;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setWeek_day(int week_day) {
                this.week_day = week_day;
            }
        }

        /**
         * One group of students under a single capital_letter string. The group's letter and the
         * list are set separately, so the list may hold students whose own capital_letter differs
         * from it.
         */
        public static class ScheduleListBean {

            private String capital_letter;
            /**
             * The upper-case field name is matched by getStudentsList and setStudentsList only if
             * the case of the first letter is ignored. The list is null until set.
             */
            private java.util.List<StudentsListBean> StudentsList;

            public String getCapital_letter() {
                return capital_letter;
            }

            public java.util.List<StudentsListBean> getStudentsList() {
                return StudentsList;
            }

            public void setCapital_letter(String capital_letter) {
                this.capital_letter = capital_letter;
            }

            public void setStudentsList(java.util.List<StudentsListBean> StudentsList) {
                this.StudentsList = StudentsList;
            }

            /**
             * One student in a group. Every field is set independently, and no field is required,
             * so a record may carry a name without an id, or the reverse.
             */
            public static class StudentsListBean {

                private String student_id;
                private String student_name;
                /**
                 * gender and place are unchecked ints that default to 0 when never set. A reader
                 * can't tell an explicit 0 from a missing value.
                 */
                private int gender;
                private String capital_letter;
                /**
                 * Has the same name and type as the field in AttandanceTypeBean, so a caller can
                 * find the matching name by scanning getAttandance_type() for an equal id. No
                 * method here does that lookup, and an id with no match, or with several, goes
                 * undetected.
                 */
                private int attandance_type_id;
                private int place;
                /**
                 * order_id is a String, unlike place, and is never checked for uniqueness across
                 * the list.
                 */
                private String order_id;

                public int getAttandance_type_id() {
                    return attandance_type_id;
                }

                public String getCapital_letter() {
                    return capital_letter;
                }

                public int getGender() {
                    return gender;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public int getPlace() {
                    return place;
                }

                public String getStudent_id() {
                    return student_id;
                }

                public String getStudent_name() {
                    return student_name;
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

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public void setPlace(int place) {
                    this.place = place;
                }

                public void setStudent_id(String student_id) {
                    this.student_id = student_id;
                }

                public void setStudent_name(String student_name) {
                    this.student_name = student_name;
                }
            }
        }

        /**
         * Pairs an int id with a name string. The list in DataBean may hold repeated ids or null
         * names, because nothing here removes duplicates or validates entries.
         */
        public static class AttandanceTypeBean {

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
    }
}
