/*
 * Adapts the picker library's item-pick callback to an abstract onSelected, passing the position
 * and item through unchanged.
 */
package app.ui;

import cn.qqtheme.framework.picker.SinglePicker;

public abstract class SelectionCallback implements SinglePicker.OnItemPickListener<String> {

    public abstract void onSelected(int index, String item);

    @Override
    public final void onItemPicked(int position, String item) {
        onSelected(position, item);
    }
}
