package app.garneto;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Base of the app's screens: it records the screen in front, holds its ad stand-in and lets the
 * home button go back.
 */
public class ActivityUtils extends BaseActivity {
    /**
     * The screen in front, whose banner NetworkChangeReceiver hides.
     */
    public static Activity currentActivity;

    protected AdManager adManager;

    /**
     * Records the activity a screen is shown in as the one in front.
     */
    public static void prepare(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Sets up a screen opened over the main one.
     */
    public static void setupActivity(ActivityUtils activity) {
        prepare(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        prepare(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
