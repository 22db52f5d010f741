package app.garneto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;

/**
 * Shows every pasal of the chapter given as extra "BAB", or the pasal given as "PASAL". A tap on
 * a pasal sets or clears its bookmark; a bookmarked pasal's row is highlighted.
 */
public final class ReadActivity extends ActivityUtils implements AdapterView.OnItemClickListener {
    private ListView pasalList;
    private ArrayList pasals;
    private PasalDao pasalDao;

    public static void open(Activity activity, Pasal pasal) {
        activity.startActivity(new Intent(activity, ReadActivity.class).putExtra("PASAL", pasal));
        activity.overridePendingTransition(R.anim.next_view_in, R.anim.next_view_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        pasalDao = DataSource.pasalDao(this);
        Chapter chapter = (Chapter) getIntent().getSerializableExtra("BAB");
        if (chapter != null) {
            setTitle(chapter.name);
            pasals = pasalDao.loadByColumn("id_bab", "" + chapter.id);
        }
        else {
            Pasal pasal = (Pasal) getIntent().getSerializableExtra("PASAL");
            setTitle(pasal.name);
            pasals = pasalDao.loadByColumn("_id", "" + pasal.id);
        }

        pasalList = (ListView) findViewById(R.id.listPasal);
        pasalList.setAdapter(new PasalAdapter(this, R.layout.read, pasals));
        pasalList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        for (int i = 0; i < pasals.size(); i++) {
            pasalList.setItemChecked(i, pasalDao.getBookmark("" + ((Pasal) pasals.get(i)).id) == 1);
        }
        pasalList.setOnItemClickListener(this);
    }

    /**
     * The list has already toggled the row's checked state when this runs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pasalDao.updateBookmark("" + ((Pasal) pasals.get(position)).id, pasalList.isItemChecked(position) ? 1 : 0);
    }
}
