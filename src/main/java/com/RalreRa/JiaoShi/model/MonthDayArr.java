package com.RalreRa.JiaoShi.model;

/**
 * A day of the month view in TGData.
 */
public class MonthDayArr {
}
