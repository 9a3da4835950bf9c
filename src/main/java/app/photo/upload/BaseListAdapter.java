/*
 * Base for ListView adapters that keep a list of items and one row layout. getView fetches a
 * CommonViewHolder for the row and passes it, with the item at that position, to the subclass's
 * bindItem, so subclasses write only binding code.
 */
package app.photo.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.helper.CommonViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;
    public LayoutInflater inflater;
    public int layoutId;
    /**
     * When non-zero, getCount reports this value instead of the list size; zero lets the list
     * decide.
     */
    public int overrideCount = 0;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.items = data;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return overrideCount != 0 ? overrideCount : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so ids follow rows rather than items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent, layoutId, position);
        bindItem(viewHolder, getItem(position));            // 绑定对象
        return viewHolder.getItemView();
    }

    public abstract void bindItem(CommonViewHolder viewHolder, T item);

}
