/*
 * Holds three xml resource ids, type byte 0x14, indices 0 to 2.
 */
package com.RalreRa.JiaoShi;

public final class R$xml {
    public static final int file_paths = 0x7f140000;
    public static final int network_security_config = 0x7f140001;
    public static final int web_files_public = 0x7f140002;
}
