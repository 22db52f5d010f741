package app.garneto;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.dorsalin.activity.MainActivity;

/**
 * Shows the app title while the drawer is open and the entry's title once it closes, and has the
 * menu prepared again so that MainActivity hides or shows its action items.
 */
public final class DrawerToggle extends BaseDrawerToggle {
    private MainActivity mainActivity;

    public DrawerToggle(Activity activity, MainActivity mainActivity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawer) {
        MainActivity.getMainActionBar(mainActivity).setTitle(MainActivity.getAppTitle(mainActivity));
        mainActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawer) {
        MainActivity.getMainActionBar(mainActivity).setTitle(MainActivity.getCurrentTitle(mainActivity));
        mainActivity.invalidateOptionsMenu();
    }
}
