// Stand-in for PictureSelector's media kinds (com.luck.picture.lib.config.PictureMimeType).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    /** The type filter of the system picker for a kind. */
    public static String systemType(int mimeType) {
        return mimeType == ofImage() ? "image/*" : "*/*";
    }
}
