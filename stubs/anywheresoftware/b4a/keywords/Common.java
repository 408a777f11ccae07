// Stand-in for the B4A runtime's Common: the language's keywords.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes;
    public static anywheresoftware.b4a.objects.streams.File File;
    public static anywheresoftware.b4a.keywords.DateTime DateTime;

    public static void Log(String text) {
        BA.LogInfo(text);
    }

    public static void ToastMessageShow(String text, boolean longDuration) {
        Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String file) throws IOException {
        try (InputStream in = File.OpenInput(dir, file).getObject()) {
            return new AbsObjectWrapper<>(BitmapFactory.decodeStream(in));
        }
    }

    public static Exception LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    /** Handles the messages that wait on the main thread, then returns. */
    public static void DoEvents() throws Exception {
        while (!Looper.myQueue().isIdle())
            handleNextMessage();
    }

    /** Shows the dialog and returns the DialogResponse of the button pressed; the UI runs meanwhile. */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) throws Exception {
        DialogInterface.OnClickListener answer = (d, which) -> Msgbox.result = which;
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setCancelable(false)
                .setOnDismissListener(d -> {
                    if (Msgbox.result == null)
                        Msgbox.result = DialogResponse.CANCEL;
                });
        if (positive.length() > 0)
            builder.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, answer);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        Msgbox.result = null;
        Msgbox.dialog = builder.show();
        while (Msgbox.result == null)
            handleNextMessage();
        Msgbox.dialog = null;
        return Msgbox.result;
    }

    private static void handleNextMessage() throws Exception {
        Method next = MessageQueue.class.getDeclaredMethod("next");
        next.setAccessible(true);
        Message message = (Message) next.invoke(Looper.myQueue());
        message.getTarget().dispatchMessage(message);
    }
}
