// Stand-in for the B4A runtime's ActivityWrapper: loads a layout into the activity and runs its designer script.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

public class ActivityWrapper {
    private BA ba;

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
    }

    /** Layout "name" is res/layout/_name.xml; a view's id is its name and its tag, if any, its event name. */
    public void LoadLayout(String name, BA activityBA) throws Exception {
        int first = ba.vg.getChildCount();
        // Inflates an Android XML layout resource, unlike B4A, which loads a .bal layout file from
        // the assets.
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier("_" + name, "layout", ba.packageName), ba.vg, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (int i = first; i < ba.vg.getChildCount(); i++)
            bind(ba.vg.getChildAt(i), views);
        Class.forName(ba.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, getWidth(), ba.vg.getHeight(), Common.Density);
    }

    @SuppressWarnings("unchecked")
    private void bind(View view, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            ViewWrapper<View> wrapper;
            try {
                Field field = ba.activity.getClass().getField("_" + name);
                wrapper = (ViewWrapper<View>) field.getType().getDeclaredConstructor().newInstance();
                field.set(ba.activity, wrapper);
            } catch (NoSuchFieldException e) {
                wrapper = new ViewWrapper<>();
            }
            wrapper.setObject(view);
            views.put(name, new ViewWrapperAndAnchor(wrapper));
            String event = view.getTag() == null ? name : view.getTag().toString();
            ViewWrapper<View> sender = wrapper;
            // Only Click and CheckedChange are wired here, while B4A's views also raise other
            // events, such as LongClick.
            if (ba.subExists(event + "_click"))
                view.setOnClickListener(v -> ba.raiseEvent(sender, event + "_click"));
            if (view instanceof CompoundButton button)
                button.setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(sender, event + "_checkedchange", checked));
        }
        if (view instanceof ViewGroup group)
            for (int i = 0; i < group.getChildCount(); i++)
                bind(group.getChildAt(i), views);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ba.vg.addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public int getWidth() {
        return ba.vg.getWidth();
    }

    public void Finish() {
        ba.activity.finish();
    }
}
