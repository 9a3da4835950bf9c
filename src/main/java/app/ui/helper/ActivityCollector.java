package app.ui.helper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The one list of open screens: BasicActivity adds and removes them, and exit and logout close
 * them all.
 */
public class ActivityCollector {

    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every listed screen. A copy is walked because finishing ends in removeActivity.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public static void clearAll() {
        finishAll();
    }
}
