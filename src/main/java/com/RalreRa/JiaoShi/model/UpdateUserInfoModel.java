package com.RalreRa.JiaoShi.model;

/**
 * Answer to a profile submission; status is shown on success, message tells why not.
 */
public class UpdateUserInfoModel {

    private int code;
    private String status;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
