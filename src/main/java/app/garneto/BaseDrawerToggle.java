package app.garneto;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;

import com.dorsalin.kuhp.R;

/**
 * Listens to the drawer and shows drawerImage as the action bar's home indicator while the
 * drawer indicator is enabled, upIndicator otherwise.
 */
public abstract class BaseDrawerToggle implements DrawerLayout.DrawerListener {
    /**
     * Reads the up indicator from an activity's theme.
     */
    public static final Delegate impl = new Delegate(null);

    public boolean drawerIndicatorEnabled = true;
    public final DrawerLayout drawerLayout;
    public final Activity activity;
    /**
     * Supplies the up indicator in place of impl when it is set.
     */
    public Delegate delegate;
    public Drawable upIndicator;
    public Drawable drawerImage;

    protected BaseDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        upIndicator = impl.getThemeUpIndicator(activity);
        drawerImage = activity.getResources().getDrawable(R.drawable.ic_drawer);
    }

    public void syncState() {
        activity.getActionBar().setHomeAsUpIndicator(drawerIndicatorEnabled ? drawerImage : upIndicator);
    }

    public static class Delegate {
        private Activity activity;

        public Delegate(Activity activity) {
            this.activity = activity;
        }

        public Drawable getThemeUpIndicator() {
            return getThemeUpIndicator(activity);
        }

        public Drawable getThemeUpIndicator(Activity activity) {
            TypedArray attributes = activity.obtainStyledAttributes(new int[] { android.R.attr.homeAsUpIndicator });
            Drawable indicator = attributes.getDrawable(0);
            attributes.recycle();
            return indicator;
        }
    }
}
