/*
 * Holds one tag for a list of choices: whether it is picked, an int picture value, a name and an
 * id. These are set all at once through the four-argument constructor, or one by one after the
 * empty constructor.
 */
package com.RalreRa.JiaoShi.model;

/**
 * A tag for what a student does well: its picture, its name (icon) and its id.
 */
public class PositiveBean {

    /**
     * The picked state, which is false until set.
     */
    private boolean check;
    /**
     * An int, not a path or an address; nothing here checks its value.
     */
    private int img;
    private String icon;
    private String label_id;

    public PositiveBean(boolean check, int img, String icon, String label_id) {
        this.check = check;
        this.img = img;
        this.icon = icon;
        this.label_id = label_id;
    }

    public PositiveBean() {
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }
}
