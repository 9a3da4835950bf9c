/*
 * Pairs a class name with a list of per-row attendance values held in AdrRecormodelModel. Both are
 * plain beans whose getters and setters only read and write fields. Both classes implement
 * Serializable, so a whole instance, list included, can be written with Java serialization,
 * provided the List implementation stored in modelList is itself serializable.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;
import java.util.List;

public class AttendanceRecorModel implements Serializable {

    private String class_name;
    /**
     * Stored by reference and null until set. A list passed to setModelList and changed later by
     * the caller changes what getModelList returns.
     */
    private List<AdrRecormodelModel> modelList;

    public String getClass_name() {
        return class_name;
    }

    public List<AdrRecormodelModel> getModelList() {
        return modelList;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setModelList(List<AdrRecormodelModel> modelList) {
        this.modelList = modelList;
    }

    /**
     * Static and Serializable in its own right, so rows can be serialized apart from the outer
     * class. Nearly every field is a String, so any numeric value kept here is text that the
     * caller must parse, and null, empty or non-numeric text passes through unchecked.
     */
    public static class AdrRecormodelModel  implements Serializable{

        private String sdate_time;
        private String sijia;
        private String bingjia;
        private String chidao;
        private String zaotui;
        private String gongjia;
        private String kuangke;
        private String bukaoqing;
        private String chuqing;
        /**
         * kqtype is the only boolean field, read through isKqtype under the bean convention, and
         * it defaults to false. jiesuan is the only int field and defaults to 0, so unset rows
         * can't be told apart from rows set to those values.
         */
        private boolean kqtype;
        private String keshi;
        private int jiesuan;
        private String kqrq;

        public String getBingjia() {
            return bingjia;
        }

        public String getBukaoqing() {
            return bukaoqing;
        }

        public String getChidao() {
            return chidao;
        }

        public String getChuqing() {
            return chuqing;
        }

        public String getGongjia() {
            return gongjia;
        }

        public int getJiesuan() {
            return jiesuan;
        }

        public String getKeshi() {
            return keshi;
        }

        public String getKqrq() {
            return kqrq;
        }

        public String getKuangke() {
            return kuangke;
        }

        public String getSdate_time() {
            return sdate_time;
        }

        public String getSijia() {
            return sijia;
        }

        public String getZaotui() {
            return zaotui;
        }

        public boolean isKqtype() {
            return kqtype;
        }

        public void setBingjia(String bingjia) {
            this.bingjia = bingjia;
        }

        public void setBukaoqing(String bukaoqing) {
            this.bukaoqing = bukaoqing;
        }

        public void setChidao(String chidao) {
            this.chidao = chidao;
        }

        public void setChuqing(String chuqing) {
            this.chuqing = chuqing;
        }

        public void setGongjia(String gongjia) {
            this.gongjia = gongjia;
        }

        public void setJiesuan(int jiesuan) {
            this.jiesuan = jiesuan;
        }

        public void setKeshi(String keshi) {
            this.keshi = keshi;
        }

        public void setKqrq(String kqrq) {
            this.kqrq = kqrq;
        }

        public void setKqtype(boolean kqtype) {
            this.kqtype = kqtype;
        }

        public void setKuangke(String kuangke) {
            this.kuangke = kuangke;
        }

        public void setSdate_time(String sdate_time) {
            this.sdate_time = sdate_time;
        }

        public void setSijia(String sijia) {
            this.sijia = sijia;
        }

        public void setZaotui(String zaotui) {
            this.zaotui = zaotui;
        }
    }
}
