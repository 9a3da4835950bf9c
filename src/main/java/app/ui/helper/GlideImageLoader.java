/*
 * Gives the album picker one shared engine, created on first use, and turns each of its load
 * requests into a Glide request bound to the given context; only getCacheBitmap waits for its
 * result.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The album picker's image engine: loads photos and GIFs from their paths with Glide.
 */
public class GlideImageLoader implements ImageEngine {

    private static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            instance = new GlideImageLoader();
        }
        return instance;
    }

    private GlideImageLoader() {
    }

    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * asBitmap decodes only the GIF's first frame, so the picture stays still.
     */
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).asBitmap().load(gifPath).into(imageView);
    }

    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).asGif().load(gifPath).into(imageView);
    }

    /**
     * Blocks until Glide has loaded the image at width by height, so it belongs off the main
     * thread; a failed load surfaces as the thrown exception.
     */
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        return Glide.with(context).asBitmap().load(path).submit(width, height).get();
    }
}
