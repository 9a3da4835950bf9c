package com.RalreRa.JiaoShi.model;

/**
 * One student's care-class attendance (a list of these is sent as JSON).
 */
public class PostTeacherModel {

    private String attandance_type_id;
    private String student_id;

    public String getAttandance_type_id() {
        return attandance_type_id;
    }

    public void setAttandance_type_id(String attandance_type_id) {
        this.attandance_type_id = attandance_type_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }
}
