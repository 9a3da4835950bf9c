/*
 * Shows a single NumberPicker in an alert dialog, with one row per item labelled by
 * String.valueOf. On the positive button it passes the wheel's index and that item's label to the
 * callback. The callback field is read at click time, so it may be set or changed after
 * showPicker, and when there is no callback the choice is dropped.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import java.util.List;

/**
 * One-column wheel: shows the options and hands the picked position and text to the callback
 * on 确定.
 */
public class OptionPickerDialog<T> {

    private final Activity activity;
    private final List<T> items;
    private SelectionCallback selectionCallback;

    public OptionPickerDialog(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public void showPicker() {
        // A null or empty list shows nothing, which also keeps the max value from falling below
        // zero.
        if (items == null || items.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(activity);
        String[] labels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(false);
        // Keeps the picker's inner text field from taking focus, so the value can't be typed and
        // no keyboard opens.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        new AlertDialog.Builder(activity)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is always in 0..size-1 because the wheel's range was set from
                        // the same list.
                        int index = wheel.getValue();
                        if (selectionCallback != null) {
                            selectionCallback.onSelected(index, String.valueOf(items.get(index)));
                        }
                    }
                })
                .show();
    }
}
