/*
 * Collects one crash report as ten flat values: the creator, app version and numeric app type,
 * device id and model, OS version, network type and status, the time of occurrence, and the
 * exception details. Setters store values as given and getters return them; nothing is computed,
 * checked or copied.
 */
package com.RalreRa.JiaoShi.model;

public class CrashModel   {

    private String created_by;
    private String app_version;
    /**
     * This is the only primitive field, so it reads 0 when never set, whereas every String field
     * reads null.
     */
    private int app_type;
    private String device_id;
    private String device_model;
    private String os_version;
    private String network_type;
    private String network_status;
    /**
     * occurred_at is a String, so the class enforces no date format.
     */
    private String occurred_at;
    /**
     * The whole detail text sits in one String, and no length limit is applied here.
     */
    private String exception_details;

    public String getCreated_by() {
        return created_by;
    }

    public String getApp_version() {
        return app_version;
    }

    public int getApp_type() {
        return app_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public String getNetwork_status() {
        return network_status;
    }

    public String getOccurred_at() {
        return occurred_at;
    }

    public String getException_details() {
        return exception_details;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setNetwork_status(String network_status) {
        this.network_status = network_status;
    }

    public void setOccurred_at(String occurred_at) {
        this.occurred_at = occurred_at;
    }

    public void setException_details(String exception_details) {
        this.exception_details = exception_details;
    }
}
