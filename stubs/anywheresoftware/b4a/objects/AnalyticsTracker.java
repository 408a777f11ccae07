// Stand-in for the analytics service (not rebuilt): logs each screen view, no network.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class AnalyticsTracker {
    public void Initialize(BA ba) {
        BA.LogInfo("Analytics stand-in ready.");
    }

    public void SendScreenView(String screen) {
        BA.LogInfo("Screen view: " + screen);
    }
}
