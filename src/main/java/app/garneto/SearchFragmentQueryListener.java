/*
 * Sends every keystroke and submit to search on MainActivity's current fragment, which must be a
 * SearchFragment.
 */
package app.garneto;

import android.widget.SearchView;

import com.dorsalin.activity.MainActivity;

/**
 * Filters the shown SearchFragment's list in place as the query text changes.
 */
public final class SearchFragmentQueryListener implements SearchView.OnQueryTextListener {
    private MainActivity activity;

    public SearchFragmentQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        ((SearchFragment) MainActivity.getCurrentFragment(activity)).search(text);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submit reruns the same in-place filter instead of opening another screen.
        return onQueryTextChange(query);
    }
}
