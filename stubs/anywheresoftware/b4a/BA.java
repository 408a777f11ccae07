// Stand-in for the B4A runtime's BA (outside code that no registry serves): raises the program's subs by name.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final String packageName;
    public final SharedProcessBA sharedProcessBA;

    /** What the process BA and its activity BA share. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Exception lastException;
        final HashMap<String, Method> subs = new HashMap<>();
        boolean activityPaused;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.packageName = packageName;
        activity = context instanceof Activity ? (Activity) context : null;
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA == null)
            applicationContext = context;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        Method sub = sharedProcessBA.subs.get(event.toLowerCase(cul));
        if (sub == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (sharedProcessBA.activityPaused && !allowDuringPause) {
            LogInfo("Ignoring event while paused: " + event);
            return null;
        }
        try {
            return sub.invoke(null, params);
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            throw cause instanceof RuntimeException r ? r : new RuntimeException(cause);
        }
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.activityPaused = paused;
    }

    /**
     * This stub only logs the result. The B4A runtime passes it to the listener registered for
     * that request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogInfo("Activity result " + resultCode + " for request " + requestCode);
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    /**
     * Always false in this stub; the B4A runtime returns true when the code runs under its debug
     * shell.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static int switchObjectToInt(Object value, Object... options) {
        for (int i = 0; i < options.length; i++)
            if (options[i].equals(value))
                return i;
        return -1;
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) ? Long.toString((long) d) : Double.toString(d);
    }
}
