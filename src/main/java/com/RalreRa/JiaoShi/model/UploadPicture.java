package com.RalreRa.JiaoShi.model;

/**
 * A picture picked for upload: where it is on the phone and where it is once uploaded.
 */
public class UploadPicture {

    private String native_path;
    private String path;
    private String url;

    public String getNative_path() {
        return native_path;
    }

    public void setNative_path(String native_path) {
        this.native_path = native_path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
