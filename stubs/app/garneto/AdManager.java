/*
 * Stand-in for the ad service's banner manager: no ad service is rebuilt. It takes the calls the
 * app makes and shows nothing.
 */
package app.garneto;

import android.app.Activity;

public class AdManager {

    public AdManager(Activity activity) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void loadConfig(AdConfig config) {
    }
}
