/*
 * Shows the results for a search query in a list. The query comes from an ACTION_SEARCH intent and
 * is passed to DataSource.search. The results are shown through PasalAdapter, and a click goes to
 * PasalItemClickListener. If nothing matches, the list is hidden and a centred not-found message
 * is added; otherwise a toast reports the count. Any exception during lookup or setup is only
 * printed, so the screen stays as far as it was built.
 */
package com.dorsalin.activity;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;

import app.garneto.ActivityUtils;
import app.garneto.DataSource;
import app.garneto.PasalAdapter;
import app.garneto.PasalItemClickListener;

public class PencarianActivity extends ActivityUtils
{
    private PasalAdapter resultAdapter;

    private ListView resultList;

    /**
     * Raw list returned by DataSource.search; it stays null if the search throws.
     */
    private ArrayList results;

    private ActionBar actionBar;

    public PencarianActivity instance;

    /**
     * Stays null when the intent action is not ACTION_SEARCH, and is then passed to search
     * unchanged.
     */
    private String query;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        ActivityUtils.setupActivity(this);

        resultList = (ListView) findViewById(R.id.listPasal);

        Intent intent = getIntent();

        if (Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            query = intent.getStringExtra(SearchManager.QUERY);
            // The title is a fixed word followed by the query text.
            setTitle("Mencari " + query);
        }

        instance = this;

        try
        {
            DataSource ds = DataSource.getInstance(this);
            results = ds.search(query);

            resultList.setSelected(true);
            resultList.setOnItemClickListener(new PasalItemClickListener(this));
            resultAdapter = new PasalAdapter(this, R.layout.view2, results);
            resultList.setAdapter(resultAdapter);

            int count = results.size();
            if (count == 0)
            {
                resultList.setVisibility(View.GONE);
                // The container looked up by this id is cast to LinearLayout, and the message is
                // added after its existing children.
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.drawer_layout);
                TextView notFound = new TextView(this);

                ViewGroup.LayoutParams params
                        = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                notFound.setLayoutParams(params);
                notFound.setGravity(Gravity.CENTER);
                notFound.setPadding(5, 0, 5, 20);
                notFound.setText(R.string.dataNotFound);
                linearLayout.addView(notFound);
            }
            else
            {
                // The count comes first, then a space and the dataFound string; for example, 12
                // matches read "12 " followed by that text.
                Toast.makeText
                        (
                                getApplicationContext(),
                                count + " " + getResources().getString(R.string.dataFound),
                                Toast.LENGTH_SHORT
                        ).show();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the current results, which may be null before or after a failed search.
     */
    public static ArrayList getResults(PencarianActivity activity)
    {
        return activity.results;
    }
}
