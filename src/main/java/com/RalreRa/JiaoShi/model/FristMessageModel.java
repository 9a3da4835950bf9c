/*
 * Wraps a message response: a String code and status, plus a page object that holds the current
 * page as a String and a list of FristMessageInfo. Values pass through the setters and getters
 * unchanged.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class FristMessageModel {

    private String code;
    private String status;
    private FristMessageModel1 data;

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * FristMessageModel. It must be created as outer.new FristMessageModel1().
     */
    public class FristMessageModel1 {

        private String current_page;
        private List<FristMessageInfo> data;

        public String getCurrent_page() {
            return current_page;
        }

        public List<FristMessageInfo> getData() {
            return data;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public void setData(List<FristMessageInfo> data) {
            this.data = data;
        }
    }


    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public FristMessageModel1 getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(FristMessageModel1 data) {
        this.data = data;
    }


}
