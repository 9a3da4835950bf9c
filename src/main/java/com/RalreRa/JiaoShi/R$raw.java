/*
 * Holds six raw resource ids, type byte 0x10, indices 0x0000 to 0x0005 in ascending name order.
 */
package com.RalreRa.JiaoShi;

public final class R$raw {
    public static final int music = 0x7f100000;
    public static final int picker_location = 0x7f100001;
    public static final int picker_location_3 = 0x7f100002;
    public static final int picker_time = 0x7f100003;
    public static final int picker_zodiac = 0x7f100004;
    public static final int wheelpickerkeypress = 0x7f100005;
}
