// Stand-in for the B4A runtime's Msgbox: the modal dialog that Common.Msgbox2 has open.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog dialog;
    public static Integer result;

    public static void dismiss(boolean closeDialogs) {
        if (closeDialogs && dialog != null)
            dialog.dismiss();
    }
}
