/*
 * Holds one student's attendance-detail row: name, capital letter, place, id, status, first
 * contact's name and phone, attendance type as text and id, an mType value, class and grade. It
 * can only be created through its twelve-argument constructor, since there is no no-argument one.
 * Every field can be changed afterwards through its setter, and no method derives one field from
 * another.
 */
package com.RalreRa.JiaoShi.model;

public class StudentAttendanceDetailsModel {

    private String student_name;
    private String capital_letter;
    private int place;
    private String student_id;
    private int status;
    private String contact1_name;
    private String contact1_phone;
    private String attandance_type;//出勤类型
    private int attandance_type_id;//出勤类型ID
    /**
     * Stored and returned exactly as given; the class attaches no meaning to its values.
     */
    private int mType;
    private String classes;
    /**
     * grade is a String here, while ScheduleStudentListModel.DataBean keeps grade as an int.
     */
    private String grade;

    /**
     * The last two parameters are grade then classes, the reverse of the field order above. Both
     * are Strings, so swapping them at a call still compiles and silently puts the class into
     * grade and the grade into classes.
     */
    public StudentAttendanceDetailsModel(String student_name, String capital_letter, int place, String student_id, int status, String contact1_name, String contact1_phone, String attandance_type, int attandance_type_id, int mType, String grade, String classes) {
        this.student_name = student_name;
        this.capital_letter = capital_letter;
        this.place = place;
        this.student_id = student_id;
        this.status = status;
        this.contact1_name = contact1_name;
        this.contact1_phone = contact1_phone;
        this.attandance_type = attandance_type;
        this.attandance_type_id = attandance_type_id;
        this.mType = mType;
        // The assignments do not follow parameter order, but each goes to its same-named field, so
        // only the order at the call site matters.
        this.classes = classes;
        this.grade = grade;
    }


    public String getAttandance_type() {
        return attandance_type;
    }

    public int getAttandance_type_id() {
        return attandance_type_id;
    }

    public String getCapital_letter() {
        return capital_letter;
    }

    public String getClasses() {
        return classes;
    }

    public String getContact1_name() {
        return contact1_name;
    }

    public String getContact1_phone() {
        return contact1_phone;
    }

    public String getGrade() {
        return grade;
    }

    public int getPlace() {
        return place;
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

    public int getmType() {
        return mType;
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

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public void setContact1_name(String contact1_name) {
        this.contact1_name = contact1_name;
    }

    public void setContact1_phone(String contact1_phone) {
        this.contact1_phone = contact1_phone;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPlace(int place) {
        this.place = place;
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

    public void setmType(int mType) {
        this.mType = mType;
    }
}
