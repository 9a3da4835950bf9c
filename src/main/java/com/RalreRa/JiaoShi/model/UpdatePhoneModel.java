package com.RalreRa.JiaoShi.model;

/**
 * Answer to a change of the bound phone number; only the code is read.
 */
public class UpdatePhoneModel {

    private int code;
    private String status;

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
}
