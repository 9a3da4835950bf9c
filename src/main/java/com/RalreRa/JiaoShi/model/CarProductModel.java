/*
 * A Serializable bean for one entry, carrying a drawable string, a user name, a number, a
 * position, a type, remarks, a uid and two label lists. PositiveLabel and Improvement each wrap a
 * single label_id string. They share that shape but are distinct types, so a list of one can't be
 * stored in the other's field.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

public class CarProductModel implements Serializable {

    private String drawable;
    private int type;

    /**
     * improvementList, positiveLabels and postion are public, so they can be changed directly as
     * well as through their setters. Neither path checks anything, and both lists are null until
     * assigned.
     */
    public List<Improvement> improvementList;

    public List<PositiveLabel> positiveLabels;

    private String Remarks;

    /**
     * Serializable, as the outer class is, so label lists survive Java serialization of the whole
     * model when the List implementations are serializable. label_id is public alongside its
     * accessors.
     */
    public static class PositiveLabel implements Serializable {
        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String label_id;

    }

    public static class Improvement implements Serializable {
        public String getLabel_id() {
            return label_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public String label_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;


    private String user_name;
    private int num;
    public int postion;

    public CarProductModel() {
    }

    /**
     * Sets only drawable, user_name, num and postion. type stays 0, while uid, Remarks and both
     * lists stay null until they are set separately. The parameter order places user_name before
     * num.
     */
    public CarProductModel(String drawable, String user_name, int num, int postion) {
        this.drawable = drawable;
        this.user_name = user_name;
        this.postion = postion;
        this.num = num;
    }

    public String getDrawable() {
        return drawable;
    }

    public List<Improvement> getImprovementList() {
        return improvementList;
    }

    public int getNum() {
        return num;
    }

    public List<PositiveLabel> getPositiveLabels() {
        return positiveLabels;
    }

    public int getPostion() {
        return postion;
    }

    public String getRemarks() {
        return Remarks;
    }

    public int getType() {
        return type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public void setImprovementList(List<Improvement> improvementList) {
        this.improvementList = improvementList;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPositiveLabels(List<PositiveLabel> positiveLabels) {
        this.positiveLabels = positiveLabels;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    /**
     * The field is Remarks, with an upper-case first letter, so the lower-case parameter doesn't
     * shadow it and no this qualifier is needed.
     */
    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
