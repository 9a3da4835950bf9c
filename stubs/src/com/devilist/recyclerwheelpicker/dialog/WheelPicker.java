// Stand-in for recyclerwheelpicker's WheelPicker (com.devilist.recyclerwheelpicker.dialog): only
// its result callback, which the app implements; the app never builds the picker dialog itself.
package com.devilist.recyclerwheelpicker.dialog;

public class WheelPicker {

    public interface OnPickerListener {
        /** The texts picked on each wheel, in wheel order, for the picker named by tag. */
        void onPickResult(String tag, String... result);
    }
}
