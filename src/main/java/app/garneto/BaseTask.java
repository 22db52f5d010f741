package app.garneto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Loads a SearchFragment's pasals in the background into fragment.results: every pasal, or the
 * bookmarked ones when allPasals is false, for a null query, else the matches of the query.
 * The result is the query.
 */
abstract class BaseTask extends AsyncTask<SearchParams, Void, Object> {
    protected BaseActivity activity;
    private ProgressDialog progress;

    BaseTask(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows progress until showResults.
     */
    @Override
    protected void onPreExecute() {
        progress = ProgressDialog.show(activity, null, null, true);
    }

    @Override
    protected final Object doInBackground(SearchParams... params) {
        SearchParams search = params[0];
        if (search.query != null) {
            SearchFragment.searchInto(search.fragment, search.query);
        }
        else {
            PasalDao pasalDao = DataSource.pasalDao(activity);
            SearchFragment.setResults(search.fragment, SearchFragment.allPasals ? pasalDao.load() : pasalDao.loadBookmarked());
        }
        return search.query;
    }

    protected void showResults(String query) {
        if (progress != null) {
            progress.dismiss();
        }
    }
}
