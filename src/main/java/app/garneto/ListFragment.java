/*
 * A BaseFragment whose view is the list layout, inflated with attachToRoot false so it is not
 * added to the container here.
 */
package app.garneto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsalin.kuhp.R;

public class ListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.list, container, false);
    }
}
