/*
 * Holds a timetable screen's state as plain fields: today's day and month, the picked day and
 * month, a begin and end as ints, the picked class id and a list of time strings. Nothing ties the
 * fields together; for example, the picked day is not checked against its month.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

/**
 * The timetable screen's state from the timetable answer (parsed with fastjson).
 */
public class SchedulData {

    /**
     * Day and month are separate ints, and each is 0 until set.
     */
    private int currentDay;
    private int currentMonth;
    private int selectedDay;
    private int selectedMonth;
    /**
     * Begin and end are plain ints, and nothing checks that begin comes before end.
     */
    private int beginTimeInt;
    private int endTimeInt;
    /**
     * A String id that stays null until set.
     */
    private String selectedClassID;
    /**
     * Stored by reference and null until set.
     */
    private List<String> timesArr;

    public int getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(int selectedDay) {
        this.selectedDay = selectedDay;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setSelectedMonth(int selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public int getBeginTimeInt() {
        return beginTimeInt;
    }

    public void setBeginTimeInt(int beginTimeInt) {
        this.beginTimeInt = beginTimeInt;
    }

    public int getEndTimeInt() {
        return endTimeInt;
    }

    public void setEndTimeInt(int endTimeInt) {
        this.endTimeInt = endTimeInt;
    }

    public String getSelectedClassID() {
        return selectedClassID;
    }

    public void setSelectedClassID(String selectedClassID) {
        this.selectedClassID = selectedClassID;
    }

    public List<String> getTimesArr() {
        return timesArr;
    }

    public void setTimesArr(List<String> timesArr) {
        this.timesArr = timesArr;
    }
}
