// Stand-in for PictureSelector's gallery screen (com.luck.picture.lib.PictureSelectorActivity):
// starts the system picker (ACTION_GET_CONTENT), copies the picks into local files and returns
// them as LocalMedia under PictureConfig.EXTRA_RESULT_SELECTION.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Any kind other than image opens the picker unfiltered, where the library's own gallery would
 * list only the videos or audio of that kind.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MIME_TYPE = "extra_mime_type";
    static final String EXTRA_MAX_SELECT = "extra_max_select";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType(PictureMimeType.systemType(getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage())));
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT, 1) > 1);
        startActivityForResult(Intent.createChooser(pick, null), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<LocalMedia> medias = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECT, 1);
            for (Uri uri : uris) {
                // The system picker sets no upper limit, so picks past the maximum are dropped
                // here without telling the user, while the library's gallery stops the selection
                // at the maximum.
                if (medias.size() >= max) {
                    break;
                }
                String path = toLocalPath(uri, medias.size());
                if (path != null) {
                    medias.add(new LocalMedia(path));
                }
            }
        }
        if (medias.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, medias));
        }
        finish();
    }

    /** A file: uri is used as it is; a content: uri is copied into the app's cache. */
    private String toLocalPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "pictureselector");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
