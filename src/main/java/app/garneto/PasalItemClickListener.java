/*
 * Maps a tapped row to the same index of PencarianActivity's results and opens that pasal in
 * ReadActivity.
 */
package app.garneto;

import android.view.View;
import android.widget.AdapterView;

import com.dorsalin.activity.PencarianActivity;

/**
 * Opens the tapped pasal of the search screen's results.
 */
public final class PasalItemClickListener implements AdapterView.OnItemClickListener {
    private PencarianActivity activity;

    public PasalItemClickListener(PencarianActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes the results list directly, so both must hold the same order.
        ReadActivity.open(activity, (Pasal) PencarianActivity.getResults(activity).get(position));
    }
}
