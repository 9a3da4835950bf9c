package com.RalreRa.JiaoShi.net;

/**
 * A failed API call: the server's code (or the HTTP status, or -1 when no answer came) and the
 * message to show.
 */
public class OkHttpException extends Exception {

    private int ecode;
    private String emsg;

    public OkHttpException(int ecode, String emsg) {
        super(emsg);
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public String getEmsg() {
        return emsg;
    }
}
