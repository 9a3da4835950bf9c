/*
 * Carries one phone string, set by the constructor and replaceable through the setter; nothing
 * checks its format or whether it is null.
 */
package com.RalreRa.JiaoShi.model;

/**
 * Event: call this parent's phone.
 */
public class CallMobilePhoneModel {

    private String phone;

    public CallMobilePhoneModel(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
