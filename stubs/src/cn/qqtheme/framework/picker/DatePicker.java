// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker): year, month and day
// wheels kept inside a date range; submit reports the date as texts, month and day two digits.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final int[] start = {2010, 1, 1};
    private final int[] end = {2020, 12, 31};
    private final int[] selected = new int[3];
    private final int[] shownFrom = new int[3];
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        start[0] = startYear;
        start[1] = startMonth;
        start[2] = startDay;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        end[0] = endYear;
        end[1] = endMonth;
        end[2] = endDay;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        // Opens on today, kept inside the range.
        Calendar today = Calendar.getInstance();
        int[] now = {today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        int[] first = compare(now, start) < 0 ? start : compare(now, end) > 0 ? end : now;
        System.arraycopy(first, 0, selected, 0, 3);

        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        yearWheel = makeWheel(new String[]{""});
        monthWheel = makeWheel(new String[]{""});
        dayWheel = makeWheel(new String[]{""});
        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                fillWheels();
            }
        };
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setOnValueChangedListener(changed);
            layout.addView(wheel, wheelParams());
        }
        fillWheels();
        return layout;
    }

    private static int compare(int[] a, int[] b) {
        return (a[0] * 10000 + a[1] * 100 + a[2]) - (b[0] * 10000 + b[1] * 100 + b[2]);
    }

    private void readWheels() {
        selected[0] = shownFrom[0] + yearWheel.getValue();
        selected[1] = shownFrom[1] + monthWheel.getValue();
        selected[2] = shownFrom[2] + dayWheel.getValue();
    }

    private int firstMonth() {
        return selected[0] == start[0] ? start[1] : 1;
    }

    private int lastMonth() {
        return selected[0] == end[0] ? end[1] : 12;
    }

    private int firstDay() {
        return selected[0] == start[0] && selected[1] == start[1] ? start[2] : 1;
    }

    private int lastDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selected[0], selected[1] - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return selected[0] == end[0] && selected[1] == end[1] ? Math.min(end[2], days) : days;
    }

    /** Refills the wheels for the selected year and month, keeping the pick inside the range. */
    private void fillWheels() {
        selected[1] = Math.max(firstMonth(), Math.min(lastMonth(), selected[1]));
        selected[2] = Math.max(firstDay(), Math.min(lastDay(), selected[2]));
        fill(0, yearWheel, start[0], end[0], "年");
        fill(1, monthWheel, firstMonth(), lastMonth(), "月");
        fill(2, dayWheel, firstDay(), lastDay(), "日");
    }

    private void fill(int field, NumberPicker wheel, int from, int to, String unit) {
        String[] texts = new String[to - from + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = (field == 0 ? String.valueOf(from + i) : pad(from + i)) + unit;
        }
        shownFrom[field] = from;
        setTexts(wheel, texts);
        wheel.setValue(selected[field] - from);
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    protected void onSubmit() {
        readWheels();
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    String.valueOf(selected[0]), pad(selected[1]), pad(selected[2]));
        }
    }
}
