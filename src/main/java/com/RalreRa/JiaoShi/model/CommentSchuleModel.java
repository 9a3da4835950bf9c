/*
 * Holds one paged response: a top-level int code and String status, a DataBeanX page with paging
 * counters, link fields and a list of DataBean records. Values go in through setters and come out
 * through matching getters, with no derivation, validation or copying in between. Both nested
 * classes are static, so a page or a record can be built on its own, without an outer
 * CommentSchuleModel instance. Instances share nothing except the references a caller hands to the
 * setters.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class CommentSchuleModel {

    /**
     * This is a primitive int, so an instance whose setter was never called reports 0 rather than
     * null. A caller cannot tell an absent code from a zero code.
     */
    private int code;
    /**
     * This field is null until setData is called, and getData returns that same reference. On a
     * fresh object, a chained read such as getData().getData() therefore throws
     * NullPointerException.
     */
    private DataBeanX data;
    /**
     * Kept as a String, separate from the numeric code; the class never compares or combines the
     * two.
     */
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
     * The page wrapper holds counters for the page's position and size, link strings to other
     * pages, and the list of records. Being static, it holds no hidden reference to an outer
     * object and can be created with new CommentSchuleModel.DataBeanX().
     */
    public static class DataBeanX {

        /**
         * The counters are independent ints. Nothing checks that current_page lies between 1 and
         * last_page, or that from and to agree with per_page and total; whatever values are set
         * are returned unchanged, and any unset counter reads 0.
         */
        private int current_page;
        private String first_page_url;
        private int from;
        private int last_page;
        private String last_page_url;
        /**
         * next_page_url and prev_page_url are typed Object, unlike the String first and last
         * links. A reader must test for null and for the runtime type before casting, because a
         * blind cast to String throws ClassCastException if another type was stored.
         */
        private Object next_page_url;
        private String path;
        private int per_page;
        private Object prev_page_url;
        private int to;
        private int total;
        /**
         * Holds the records for this page and is null until set. It is stored by reference, so
         * later changes a caller makes to the list it passed in show through getData.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }

        public int getFrom() {
            return from;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getLast_page_url() {
            return last_page_url;
        }

        public Object getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return per_page;
        }

        public Object getPrev_page_url() {
            return prev_page_url;
        }

        public int getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
        }

        /**
         * Accepts any Object, so the type check can only happen when the value is read back, not
         * when it is stored; setPrev_page_url behaves the same way.
         */
        public void setNext_page_url(Object next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Keeps the caller's list itself rather than a copy, and passing null makes getData return
         * null again.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Each DataBean is one record in the page. Identifiers are split between int (id,
         * category_id) and String (class_id, course_id, schedule_id, teacher_id, timetable_id),
         * and the class offers no conversion between them, so comparing across the two kinds needs
         * one written by the caller.
         */
        public static class DataBean {

            private int id;
            private int category_id;
            private String class_id;
            private String class_name;
            /**
             * complement_date is an int, while complement_start_time and complement_end_time are
             * Object, so the three cannot be handled as one type. Callers reading the two times
             * must check them for null and for their runtime type.
             */
            private int complement_date;
            private Object complement_end_time;
            private Object complement_start_time;
            private String course_id;
            private String course_name;
            private String created_at;
            /**
             * deleted_at is Object, while created_at and updated_at are String, so a reader must
             * not assume it is a String.
             */
            private Object deleted_at;
            private String end_time;
            private int hour_index;
            /**
             * The is_* fields are plain ints with no range check, so nothing limits them to 0 and
             * 1. Any int that is set is returned as is, and an unset flag reads 0.
             */
            private int is_checked;
            private int is_checkedin;
            private int is_complement;
            private int is_freezed;
            private int is_reviewed;
            private int is_settled;
            /**
             * hour_index, lesson_hour and week_day are also ints that default to 0 when never set,
             * so a stored 0 cannot be told apart from a missing value.
             */
            private int lesson_hour;
            /**
             * schedule_date, start_time and end_time are kept as raw Strings. The class does no
             * parsing, so any ordering or time arithmetic on them needs parsing elsewhere.
             */
            private String schedule_date;
            private String schedule_id;
            private String start_time;
            private String teacher_id;
            private String timetable_id;
            private String updated_at;
            private int week_day;

            public int getId() {
                return id;
            }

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

            public String getEnd_time() {
                return end_time;
            }

            public int getHour_index() {
                return hour_index;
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

            public String getSchedule_date() {
                return schedule_date;
            }

            public String getSchedule_id() {
                return schedule_id;
            }

            public String getStart_time() {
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

            public void setId(int id) {
                this.id = id;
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

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setHour_index(int hour_index) {
                this.hour_index = hour_index;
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

            public void setSchedule_date(String schedule_date) {
                this.schedule_date = schedule_date;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public void setStart_time(String start_time) {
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
    }
}
