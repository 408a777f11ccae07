// Stand-in for the B4A runtime's KeyCodes: the key codes that subs compare.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

public class KeyCodes {
    /**
     * Only the back key is defined here; B4A's KeyCodes defines many more keys.
     */
    public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
