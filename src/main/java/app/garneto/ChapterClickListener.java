/*
 * Opens ReadActivity for the chapter tapped in the fragment's expandable list, passing the Chapter
 * as the "BAB" extra and playing the next-view animations.
 */
package app.garneto;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorsalin.kuhp.R;

final class ChapterClickListener implements ExpandableListView.OnChildClickListener {
    private ChapterFragment fragment;

    ChapterClickListener(ChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
        // Group and child positions index the adapter that ChapterFragment set on the list.
        Chapter chapter = (Chapter) fragment.adapter.getChild(group, child);
        Intent intent = new Intent(fragment.activity, ReadActivity.class);
        intent.putExtra("BAB", chapter);
        fragment.attachedActivity.startActivity(intent);
        fragment.attachedActivity.overridePendingTransition(R.anim.next_view_in, R.anim.next_view_out);
        // Returning true marks the click as handled.
        return true;
    }
}
