/*
 * Carries the login response: code and status beside a DataBean with the teacher's token and
 * profile. Only the inner DataBean implements Serializable; the outer LoginModel does not, so
 * writing the whole response with Java serialization would throw NotSerializableException.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;

/**
 * Login answer: the teacher's token and profile. DataBean is kept in preferences by
 * PrefsUtils.putBean (Java serialization), so it is Serializable.
 */
public class LoginModel {

    private int code;
    private String status;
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
     * The logged-in teacher.
     */
    public static class DataBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java derives one from the class's shape. Adding,
         * removing or retyping a field here can make a bean stored earlier fail to read back with
         * InvalidClassException.
         */
        private String token;
        private String cid;
        /**
         * is_register and gender are ints that read 0 when unset, so a 0 cannot be told apart from
         * a missing value.
         */
        private int is_register;
        private String phone;
        private String username;
        private String avatar;
        private String source_name;
        private int gender;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public int getIs_register() {
            return is_register;
        }

        public void setIs_register(int is_register) {
            this.is_register = is_register;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
