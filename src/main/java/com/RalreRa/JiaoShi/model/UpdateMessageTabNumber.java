package com.RalreRa.JiaoShi.model;

/**
 * Event: the number to show on a tab badge; type tells which count it is.
 */
public class UpdateMessageTabNumber {

    private int count;
    private int type;

    public UpdateMessageTabNumber(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
