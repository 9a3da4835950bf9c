/*
 * Holds one student entry: name, id, gender, grade, class, first contact, attendance type as text
 * and id, status, place, capital letter and a letter flag. Students_list keeps lists of these next
 * to a capital letter. Being Serializable, an entry goes through Java serialization together with
 * the Students_list holding it. The letter flag is the only field with a preset value.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;

public class StudentsList  implements Serializable {

    private String capital_letter;
    private String student_id;
    private String student_name;
    /**
     * gender is a String here but an int in StudentsListBeanModel, so moving values between the
     * two needs a conversion.
     */
    private String gender;
    private String grade;
    private String classes;
    private String contact1_name;
    private String contact1_phone;
    private String attandance_type;
    private int status;
    private int place;
    /**
     * The id and the attandance_type text are separate fields, with no check that they agree.
     */
    private int attandance_type_id;
    /**
     * Starts as false, so getLetter is non-null for new objects. setLetter(null) can still make it
     * null, and unboxing that throws NullPointerException. Java deserialization restores the
     * stored value without running this initialiser.
     */
    private Boolean isLetter = false;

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

    public String getGender() {
        return gender;
    }

    public String getGrade() {
        return grade;
    }

    public Boolean getLetter() {
        return isLetter;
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

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLetter(Boolean letter) {
        isLetter = letter;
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
}
