package com.RalreRa.JiaoShi.model;

/**
 * Event: a class review was sent, reload the reviews.
 */
public class ClassKebiaoModel {
}
