// Stand-in for the ad banner service (not rebuilt): a plain placeholder banner, no network.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
    private BA ba;
    private String event;

    public void Initialize(BA ba, String event, String unitId) {
        this.ba = ba;
        this.event = event;
        TextView banner = new TextView(ba.context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        setObject(banner);
    }

    /**
     * Raises _receivead at once; the real wrapper waits for an ad to load.
     */
    public void LoadAd() {
        ba.raiseEvent(this, event + "_receivead");
    }
}
