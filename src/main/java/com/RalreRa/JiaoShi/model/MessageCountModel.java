/*
 * Wraps an unread-message count as code, status and a DataBean holding one int. Read the count
 * with getData().getMessageCount(), after checking that getData() is not null.
 */
package com.RalreRa.JiaoShi.model;

/**
 * Number of unread messages for the message tab.
 */
public class MessageCountModel {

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
     * Unread count.
     */
    public static class DataBean {

        /**
         * An int defaults to 0, so an absent count and a count of zero look the same.
         */
        private int messageCount;

        public int getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }
    }
}
