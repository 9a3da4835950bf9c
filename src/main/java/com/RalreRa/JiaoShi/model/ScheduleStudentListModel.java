/*
 * Holds a response with an integer code, a status string and a list of schedule-student records,
 * each record a DataBean that Gson fills from JSON keys named like its fields. DataBean can also
 * be passed between Android components as a Parcelable. writeToParcel flattens its fields in one
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. Both the outer class and DataBean are Serializable, so a whole list can also go
 * through Java serialization. The selected flag is marked to be skipped by Gson when Expose
 * filtering is on, yet both the Parcel and Java serialization carry it.
 */
package com.RalreRa.JiaoShi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ScheduleStudentListModel implements Serializable {

    /**
     * Raw code from the response; the class gives its values no meaning, and it stays 0 when
     * absent.
     */
    private int code;
    private String status;
    /**
     * Stays null, not an empty list, when the response carries no data, and iterating it then
     * throws NullPointerException.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A record is filled in one of three ways: by Gson from JSON, by the Parcel constructor, or by
     * Java deserialization. There is no no-argument constructor, so code outside these paths needs
     * a Parcel to create one.
     */
    public static class DataBean implements Serializable, Parcelable {
        /**
         * With deserialize and serialize both false, a Gson built with
         * excludeFieldsWithoutExposeAnnotation never reads or writes this field; under a default
         * Gson the annotation has no effect and a "selected" key would be read.
         */
        @Expose(deserialize = false, serialize = false)
        private boolean selected;
        private int id;
        /**
         * Apart from id, the identifiers here are Strings, so comparing them needs equals rather
         * than ==.
         */
        private String order_id;
        private int source_type;
        private String source_id;
        private String school_id;
        private String school_name;
        private String class_id;
        private String student_id;
        private String student_name;
        private String capital_letter;
        private int grade;

        /**
         * "class" is a Java keyword, so the JSON key "class" is bound to classX through this
         * annotation; renaming the field keeps the mapping, but changing the annotation value
         * breaks it.
         */
        @SerializedName("class")
        private int classX;
        private int place;
        private int status;
        /**
         * join_at, created_at and updated_at are kept as raw strings; this class does no date
         * parsing or format check.
         */
        private String join_at;
        private String created_at;
        private String updated_at;
        /**
         * Typed as Object, so Gson accepts any JSON value here, whether null, string or number. It
         * is not part of the Parcel layout, so a copy rebuilt from a Parcel has it null.
         */
        private Object deleted_at;
        private String comment_id;
        private int comment_action_count;
        private float rate;
        private String class_name;
        /**
         * start_time and end_time are Strings here, while StudentAttendanceDetailModel keeps its
         * times as ints, so moving values between the two needs a conversion.
         */
        private String start_time;
        private String end_time;
        private String schedule_date;
        private String week;
        private String content;
        private String head_img;
        private String course_content;
        /**
         * good and bad go through writeStringList, so a null list comes back null and an empty
         * list comes back empty.
         */
        private List<String> good;
        private List<String> bad;
        /**
         * images is a single String, not a list, and is left out of the Parcel layout, so a copy
         * rebuilt from a Parcel has it null.
         */
        private String images;
        public List<String> getBad() {
            return bad;
        }
        public String getCapital_letter() {
            return capital_letter;
        }

        public int getClassX() {
            return classX;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getComment_action_count() {
            return comment_action_count;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getContent() {
            return content;
        }

        public String getCourse_content() {
            return course_content;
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

        public List<String> getGood() {
            return good;
        }

        public int getGrade() {
            return grade;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getJoin_at() {
            return join_at;
        }

        public String getOrder_id() {
            return order_id;
        }

        public int getPlace() {
            return place;
        }

        public float getRate() {
            return rate;
        }

        public String getSchedule_date() {
            return schedule_date;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSource_id() {
            return source_id;
        }

        public int getSource_type() {
            return source_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getWeek() {
            return week;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBad(List<String> bad) {
            this.bad = bad;
        }

        public void setCapital_letter(String capital_letter) {
            this.capital_letter = capital_letter;
        }

        public void setClassX(int classX) {
            this.classX = classX;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setComment_action_count(int comment_action_count) {
            this.comment_action_count = comment_action_count;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourse_content(String course_content) {
            this.course_content = course_content;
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

        public void setGood(List<String> good) {
            this.good = good;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setJoin_at(String join_at) {
            this.join_at = join_at;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPlace(int place) {
            this.place = place;
        }

        public void setRate(float rate) {
            this.rate = rate;
        }

        public void setSchedule_date(String schedule_date) {
            this.schedule_date = schedule_date;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setWeek(String week) {
            this.week = week;
        }


        /**
         * Reads the same 31 values, in exactly the order writeToParcel writes them. A Parcel has
         * no field tags, so adding, removing or reordering a value on one side only makes every
         * later read take the wrong bytes.
         */
        public DataBean(Parcel in) {
            id = in.readInt();
            order_id = in.readString();
            source_type = in.readInt();
            source_id = in.readString();
            school_id = in.readString();
            school_name = in.readString();
            class_id = in.readString();
            student_id = in.readString();
            student_name = in.readString();
            capital_letter = in.readString();
            grade = in.readInt();
            classX = in.readInt();
            place = in.readInt();
            status = in.readInt();
            join_at = in.readString();
            created_at = in.readString();
            updated_at = in.readString();
            comment_id = in.readString();
            comment_action_count = in.readInt();
            rate = in.readFloat();
            class_name = in.readString();
            start_time = in.readString();
            end_time = in.readString();
            schedule_date = in.readString();
            week = in.readString();
            content = in.readString();
            head_img = in.readString();
            course_content = in.readString();
            // createStringArrayList returns null when writeStringList was given null, so each list
            // keeps being null or not across the Parcel.
            good = in.createStringArrayList();
            bad = in.createStringArrayList();
            // The flag travels as one byte: 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            selected = in.readByte() != 0;
        }

        /**
         * Android looks up this static field by name to rebuild DataBean objects, and arrays of
         * them, from a Parcel; renaming or removing it breaks unparcelling.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * 0 declares that the Parcel holds no file descriptors, which holds here since every
         * written field is a number, string or string list.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the contract with the Parcel constructor above; deleted_at and images are
         * not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(order_id);
            dest.writeInt(source_type);
            dest.writeString(source_id);
            dest.writeString(school_id);
            dest.writeString(school_name);
            dest.writeString(class_id);
            dest.writeString(student_id);
            dest.writeString(student_name);
            dest.writeString(capital_letter);
            dest.writeInt(grade);
            dest.writeInt(classX);
            dest.writeInt(place);
            dest.writeInt(status);
            dest.writeString(join_at);
            dest.writeString(created_at);
            dest.writeString(updated_at);
            dest.writeString(comment_id);
            dest.writeInt(comment_action_count);
            dest.writeFloat(rate);
            dest.writeString(class_name);
            dest.writeString(start_time);
            dest.writeString(end_time);
            dest.writeString(schedule_date);
            dest.writeString(week);
            dest.writeString(content);
            dest.writeString(head_img);
            dest.writeString(course_content);
            dest.writeStringList(good);
            dest.writeStringList(bad);
            // Mirrors the single byte that the constructor reads last.
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }
}
