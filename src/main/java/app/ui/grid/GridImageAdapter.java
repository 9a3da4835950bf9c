/*
 * Adapter that turns each entry of the public items list into a screen-sized ImageView, and builds
 * a new view only when the list view hands none back for reuse. Integer entries are set directly
 * as resource ids, and every other entry is passed to Glide to load. A tap on an image goes to the
 * listener with its position and view.
 */
package app.ui.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the full-screen viewer: one screen-sized image per item. An Integer item is a drawable
 * resource; anything else is loaded by Glide.
 */
public class GridImageAdapter extends BaseAdapter {

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    /**
     * Public and filled by the caller; per BaseAdapter, call notifyDataSetChanged after changing
     * it so the list view rereads the count.
     */
    public List<Object> items = new ArrayList<>();
    private final Context context;
    private OnImageClickListener onImageClickListener;

    public GridImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Every view handed back for reuse was built below as an ImageView, so the cast holds; the
        // size and scale type are set only when a view is first built.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Sized to the whole screen so each entry fills one page.
            imageView.setLayoutParams(new AbsListView.LayoutParams(CellLayout.getScreenWidth(context),
                    CellLayout.getScreenHeight(context)));
        }
        Object item = items.get(position);
        if (item instanceof Integer) {
            imageView.setImageResource((Integer) item);
        } else {
            Glide.with(context).load(item).into(imageView);
        }
        // Set again on every bind because a reused view may now stand for a different position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(position, v);
                }
            }
        });
        return imageView;
    }
}
