// Stand-in for EasyPhotos (com.huantansheng.easyphotos.EasyPhotos, not served by any registry):
// opens the album through the system picker (EasyPhotosActivity) and hands the picked files back.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** Key of the ArrayList of Photo in the result intent. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, isShowCamera, imageEngine);
    }
}
