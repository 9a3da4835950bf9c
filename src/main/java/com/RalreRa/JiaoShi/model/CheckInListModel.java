/*
 * Holds a check-in list response: an int code, a status string and a List of DataBean rows. Each
 * row has an int is_checked, a checked_time string, a week_day and a schedule_date kept as
 * Strings, and a List<String> schedule_time. Nothing here is Serializable, and unset lists are
 * null.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class CheckInListModel {

    private int code;
    private String status;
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

    public static class DataBean {

        /**
         * week_day and schedule_date are Strings here, whereas ClassScheduleBean keeps the same
         * names as ints. Values can't be copied between the two without a conversion.
         */
        private int is_checked;
        private String checked_time;
        private String week_day;
        private String schedule_date;
        /**
         * A list of strings with no fixed length. An empty list and null are distinct states, and
         * both are possible, because the setter stores whatever it is given.
         */
        private List<String> schedule_time;

        public String getChecked_time() {
            return checked_time;
        }

        public int getIs_checked() {
            return is_checked;
        }

        public String getSchedule_date() {
            return schedule_date;
        }

        public List<String> getSchedule_time() {
            return schedule_time;
        }

        public String getWeek_day() {
            return week_day;
        }

        public void setChecked_time(String checked_time) {
            this.checked_time = checked_time;
        }

        public void setIs_checked(int is_checked) {
            this.is_checked = is_checked;
        }

        public void setSchedule_date(String schedule_date) {
            this.schedule_date = schedule_date;
        }

        public void setSchedule_time(List<String> schedule_time) {
            this.schedule_time = schedule_time;
        }

        public void setWeek_day(String week_day) {
            this.week_day = week_day;
        }
    }
}
