/*
 * Holds a refund-message answer: a result code and status, and a data part that wraps a list of
 * refunds. Each refund has a student's name, the refund time, the class, a comment and a head
 * image. All members are plain getter and setter pairs with no checks.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Refund messages.
 */
public class RefundmessageModel {

    /**
     * Reads 0 until set, the same value as a code of 0.
     */
    private int code;
    private String status;
    /**
     * Null until set; both it and its list must be checked before any refund is read.
     */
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
     * The message list.
     */
    public static class DataBean {

        /**
         * Stored and returned as the same reference, so edits made through the getter change this
         * object.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One refund.
         */
        public static class ListBean {

            private String student_name;
            /**
             * Kept as a String, so any ordering or formatting of times is left to whoever reads
             * this object.
             */
            private String refund_time;
            private String class_name;
            private String comment;
            /**
             * A String stored as given, with no check of its form.
             */
            private String head_img;

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getRefund_time() {
                return refund_time;
            }

            public void setRefund_time(String refund_time) {
                this.refund_time = refund_time;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }
        }
    }
}
