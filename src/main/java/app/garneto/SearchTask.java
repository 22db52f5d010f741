/*
 * Background task for SearchFragment that binds the fragment's views before running and fills them
 * from fragment.results afterwards. onPreExecute calls the base version only for a null query and
 * looks up the pasal list, the not-found text and the clear list. showResults shows either the
 * not-found text or the pasal list, adding the clear-bookmark row when bookmarks are listed, then
 * defers to BaseTask.
 */
package app.garneto;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;
import java.util.HashMap;

final class SearchTask extends BaseTask {
	
	private String query;
	
	final SearchFragment fragment;
	
	SearchTask(SearchFragment fragment, BaseActivity activity, String query) {
		super(activity);
		this.fragment = fragment;
		this.query = query;
	}
	
	@Override
	protected final void onPostExecute(Object object) {
		// The task's result is cast to a String and used as the query for showResults.
		showResults((String)object);
	}
	
	@Override
	protected final void onPreExecute() {
		if (query == null) super.onPreExecute();
		// Views are found through the activity, so the fragment's layout must already be in the
		// activity when the task starts.
		fragment.pasalList = (ListView) fragment.activity.findViewById(R.id.listPasal);
		fragment.notFoundText = (TextView) fragment.activity.findViewById(R.id.notFoundTxt);
		fragment.clearList = (ListView) fragment.activity.findViewById(R.id.listClear);
	}
	
	@Override
	protected final void showResults(String query) {
		// Null results leave all three views unchanged.
		if (fragment.results != null) {
			if (fragment.results.size() == 0) {
				fragment.pasalList.setVisibility(View.GONE);
				fragment.notFoundText.setVisibility(View.VISIBLE);
			}
			else {
				// When allPasals is false, a one-item list labelled with the clearBookmark
				// string is shown above the results.
				if (!SearchFragment.allPasals) {
					fragment.clearList.setVisibility(View.VISIBLE);
					fragment.clearList.setSelected(true);
					fragment.clearList.setOnItemClickListener(new ClearItemClickListener(this));
					
					ArrayList list = new ArrayList();
					HashMap map = new HashMap();
					map.put("clear", fragment.activity.getResources().getString(R.string.clearBookmark));
					list.add(map);
					SimpleAdapter adapter = new SimpleAdapter(fragment.activity, list, R.layout.clear_view, new String[]{"clear"}, new int[]{R.id.txtList});
					fragment.clearList.setAdapter(adapter);
				}
				
				fragment.notFoundText.setVisibility(View.GONE);
				fragment.pasalList.setVisibility(View.VISIBLE);
				
				fragment.pasalList.setSelected(true);
				fragment.pasalList.setOnItemClickListener(new SearchItemClickListener(this));
				fragment.pasalAdapter = new PasalAdapter(fragment.activity, R.layout.view2, fragment.results);
				fragment.pasalList.setAdapter(fragment.pasalAdapter);
			}
		}
		
		super.showResults(query);
	}

}
