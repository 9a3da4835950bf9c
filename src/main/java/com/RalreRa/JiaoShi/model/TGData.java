/*
 * Holds a current time and a current week as strings, plus three lists with MonthDayArr,
 * TermDayArr and WeekDayArr elements; it only stores and returns what it is given.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class TGData {

    private String currentTime;
    private String currentWeek;
    /**
     * Each list stays null until set; the class supplies no empty default.
     */
    private List<MonthDayArr> monthDayArr;
    private List<TermDayArr> termDayArr;
    private List<WeekDayArr> weekDayArr;

    public String getCurrentTime() {
        return currentTime;
    }

    public String getCurrentWeek() {
        return currentWeek;
    }

    public List<MonthDayArr> getMonthDayArr() {
        return monthDayArr;
    }

    public List<TermDayArr> getTermDayArr() {
        return termDayArr;
    }

    public List<WeekDayArr> getWeekDayArr() {
        return weekDayArr;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setCurrentWeek(String currentWeek) {
        this.currentWeek = currentWeek;
    }

    public void setMonthDayArr(List<MonthDayArr> monthDayArr) {
        this.monthDayArr = monthDayArr;
    }

    public void setTermDayArr(List<TermDayArr> termDayArr) {
        this.termDayArr = termDayArr;
    }

    public void setWeekDayArr(List<WeekDayArr> weekDayArr) {
        this.weekDayArr = weekDayArr;
    }
}
