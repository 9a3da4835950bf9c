/*
 * Holds one user's profile as a mutable bean. Each getter and setter reads or writes its field
 * directly with no checks, so any value, including null, is stored as given. The fastjson
 * annotations map two JSON keys onto underscored fields. The icon bitmap sits beside the parsed
 * data only in memory.
 */
package com.RalreRa.JiaoShi.model;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private int user_id;
    private String role;
    /**
     * fastjson reads and writes the JSON key "surname" into this field, and "username" into
     * user_name below, so renaming either field does not change its key.
     */
    @JSONField(name = "surname")
    private String sur_name;
    @JSONField(name = "username")
    private String user_name;
    private int sex;
    private boolean is_visitor;
    private String nickname;
    private String birthday;
    private String telephone;
    private String pic;

    /**
     * Marked transient because Bitmap does not implement Serializable. Without it, writing a
     * UserInfo through ObjectOutputStream would fail. After reading one back, icon is null until
     * setIcon is called again.
     */
    private transient Bitmap icon;    // 头像

    public String getBirthday() {
        return birthday;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getRole() {
        return role;
    }

    public int getSex() {
        return sex;
    }

    public String getSur_name() {
        return sur_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isIs_visitor() {
        return is_visitor;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setIs_visitor(boolean is_visitor) {
        this.is_visitor = is_visitor;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSur_name(String sur_name) {
        this.sur_name = sur_name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
