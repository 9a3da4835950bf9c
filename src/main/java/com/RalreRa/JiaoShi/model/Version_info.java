/*
 * Holds six version fields for iOS and Android as a flat bean. The names and types match those in
 * VersionModel.DataBean.VersionInfoBean, but it lacks the download URLs, the messages for iOS and
 * the vendor pairs. Parsing a full version_info object into it keeps only these six fields.
 */
package com.RalreRa.JiaoShi.model;

/**
 * 版本更新
 */
public class Version_info {

    private String version_ios;
    /**
     * An absent constraint key leaves 0, which cannot be told apart from a constraint of 0
     * actually sent.
     */
    private int version_ios_constraint;
    private String android_url;
    private String android_msg;
    private String version_android;
    private int version_android_constraint;

    public String getAndroid_msg() {
        return android_msg;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getVersion_android() {
        return version_android;
    }

    public int getVersion_android_constraint() {
        return version_android_constraint;
    }

    public String getVersion_ios() {
        return version_ios;
    }

    public int getVersion_ios_constraint() {
        return version_ios_constraint;
    }

    public void setAndroid_msg(String android_msg) {
        this.android_msg = android_msg;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setVersion_android(String version_android) {
        this.version_android = version_android;
    }

    public void setVersion_android_constraint(int version_android_constraint) {
        this.version_android_constraint = version_android_constraint;
    }

    public void setVersion_ios(String version_ios) {
        this.version_ios = version_ios;
    }

    public void setVersion_ios_constraint(int version_ios_constraint) {
        this.version_ios_constraint = version_ios_constraint;
    }
}
