// Stand-in for the B4A runtime's DateTime: the current time and its date and time texts.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    private static final SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy");
    private static final SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

    public static void setDateFormat(String pattern) {
        date.applyPattern(pattern);
    }

    public static void setTimeFormat(String pattern) {
        time.applyPattern(pattern);
    }

    public static String Date(long ticks) {
        return date.format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return time.format(new Date(ticks));
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }
}
