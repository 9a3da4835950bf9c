// Stand-in for PictureSelector's constants (com.luck.picture.lib.config.PictureConfig).
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Request code the callers use for the picker. */
    public static final int CHOOSE_REQUEST = 188;

    /** Key of the ArrayList of LocalMedia in the result intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
