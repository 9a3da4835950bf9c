/*
 * Row holder for adapter-based lists: get inflates a new row when no view is given for reuse, and
 * otherwise returns the holder stored in the reused view's tag. The setters find child views by id
 * through a per-row cache and return the holder so calls can be chained.
 */
package app.ui.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView row holder: inflates the row once, keeps itself in the row's tag and caches the views
 * it looks up.
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // params; the list view attaches the row itself.
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.itemView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // A convertView must come from this class, because the holder is read back from its tag.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public CommonViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes up no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    // The forms below are the same jobs under the names ContractInfoActivity calls.
    public CommonViewHolder setText2(int viewId, String text) {
        return setText(viewId, text);
    }

    /**
     * Sets a TextView's text color from a packed ARGB int, not a resource id.
     */
    public CommonViewHolder setTextColor2(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public CommonViewHolder setImageRes(int viewId, int resId) {
        return setImageResource(viewId, resId);
    }

    public CommonViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }
}
