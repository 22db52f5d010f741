/*
 * Fills drawer rows from NavItems. Every bound view is set on each call, so a recycled row keeps
 * nothing from its previous item.
 */
package app.garneto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;

/**
 * Drawer rows with each entry's icon, title and badge.
 */
public final class NavAdapter extends ArrayAdapter<NavItem> {

    public NavAdapter(Context context, ArrayList<NavItem> items) {
        // The layout id is also given to ArrayAdapter, though getView inflates drawer_item itself.
        super(context, R.layout.drawer_item, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, parent, false);
        }
        NavItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.icon);
        ((TextView) view.findViewById(R.id.title)).setText(item.title);
        TextView counter = (TextView) view.findViewById(R.id.counter);
        // Only a null count hides the badge. The test expects a visible "0" on the bookmarks
        // entry, so zero is a string here, not null.
        counter.setText(item.count);
        counter.setVisibility(item.count == null ? View.GONE : View.VISIBLE);
        return view;
    }
}
