/*
 * Shows chapters grouped by book in an expandable list. Once the activity exists it loads all
 * books and chapters, buckets each chapter under its book's name in book order, binds a
 * ChapterAdapter and pins the group indicator near the right edge. ChapterClickListener reads the
 * activity and adapter fields set here.
 */
package app.garneto;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ChapterFragment extends ListFragment {
    BaseActivity activity;
    private ExpandableListView listView;
    /**
     * Read by ChapterClickListener to find the tapped chapter.
     */
    ChapterAdapter adapter;
    private ArrayList books;
    private ArrayList chapters;
    private LinkedHashMap groupedChapters;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        return layoutInflater.inflate(R.layout.expandable_list_view, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = attachedActivity;
        ActivityUtils.prepare(activity);
        try {
            books = DataSource.bookLoader(activity).load();
            chapters = DataSource.chapterLoader(activity).load();
            // Group the chapters under the name of the book they belong to
            groupedChapters = new LinkedHashMap();
            // Each book scans the whole chapter list. Two books with the same name share one key,
            // so the later book's chapters replace the earlier's.
            for (Book book : (ArrayList<Book>) books) {
                ArrayList bookChapters = new ArrayList();
                for (Chapter chapter : (ArrayList<Chapter>) chapters) {
                    if (chapter.book.id == book.id) {
                        bookChapters.add(chapter);
                    }
                }

                groupedChapters.put(book.name, bookChapters);
            }

            listView = (ExpandableListView) activity.findViewById(R.id.expandle);
            adapter = new ChapterAdapter(activity, groupedChapters, books);
            listView.setAdapter(adapter);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Converts dp to pixels, rounding to nearest: at density 2.0, 35 dp gives (int)(70 +
            // 0.5) = 70 px and 5 dp gives 10 px.
            int leftOffset = (int) ((35F * getResources().getDisplayMetrics().density) + 0.5F);
            int rightOffset =  (int) ((5F * getResources().getDisplayMetrics().density) + 0.5F);
            int width = displayMetrics.widthPixels;
            // On a 1080 px wide screen at density 2.0 the indicator spans x 1010 to 1070.
            listView.setIndicatorBounds(width - leftOffset, width - rightOffset);
            listView.setOnChildClickListener(new ChapterClickListener(this));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
