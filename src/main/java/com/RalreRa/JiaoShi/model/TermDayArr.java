package com.RalreRa.JiaoShi.model;

/**
 * A day of the term view in TGData.
 */
public class TermDayArr {
}
