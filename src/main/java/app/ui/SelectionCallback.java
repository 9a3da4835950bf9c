package app.ui;

import lib.picker.ItemPicker;

/**
 * Subclasses implement onSelected; the final onItemPicked only forwards position and item.
 */
public abstract class SelectionCallback implements ItemPicker.OnItemPickListener<String> {

    public abstract void onSelected(int index, String item);

    @Override
    public final void onItemPicked(int position, String item) {
        onSelected(position, item);
    }
}
