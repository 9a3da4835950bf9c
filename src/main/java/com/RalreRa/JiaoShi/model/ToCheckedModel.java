/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.RalreRa.JiaoShi.model;

public class ToCheckedModel {
}
