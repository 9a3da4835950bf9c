package app.ui.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.RalreRa.JiaoShi.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads as the screens use them; the circle forms crop avatars round, and an avatar with
 * no image to load keeps showing the placeholder avatar.
 */
public class GlideHelper {

    public static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    public static void loadCircleUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.resb_avatar)).into(imageView);
    }

    public static void loadCircleDrawable(Context context, Drawable drawable, ImageView imageView) {
        Glide.with(context).load(drawable).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
