/*
 * Carries the check-in target inside a code and status envelope. Its DataBean holds the school
 * identifier, an int fixed flag, a position held as two strings and an int distance. There is no
 * logic beyond getters and setters.
 */
package com.RalreRa.JiaoShi.model;

/**
 * Where the teacher checks in today: the school, its position and the allowed distance in metres.
 */
public class CheckInModel {

    private int code;
    private String status;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The school to check in at.
     */
    public static class DataBean {

        private String school_id;
        /**
         * This flag is an int, not a boolean. Its values are not interpreted here, and it stays 0
         * when never set.
         */
        private int is_fixed;
        /**
         * Latitude and longitude are kept as strings, so any distance check must parse them into
         * numbers first, and either one may be null when unset.
         */
        private String latitude;
        private String longitude;
        /**
         * Stays 0 if never set. The class keeps no bound or unit check of its own.
         */
        private int distance;

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public int getIs_fixed() {
            return is_fixed;
        }

        public void setIs_fixed(int is_fixed) {
            this.is_fixed = is_fixed;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
