package com.RalreRa.JiaoShi.model;

/**
 * Event: the schedule changed, reload it.
 */
public class ClassSchedulModel {
}
