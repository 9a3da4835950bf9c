/*
 * Holds the single navigation resource id: type byte 0x0f, entry index 0.
 */
package com.RalreRa.JiaoShi;

public final class R$navigation {
  public static final int nav_graph = 0x7f0f0000;
}
