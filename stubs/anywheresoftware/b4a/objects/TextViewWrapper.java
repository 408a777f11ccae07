// Stand-in for the B4A runtime's TextViewWrapper: the text of a label, button or edit text.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(Object text) {
        getObject().setText(String.valueOf(text));
    }
}
