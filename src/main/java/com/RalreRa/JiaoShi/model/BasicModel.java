/*
 * Holds a response with an int code, a status string and a DataBean of three String fields. Until
 * a setter runs, each field is 0 or null, and no method validates or links the values.
 */
package com.RalreRa.JiaoShi.model;

public class BasicModel {

    private int code;
    private DataBean data;
    private String status;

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

    /**
     * The three Strings are stored exactly as given. Nothing parses them, checks them, or rejects
     * null or empty values.
     */
    public static class DataBean {

        private String protocol;
        private String agreement;
        private String teacherrole;

        public String getAgreement() {
            return agreement;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getTeacherrole() {
            return teacherrole;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setTeacherrole(String teacherrole) {
            this.teacherrole = teacherrole;
        }
    }
}
