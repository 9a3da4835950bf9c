/*
 * Holds a compact student entry: place, id, name, capital letter, order id, attendance type id,
 * gender and mType. It is set through its eight-argument constructor and changed through setters;
 * there is no no-argument constructor.
 */
package com.RalreRa.JiaoShi.model;

public class StudentsListBeanModel {

    private String student_id;
    private String student_name;
    private String capital_letter;
    private String order_id;
    /**
     * gender is an int here, unlike the String gender in StudentsList.
     */
    private int gender;
    private int place;
    private int attandance_type_id;
    private int mType;

    /**
     * place comes first here, and the last three parameters are adjacent ints in the order
     * attandance_type_id, gender, mType. A call that swaps any two of them still compiles and
     * stores the values in the wrong fields.
     */
    public StudentsListBeanModel(int place,String student_id, String student_name, String capital_letter, String order_id, int attandance_type_id, int gender, int mType) {
        this.place = place;
        this.student_id = student_id;
        this.gender = gender;
        this.student_name = student_name;
        this.capital_letter = capital_letter;
        this.order_id = order_id;
        this.attandance_type_id = attandance_type_id;
        this.mType = mType;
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

    public int getmType() {
        return mType;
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

    public void setmType(int mType) {
        this.mType = mType;
    }
}
