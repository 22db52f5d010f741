/*
 * Binds Pasal rows into whichever layout the caller passes; ReadActivity passes R.layout.read.
 * That layout must contain the txtPasal, txtBab and txtIsi text views.
 */
package app.garneto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;

/**
 * Rows of a pasal list: the pasal's name, its book and chapter, and its text.
 */
public final class PasalAdapter extends ArrayAdapter<Pasal> {
    private int layout;

    public PasalAdapter(Context context, int layout, ArrayList list) {
        super(context, layout, list);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
        }
        // The pasal's chapter and that chapter's book must be non-null. The middle line joins
        // them, so book A with chapter B shows "A - B".
        Pasal pasal = getItem(position);
        ((TextView) view.findViewById(R.id.txtPasal)).setText(pasal.name);
        ((TextView) view.findViewById(R.id.txtBab)).setText(pasal.chapter.book.name + " - " + pasal.chapter.name);
        ((TextView) view.findViewById(R.id.txtIsi)).setText(pasal.text);
        return view;
    }
}
