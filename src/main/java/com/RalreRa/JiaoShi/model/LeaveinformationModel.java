package com.RalreRa.JiaoShi.model;

import java.io.Serializable;

/**
 * Attachments of a leave request.
 */
public class LeaveinformationModel {


    /**
     * One attachment picture; goes through an Intent in a list.
     */
    public static class LeavenImg implements Serializable {

        private String pic;

        public LeavenImg(String pic) {
            this.pic = pic;
        }

        public LeavenImg() {
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
