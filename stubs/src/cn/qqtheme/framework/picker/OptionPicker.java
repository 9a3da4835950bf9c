// Stand-in for AndroidPicker's OptionPicker (cn.qqtheme.framework.picker): a one-wheel picker of
// texts that reports the picked index and text.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class OptionPicker extends SinglePicker<String> {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected void onSubmit(int index, String item) {
        super.onSubmit(index, item);
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(index, item);
        }
    }
}
