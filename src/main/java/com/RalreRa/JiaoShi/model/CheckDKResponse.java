/*
 * Wraps a punch-permission answer: an int code and a status string at the top, and a DataBean with
 * one flag and one message.
 */
package com.RalreRa.JiaoShi.model;

/**
 * Whether a care-class punch is allowed here and now.
 */
public class CheckDKResponse {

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
     * is_allow false carries the reason in msg.
     */
    public static class DataBean {

        /**
         * Defaults to false, so data that never sets it reads as not allowed. Because the field
         * name is kept as it is, the getter becomes isIs_allow.
         */
        private boolean is_allow;
        private String msg;

        public boolean isIs_allow() {
            return is_allow;
        }

        public void setIs_allow(boolean is_allow) {
            this.is_allow = is_allow;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
