// Stand-in for the B4A runtime's PanelWrapper: a panel that holds other views.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
