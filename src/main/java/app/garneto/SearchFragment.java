package app.garneto;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public final class SearchFragment extends ListFragment {
	/**
	 * Shared by all instances. When it is true, every pasal is listed. When it is false, the
	 * bookmarked pasals are, with a clear-bookmark row above them.
	 */
	public static boolean allPasals = true;
	
    BaseActivity activity;
    PasalAdapter pasalAdapter;
    ListView pasalList;
    TextView notFoundText;
    ListView clearList;
    
    ArrayList results;

    /**
     * Runs the search on the fragment's activity and stores the list on the fragment as well as
     * returning it.
     */
    public static ArrayList searchInto(SearchFragment fragment, String query) {
        return fragment.results = DataSource.pasalDao(fragment.activity).search(query);
    }

    public static ArrayList setResults(SearchFragment fragment, ArrayList list) {
        fragment.results = list;
        return list;
    }

    public static BaseActivity activityOf(SearchFragment fragment) {
        return fragment.activity;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = attachedActivity;
        ActivityUtils.prepare(activity);
        // The initial load runs with a null query. Only that case triggers the base pre-execute
        // step.
        search(null);
    }
    
    /**
     * Each call starts a new task, and its outcome is read from fragment.results.
     */
    public final void search(String query) {
    	new SearchTask(this, activity, query).execute(new SearchParams(this, query));
    }
}
