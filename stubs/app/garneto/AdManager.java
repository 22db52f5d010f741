/*
 * Stand-in for the ad service's banner manager: no ad service is rebuilt. It keeps what it is
 * given and shows nothing.
 */
package app.garneto;

import android.app.Activity;

public class AdManager {
    public String adUnitId;
    public AdRequest request;
    public AdConfig config;

    public AdManager(Activity activity) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void loadConfig(AdConfig config) {
        this.config = config;
    }
}
