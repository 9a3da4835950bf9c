/*
 * Holds a page of leave requests with two levels that are both named data: getData() gives the
 * DataBeanX wrapper, and its getData() gives the list of requests. Each request carries the
 * student's name, comment, creation time, head image, up to three attachment urls in separate
 * fields, and the leave days as a list of strings. Getters return the stored references, so code
 * that changes a returned list changes the model too.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Leave requests of students, one page at a time.
 */
public class LeaveMessageModel {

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
         * One request; the attachment urls are empty strings when absent.
         */
        public static class DataBean {

            private String student_name;
            private String comment;
            /**
             * created_at is kept as received text, and nothing here parses it.
             */
            private String created_at;
            private String head_img;
            /**
             * The attachments sit in three fixed fields rather than a list. A caller gathering
             * them must check each field in turn and skip null as well as empty values, since a
             * field never set stays null.
             */
            private String attachment1_url;
            private String attachment2_url;
            private String attachment3_url;
            /**
             * The leave days arrive as a list of strings with no parsing here; the list is null,
             * not empty, when it was never set.
             */
            private List<String> leave_days_arr;

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getAttachment1_url() {
                return attachment1_url;
            }

            public void setAttachment1_url(String attachment1_url) {
                this.attachment1_url = attachment1_url;
            }

            public String getAttachment2_url() {
                return attachment2_url;
            }

            public void setAttachment2_url(String attachment2_url) {
                this.attachment2_url = attachment2_url;
            }

            public String getAttachment3_url() {
                return attachment3_url;
            }

            public void setAttachment3_url(String attachment3_url) {
                this.attachment3_url = attachment3_url;
            }

            public List<String> getLeave_days_arr() {
                return leave_days_arr;
            }

            public void setLeave_days_arr(List<String> leave_days_arr) {
                this.leave_days_arr = leave_days_arr;
            }
        }
    }
}
