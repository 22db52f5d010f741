package app.garneto;

import android.view.View;
import android.widget.AdapterView;

/**
 * Clears the bookmark of every listed pasal, then loads the now empty bookmark list again.
 */
final class ClearItemClickListener implements AdapterView.OnItemClickListener {
    private SearchTask task;

    ClearItemClickListener(SearchTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchFragment fragment = task.fragment;
        PasalDao pasalDao = DataSource.pasalDao(fragment.activity);
        for (Object pasal : fragment.results) {
            pasalDao.updateBookmark("" + ((Pasal) pasal).id, 0);
        }
        fragment.clearList.setVisibility(View.GONE);
        fragment.search(null);
    }
}
