/*
 * Only a submitted query leaves the current screen. It starts PencarianActivity with the text
 * under SearchManager.QUERY.
 */
package app.garneto;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.widget.SearchView;

import com.dorsalin.activity.PencarianActivity;

/**
 * Hands a submitted query to PencarianActivity as a search intent.
 */
public final class ActivityQueryListener implements SearchView.OnQueryTextListener {
    private Activity activity;

    public ActivityQueryListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(activity, PencarianActivity.class).setAction(Intent.ACTION_SEARCH);
        activity.startActivity(intent.putExtra(SearchManager.QUERY, query));
        // True tells the SearchView the submit is handled, so it runs no default search of its
        // own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // False leaves text changes to the SearchView's default handling, so typing triggers
        // nothing here.
        return false;
    }
}
