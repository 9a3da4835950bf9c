/*
 * A generic wrapper carrying an int code, a message string and a result of type T. The only
 * constructor takes the message and the code, so result stays null until setData is called, and
 * there is no no-argument constructor.
 */
package com.RalreRa.JiaoShi.model;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {
    private int code;
    private String message;
    private T result;

    public BaseModel(String message, int code) {
        this.message = message;
        this.code = code;
    }


    /**
     * The accessor names don't match the fields. getErrmsg reads message, getErrcode reads code,
     * and getData reads result.
     */
    public String getErrmsg() {
        return message;
    }

    public T getData() {
        return result;
    }

    public int getErrcode() {
        return code;
    }

    public void setErrmsg(String message) {
        this.message = message;
    }

    public void setErrcode(int code) {
        this.code = code;
    }

    public void setData(T result) {
        this.result = result;
    }

    /**
     * Labels the message field as msg in its output, and calls toString on result, printing null
     * when it is unset.
     */
    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", result=" + result +
                '}';
    }
}
