/*
 * Models a response with an integer code, a status string and a DataBean holding a noon count, an
 * afternoon count and a list of ListsBean entries. Each entry has a school id and name, an
 * sku_type int, and class names, grade name, address, photo and check-in time as strings. Every
 * level implements Serializable, as Java serialization needs for the whole object graph: a field
 * holding a non-Serializable object throws NotSerializableException. The classes hold data only,
 * and no method reads one field to produce another.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

public class TGRecordModel  implements Serializable {

    private int code;
    private String status;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * noonCount and afternoonCount are stored independently of lists, and nothing checks them
         * against its size; an empty list can come with noonCount 3.
         */
        private int noonCount;
        private int afternoonCount;
        /**
         * Null rather than empty when absent. The List implementation stored here must itself be
         * Serializable, as java.util.ArrayList is, for the DataBean to serialize.
         */
        private List<ListsBean> lists;

        public int getAfternoonCount() {
            return afternoonCount;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNoonCount() {
            return noonCount;
        }

        public void setAfternoonCount(int afternoonCount) {
            this.afternoonCount = afternoonCount;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public void setNoonCount(int noonCount) {
            this.noonCount = noonCount;
        }

        /**
         * Being static, entries can be created without a DataBean; the class must stay
         * Serializable because lists of it sit inside DataBean.
         */
        public static class ListsBean implements Serializable{

            private String school_id;
            private String school_name;
            private int sku_type;
            /**
             * ph_class_name is kept beside class_name as a separate value; the class never derives
             * one from the other.
             */
            private String ph_class_name;
            private String grade_name;
            private String address;
            private String class_name;
            private String photo;
            /**
             * A plain String, with no parsing or format check here.
             */
            private String checkin_time;

            public String getAddress() {
                return address;
            }

            public String getCheckin_time() {
                return checkin_time;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public String getPh_class_name() {
                return ph_class_name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getSchool_id() {
                return school_id;
            }

            public String getSchool_name() {
                return school_name;
            }

            public int getSku_type() {
                return sku_type;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCheckin_time(String checkin_time) {
                this.checkin_time = checkin_time;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public void setPh_class_name(String ph_class_name) {
                this.ph_class_name = ph_class_name;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public void setSku_type(int sku_type) {
                this.sku_type = sku_type;
            }
        }
    }
}
