// Stand-in for the interstitial ad service (not rebuilt): no ad and no network; it loads at once and closes as soon as shown.
package mobi.mindware.admob.interstitial;

import anywheresoftware.b4a.BA;

public class AdmobInterstitialsAds {
    private String event;

    public void Initialize(BA ba, String event, String unitId) {
        this.event = event;
    }

    public void LoadAd(BA ba) {
        ba.raiseEvent(this, event + "_adloaded");
    }

    public void Show(BA ba) {
        ba.raiseEvent(this, event + "_adopened");
        ba.raiseEvent(this, event + "_adclosed");
    }
}
