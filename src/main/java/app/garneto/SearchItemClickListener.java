/*
 * Reads the fragment's results at click time, so a tap opens the pasal from the latest search.
 */
package app.garneto;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped pasal of a SearchFragment's list.
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private SearchTask task;

    SearchItemClickListener(SearchTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReadActivity.open(task.fragment.activity, (Pasal) task.fragment.results.get(position));
    }
}
