/*
 * Mirrors a version response: an envelope of status, code and data, where data holds a single
 * version_info object with per-platform fields. Each level is a plain bean with getters and
 * setters. A reader walks getData().getVersion_info() and then picks the fields for its platform
 * or build, and any missing level is null. None of these classes implements Serializable or
 * carries annotations, so by default a JSON mapper needs keys spelled exactly as the field names.
 */
package com.RalreRa.JiaoShi.model;

public class VersionModel {

    private String status;
    private int code;
    /**
     * Null when the body has no data key, which makes getData().getVersion_info() throw; each
     * level needs a null check before reading.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * Extra nesting level: the version fields sit at data.version_info in the JSON, not
         * directly under data.
         */
        private VersionInfoBean version_info;

        public VersionInfoBean getVersion_info() {
            return version_info;
        }

        public void setVersion_info(VersionInfoBean version_info) {
            this.version_info = version_info;
        }

        public static class VersionInfoBean {

            /**
             * Version numbers are kept as text, so comparing them with String.compareTo is lexical
             * and ranks "1.10" below "1.9". Splitting on the dots and comparing the parts as
             * numbers gives the numeric order.
             */
            private String version_ios;
            /**
             * The constraint values are ints, so an absent key reads as 0, the same as a 0
             * actually sent. No meaning is given to any value in this class.
             */
            private int version_ios_constraint;
            private String ios_msg;
            private String ios_download_url;
            /**
             * Each vendor-specific Android build has its own constraint and version pair, read
             * independently. Which pair applies to a running build is not decided here.
             */
            private int version_android_xiaomi_constraint;     //小米版
            private String version_android_xiaomi;            //小米版
            private int version_android_huawei_constraint;     //华为版
            private String version_android_huawei;           //华为版
            /**
             * Generic Android version and constraint, separate from the two vendor pairs above;
             * filling one pair never fills another.
             */
            private String version_android;
            private int version_android_constraint;
            /**
             * android_url and android_download_url are two distinct keys, and either may be
             * present without the other. A reader must choose which to use and handle null.
             */
            private String android_url;
            private String android_msg;
            private String android_download_url;

            public String getAndroid_download_url() {
                return android_download_url;
            }

            public String getAndroid_msg() {
                return android_msg;
            }

            public String getAndroid_url() {
                return android_url;
            }

            public String getIos_download_url() {
                return ios_download_url;
            }

            public String getIos_msg() {
                return ios_msg;
            }

            public String getVersion_android() {
                return version_android;
            }

            public int getVersion_android_constraint() {
                return version_android_constraint;
            }

            public String getVersion_android_huawei() {
                return version_android_huawei;
            }

            public int getVersion_android_huawei_constraint() {
                return version_android_huawei_constraint;
            }

            public String getVersion_android_xiaomi() {
                return version_android_xiaomi;
            }

            public int getVersion_android_xiaomi_constraint() {
                return version_android_xiaomi_constraint;
            }

            public String getVersion_ios() {
                return version_ios;
            }

            public int getVersion_ios_constraint() {
                return version_ios_constraint;
            }

            public void setAndroid_download_url(String android_download_url) {
                this.android_download_url = android_download_url;
            }

            public void setAndroid_msg(String android_msg) {
                this.android_msg = android_msg;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public void setIos_download_url(String ios_download_url) {
                this.ios_download_url = ios_download_url;
            }

            public void setIos_msg(String ios_msg) {
                this.ios_msg = ios_msg;
            }

            public void setVersion_android(String version_android) {
                this.version_android = version_android;
            }

            public void setVersion_android_constraint(int version_android_constraint) {
                this.version_android_constraint = version_android_constraint;
            }

            public void setVersion_android_huawei(String version_android_huawei) {
                this.version_android_huawei = version_android_huawei;
            }

            public void setVersion_android_huawei_constraint(int version_android_huawei_constraint) {
                this.version_android_huawei_constraint = version_android_huawei_constraint;
            }

            public void setVersion_android_xiaomi(String version_android_xiaomi) {
                this.version_android_xiaomi = version_android_xiaomi;
            }

            public void setVersion_android_xiaomi_constraint(int version_android_xiaomi_constraint) {
                this.version_android_xiaomi_constraint = version_android_xiaomi_constraint;
            }

            public void setVersion_ios(String version_ios) {
                this.version_ios = version_ios;
            }

            public void setVersion_ios_constraint(int version_ios_constraint) {
                this.version_ios_constraint = version_ios_constraint;
            }
        }
    }
}
