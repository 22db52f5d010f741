package app.garneto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorsalin.kuhp.R;

/**
 * The drawer's bookmark entry, and the dialogs and store links of the menus.
 */
public final class AppState {
    /**
     * The drawer entry whose badge shows the bookmark count. PasalDao moves that count.
     */
    public static NavItem historyItem;

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showHistoryVersion(Activity activity) {
        showDialog(activity, R.string.action_history_version, activity.getString(R.string.historyText));
    }

    public static void showHelp(Activity activity) {
        showDialog(activity, R.string.action_help, activity.getString(R.string.helpText));
    }

    public static void showAbout(Activity activity) {
        showDialog(activity, R.string.action_about, activity.getString(R.string.aboutText, getVersion(activity)));
    }

    /**
     * Opens the store page of the given package.
     */
    public static void openStoreApp(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }

    private static void showDialog(Activity activity, int title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
