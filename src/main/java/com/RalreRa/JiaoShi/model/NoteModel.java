/*
 * Holds a home-page answer as plain getter and setter pairs: a result code and status, then a data
 * part that carries a list of popup notices and one set of waiting counts. Each nested class only
 * stores what it is given. Nothing is checked, derived or copied, so any reader must cope with
 * parts that were never set.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Popup notices and the counts of missing data on the home page.
 */
public class NoteModel {

    /**
     * Reads 0 until set, so an unset code cannot be told apart from a code of 0.
     */
    private int code;
    private String status;
    /**
     * Stays null until set, so callers can reach the notices and counts only after checking it.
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
     * The notices and counts.
     */
    public static class DataBean {

        /**
         * The list is stored and returned as the same reference, so changing it through the getter
         * changes this object.
         */
        private List<PopDataBean> popData;
        /**
         * The field and accessor names keep the underscore form index_num as they stand.
         */
        private IndexNumBean index_num;

        public List<PopDataBean> getPopData() {
            return popData;
        }

        public void setPopData(List<PopDataBean> popData) {
            this.popData = popData;
        }

        public IndexNumBean getIndex_num() {
            return index_num;
        }

        public void setIndex_num(IndexNumBean index_num) {
            this.index_num = index_num;
        }

        /**
         * One notice; type 1 attendance, 2 profile, 3 information.
         */
        public static class PopDataBean {

            private String msg;
            /**
             * Picks the kind of notice named in the class comment; an unset type reads 0, which
             * matches none of the kinds listed there.
             */
            private int type;
            /**
             * Held as a String, so it is compared as text and not as a number.
             */
            private String schedule_id;
            private String school_name;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getSchedule_id() {
                return schedule_id;
            }

            public void setSchedule_id(String schedule_id) {
                this.schedule_id = schedule_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }
        }

        /**
         * How many profile, contract and school items wait.
         */
        public static class IndexNumBean {

            /**
             * Each count is an int that reads 0 until set, the same value as a count with nothing
             * waiting.
             */
            private int basic;
            private int contract;
            private int school;

            public int getBasic() {
                return basic;
            }

            public void setBasic(int basic) {
                this.basic = basic;
            }

            public int getContract() {
                return contract;
            }

            public void setContract(int contract) {
                this.contract = contract;
            }

            public int getSchool() {
                return school;
            }

            public void setSchool(int school) {
                this.school = school;
            }
        }
    }
}
