package com.RalreRa.JiaoShi.model;

/**
 * Event: a system message of this type was opened.
 */
public class ImportantTypeModel {

    private int type;

    public ImportantTypeModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
