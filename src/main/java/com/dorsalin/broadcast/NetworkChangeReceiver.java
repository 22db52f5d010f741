/*
 * Keeps a banner area in step with connectivity. On each broadcast it reads NetworkUtils.getStatus
 * and shows or hides the view with id layoutBanner in ActivityUtils.currentActivity. Nothing
 * happens when no activity is tracked or the view is absent, and any exception is logged rather
 * than thrown.
 */
package com.dorsalin.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dorsalin.kuhp.R;

import app.garneto.ActivityUtils;
import app.garneto.NetworkUtils;

/**
 * On connectivity broadcasts, this hides the banner of ActivityUtils.currentActivity when status
 * is 0 and shows it again otherwise.
 */
public class NetworkChangeReceiver extends BroadcastReceiver
{
    private static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            // Only status 0 counts as no connection; every other value shows the banner.
            int status = NetworkUtils.getStatus(context);
            Activity activity = ActivityUtils.currentActivity;

            if (activity != null)
            {
                ViewGroup layout = (ViewGroup) activity.findViewById(R.id.layoutBanner);

                if (layout != null)
                {
                    // Hide the banner while there is no connection
                    if (status == 0)
                        layout.setVisibility(View.GONE);
                    else
                        layout.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception ex)
        {
            // Concatenating with an empty string turns a null exception message into the text
            // "null", so Log.e always receives a string.
            Log.e(TAG, "" + ex.getMessage());
        }
    }
}
