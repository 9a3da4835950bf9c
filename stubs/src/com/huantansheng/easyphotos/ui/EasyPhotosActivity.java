// Stand-in for EasyPhotos' album screen (com.huantansheng.easyphotos.ui.EasyPhotosActivity):
// starts the system picker (ACTION_GET_CONTENT for images, with the camera offered through
// MediaStore.ACTION_IMAGE_CAPTURE when asked for), copies the picks into local files and returns
// them as Photo objects under EasyPhotos.RESULT_PHOTOS.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_SHOW_CAMERA = "keyOfEasyPhotosShowCamera";
    public static final String EXTRA_AUTHORITY = "keyOfEasyPhotosAuthority";
    public static final String EXTRA_COUNT = "keyOfEasyPhotosCount";
    private static final String STATE_CAPTURE = "capturePath";
    private static final int PICK = 1;

    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String capturePath = savedInstanceState.getString(STATE_CAPTURE);
            captureFile = capturePath == null ? null : new File(capturePath);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        Intent chooser = Intent.createChooser(pick, null);
        String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false) && authority != null
                && getPackageManager().resolveContentProvider(authority, 0) != null) {
            File dir = new File(getCacheDir(), "easyphotos");
            dir.mkdirs();
            captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            try {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, authority, captureFile));
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            } catch (IllegalArgumentException e) {
                // The provider's paths do not cover the cache: the picker opens without the camera.
                captureFile = null;
            }
        }
        startActivityForResult(chooser, PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            outState.putString(STATE_CAPTURE, captureFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
            // Unlike the library's own album grid, which stops the user at the limit, the system
            // picker cannot cap the selection. Picks beyond the count are dropped in the order the
            // picker returned them, so with a count of 3 and 5 picks, only the first 3 are kept.
            for (Uri uri : pickedUris(data)) {
                if (photos.size() >= count) {
                    break;
                }
                // The returned path points at a copy in the app's cache, not at the media file
                // itself as in the library, so callers see a new file name on each pick.
                String path = toLocalPath(uri, photos.size());
                if (path != null) {
                    photos.add(new Photo(path));
                }
            }
            // The camera answers with no data: its photo is the file it was asked to write.
            if (photos.isEmpty() && captureFile != null && captureFile.length() > 0) {
                photos.add(new Photo(captureFile.getPath()));
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A file: uri is used as it is; a content: uri is copied into the app's cache. */
    private String toLocalPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "easyphotos");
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
