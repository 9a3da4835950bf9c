/*
 * Holds a home-page advert response: an int code and a status string wrap a DataBean, whose list
 * holds one AdListBean per advert with a picture address and a target address. There is no logic
 * here, only getters and setters.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * Banner adverts on the home page.
 */
public class AdListModel {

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
     * The adverts.
     */
    public static class DataBean {

        /**
         * Stays null until the setter is called, so callers that loop over the adverts need a null
         * check as well as an empty check.
         */
        private List<AdListBean> adList;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        /**
         * One advert: its picture and the page it opens.
         */
        public static class AdListBean {

            /**
             * The underscore stays in the accessor names too, as getImg_url and setImg_url.
             */
            private String img_url;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
