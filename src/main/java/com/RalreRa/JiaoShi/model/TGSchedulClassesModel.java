/*
 * Models a response with an integer code, a status string and a list of DataBean entries, each
 * pairing a ph_class_id with a ph_class_name.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class TGSchedulClassesModel {

    private int code;
    private String status;
    /**
     * Null rather than empty when the response carries no list.
     */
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
         * The id is a String, so comparing two entries' ids needs equals rather than ==.
         */
        private String ph_class_id;
        private String ph_class_name;

        public String getPh_class_id() {
            return ph_class_id;
        }

        public String getPh_class_name() {
            return ph_class_name;
        }

        public void setPh_class_id(String ph_class_id) {
            this.ph_class_id = ph_class_id;
        }

        public void setPh_class_name(String ph_class_name) {
            this.ph_class_name = ph_class_name;
        }
    }
}
