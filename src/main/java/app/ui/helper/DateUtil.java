/*
 * Formats the current time with the caller's pattern in the China locale.
 */
package app.ui.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in a given pattern.
 */
public class DateUtil {

    public static String getFormattedDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static int getFormattedDateAsInt(String pattern) {
        // Only an all-digit result that fits in an int parses: yyyyMMdd works, while separators or
        // yyyyMMddHHmm throw NumberFormatException.
        return Integer.parseInt(getFormattedDate(pattern));
    }
}
