/*
 * Holds one class slot of a timetable day: int begin and end times, a name, an int check flag, an
 * int category and a String schedule identifier. It has only getters and setters.
 */
package com.RalreRa.JiaoShi.model;

/**
 * One class in a day of the timetable (parsed with fastjson).
 */
public class ClassArr {

    /**
     * Begin and end are plain ints with no unit or order enforced, so nothing stops endTime from
     * being lower than beginTime.
     */
    private int beginTime;
    private int endTime;
    private String className;
    /**
     * An int flag rather than a boolean; it reads 0 when not set, the same as an explicit 0.
     */
    private int ischecked;
    private int category_id;
    private String schedule_id;

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getIschecked() {
        return ischecked;
    }

    public void setIschecked(int ischecked) {
        this.ischecked = ischecked;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }
}
