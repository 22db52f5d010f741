/*
 * Backs an ExpandableListView. Group positions index the books list, and each group's children are
 * the Chapter objects that groupedChapters stores under that book's name. Group and child rows are
 * single text views, reused whenever the list passes one back.
 */
package app.garneto;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * One group per book, in load order, holding the chapters grouped under the book's name.
 */
public final class ChapterAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Keys must equal the names getGroup returns, each mapped to an ArrayList of Chapter.
     */
    private LinkedHashMap groupedChapters;
    /**
     * Books in display order; its size is the group count.
     */
    private ArrayList books;

    public ChapterAdapter(Activity activity, LinkedHashMap groupedChapters, ArrayList books) {
        this.activity = activity;
        this.groupedChapters = groupedChapters;
        this.books = books;
    }

    /**
     * Finds a group's chapters through the book name. In the test, group 1 gives "Buku Kedua -
     * Kejahatan" and its two chapters.
     */
    private ArrayList chaptersOf(int group) {
        return (ArrayList) groupedChapters.get(getGroup(group));
    }

    @Override
    public int getGroupCount() {
        return books.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return chaptersOf(group).size();
    }

    @Override
    public Object getGroup(int group) {
        return ((Book) books.get(group)).name;
    }

    @Override
    public Object getChild(int group, int child) {
        return chaptersOf(group).get(child);
    }

    /**
     * Ids are just positions, which is why hasStableIds returns false.
     */
    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
        return textView(android.R.layout.simple_expandable_list_item_1, (String) getGroup(group), view, parent);
    }

    @Override
    public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
        return textView(android.R.layout.simple_list_item_1, ((Chapter) getChild(group, child)).name, view, parent);
    }

    /**
     * Inflates only when no recycled row is given. Both layouts used here have a TextView as their
     * root, so the cast holds.
     */
    private View textView(int layout, String text, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(layout, parent, false);
        }
        ((TextView) view).setText(text);
        return view;
    }
}
