/*
 * Plain bean for one day: week and weekStr, a date string, month and day numbers with dayStr, a
 * list of ClassArr items, and two ints, noon and afternoon. Every accessor reads or writes its
 * field directly.
 */
package com.RalreRa.JiaoShi.model;

import java.util.List;

public class WeekDayArr {
	private int week;
	private String weekStr;
	private String date;
	private int month;
	private int day;
	private String dayStr;
	private List<ClassArr> classArr;
	/**
	 * Start at 0 explicitly, which is also the Java default. Only the setters change them, and
	 * nothing here derives them from classArr, which stays null until setClassArr.
	 */
	private int noon=0;
	private int afternoon=0;

	public int getAfternoon() {
		return afternoon;
	}

	public List<ClassArr> getClassArr() {
		return classArr;
	}

	public String getDate() {
		return date;
	}

	public int getDay() {
		return day;
	}

	public String getDayStr() {
		return dayStr;
	}

	public int getMonth() {
		return month;
	}

	public int getNoon() {
		return noon;
	}

	public int getWeek() {
		return week;
	}

	public String getWeekStr() {
		return weekStr;
	}

	public void setAfternoon(int afternoon) {
		this.afternoon = afternoon;
	}

	public void setClassArr(List<ClassArr> classArr) {
		this.classArr = classArr;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public void setDayStr(String dayStr) {
		this.dayStr = dayStr;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public void setNoon(int noon) {
		this.noon = noon;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public void setWeekStr(String weekStr) {
		this.weekStr = weekStr;
	}
}
