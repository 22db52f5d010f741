package app.garneto;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen that BaseActivity.fragmentManager shows in its activity.
 */
public abstract class BaseFragment {
    public BaseActivity attachedActivity;

    public abstract View onCreateView(LayoutInflater layoutInflater, ViewGroup container);

    /**
     * Runs once the view is in the activity's layout.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public Resources getResources() {
        return attachedActivity.getResources();
    }
}
