/*
 * Gathers one schedule id and a list of per-student attendance entries into a single body. Every
 * field is a String, so the values go out as given, with no check or conversion.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Body of an attendance submission (sent as JSON).
 */
public class PostAttendanceModel {

    private String schedule_id;
    /**
     * The field and accessor names keep the spelling attandance as it stands, and the list is
     * stored by reference, not copied.
     */
    private List<AttandanceBean> attandance;

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public List<AttandanceBean> getAttandance() {
        return attandance;
    }

    public void setAttandance(List<AttandanceBean> attandance) {
        this.attandance = attandance;
    }

    /**
     * One student's attendance.
     */
    public static class AttandanceBean {

        /**
         * All four ids are Strings and stay null until set.
         */
        private String attandance_type_id;
        private String order_id;
        /**
         * The name place_lien is kept as it stands.
         */
        private String place_lien;
        private String student_id;

        public String getAttandance_type_id() {
            return attandance_type_id;
        }

        public void setAttandance_type_id(String attandance_type_id) {
            this.attandance_type_id = attandance_type_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPlace_lien() {
            return place_lien;
        }

        public void setPlace_lien(String place_lien) {
            this.place_lien = place_lien;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }
    }
}
