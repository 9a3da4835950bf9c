/*
 * Holds the home page's lessons for the day: a result code and status, and a data part that wraps
 * a list of lessons, each with a class name and a time string. The outer holder DataBeanX and its
 * list of DataBean are both called data.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Today's lessons on the home page.
 */
public class TodayClassModel {

    private int code;
    private String status;
    /**
     * Reaching a lesson takes getData().getData(), and either step may return null until set.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The lesson list.
     */
    public static class DataBeanX {

        /**
         * Stored by reference, so changes made through the getter change this object.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One lesson.
         */
        public static class DataBean {

            private String class_name;
            /**
             * A time kept as a String and not parsed here.
             */
            private String time_format;

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getTime_format() {
                return time_format;
            }

            public void setTime_format(String time_format) {
                this.time_format = time_format;
            }
        }
    }
}
