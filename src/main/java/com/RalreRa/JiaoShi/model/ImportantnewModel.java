/*
 * Describes a page of system messages with two levels that are both named data. getData() returns
 * the DataBeanX wrapper, and that wrapper's own getData() returns the list, so the messages are
 * reached through getData().getData(). Each message keeps its text, its creation time as received
 * text and an int type.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * System messages, one page at a time.
 */
public class ImportantnewModel {

    private int code;
    private String status;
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
     * One page of the list.
     */
    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One message; type tells which screen it concerns.
         */
        public static class DataBean {

            private String message;
            /**
             * created_at stays a String, so any sorting or date arithmetic needs parsing first.
             */
            private String created_at;
            /**
             * This int type is the same kind of value carried by ImportantTypeModel; a type that
             * was never set reads 0.
             */
            private int type;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
