/*
 * Runs the main screen: a six-entry navigation drawer, a content area that selectItem fills with a
 * search or chapter fragment, and an action bar whose search view is rewired each time the menu is
 * prepared. onCreate stores the app version in the "setting" preferences and shows the version
 * history when the stored value is missing or differs. It then builds the drawer items from two
 * resource arrays, selects entry 0 on a fresh start, and starts loading an ad. The static
 * currentPosition lets onResume reselect or re-highlight the last entry. The first back press sets
 * a flag and posts a ClearBackPressedTask; a second press while the flag is set finishes the
 * activity.
 */
package com.dorsalin.activity;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import com.dorsalin.kuhp.R;

import java.util.ArrayList;

import app.garneto.ActivityUtils;
import app.garneto.ActivityQueryListener;
import app.garneto.AdConfig;
import app.garneto.AdManager;
import app.garneto.AdRequest;
import app.garneto.AppState;
import app.garneto.BaseDrawerToggle;
import app.garneto.ChapterFragment;
import app.garneto.ClearBackPressedTask;
import app.garneto.DataSource;
import app.garneto.DrawerToggle;
import app.garneto.ListFragment;
import app.garneto.NavAdapter;
import app.garneto.NavItem;
import app.garneto.SearchFragment;
import app.garneto.SearchFragmentQueryListener;

public class MainActivity extends ActivityUtils
{
    private ActionBar mainActionBar;

    /**
     * appTitle keeps the activity label from creation; currentTitle follows every setTitle call.
     */
    private CharSequence appTitle, currentTitle;

    /**
     * Indexed by drawer position, so selectItem and onResume rely on it; onCreate reads indices 0
     * to 5, so the array needs at least six entries.
     */
    private String[] navTitles;

    private DrawerLayout drawerLayout;

    private NavAdapter navAdapter;

    private ArrayList<NavItem> navItems;

    private ListView drawerList;

    /**
     * Only valid inside onCreate, which recycles it once each NavItem has copied its resource id.
     */
    private TypedArray navIcons;

    private DrawerToggle drawerToggle;

    /**
     * Stays null when the activity is recreated from saved state, because onCreate only calls
     * selectItem on a fresh start.
     */
    private ListFragment currentFragment;

    private boolean backPressedOnce = false;

    /**
     * Static, so it is shared by every instance and outlives recreation of the activity within the
     * process.
     */
    private static int currentPosition = 0;

    /**
     * These static accessors hand the given activity's private state to code that holds a
     * MainActivity reference.
     */
    public static CharSequence getCurrentTitle(MainActivity activity)
    {
        return activity.currentTitle;
    }

    public static ActionBar getMainActionBar(MainActivity activity)
    {
        return activity.mainActionBar;
    }

    public static CharSequence getAppTitle(MainActivity activity)
    {
        return activity.appTitle;
    }

    public static ListFragment getCurrentFragment(MainActivity activity)
    {
        return activity.currentFragment;
    }

    /**
     * Resets the double-back flag that onBackPressed sets; the result is always false.
     */
    public static boolean clearBackPressed(MainActivity activity)
    {
        activity.backPressedOnce = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);
        setContentView(R.layout.head_fragment);

        SharedPreferences pref = getSharedPreferences("setting", Context.MODE_PRIVATE);
        String ver = pref.getString("version", null);
        // No stored version means a first run, and a stored version that differs means an update;
        // both branches save the current version and show the history.
        if (ver == null)
        {
            SharedPreferences.Editor edit = pref.edit();

            // commit writes synchronously, so the new version is on disk before the dialog
            // appears.
            edit.putString("version", AppState.getVersion(this));
            edit.commit();

            AppState.showHistoryVersion(this);
        }
        else if (!AppState.getVersion(this).equals(ver))
        {
            SharedPreferences.Editor edit = pref.edit();

            edit.putString("version", AppState.getVersion(this));
            edit.commit();

            AppState.showHistoryVersion(this);
        }

        mainActionBar = getActionBar();

        // Both titles start from the activity label; setTitle later changes only currentTitle.
        appTitle = currentTitle = getTitle();

        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);
        navItems = new ArrayList<NavItem>();

        // The add order defines drawer positions and must match the cases in selectItem: 0 and 1
        // build search fragments, 2 the chapter list, and 3 to 5 are actions.
        navItems.add(new NavItem(navTitles[0], navIcons.getResourceId(0, -1)));
        try
        {
            // The history entry's badge holds the bookmark count as text. If loading bookmarks
            // throws, the entry stays in place without a badge, so the positions still match.
            navItems.add(AppState.historyItem = new NavItem(navTitles[1], navIcons.getResourceId(1, -1), "" + DataSource.getInstance(this).getBookmarks().size()));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            navItems.add(AppState.historyItem = new NavItem(navTitles[1], navIcons.getResourceId(1, -1)));
        }
        navItems.add(new NavItem(navTitles[2], navIcons.getResourceId(2, -1)));
        navItems.add(new NavItem(navTitles[3], navIcons.getResourceId(3, -1)));
        navItems.add(new NavItem(navTitles[4], navIcons.getResourceId(4, -1)));
        navItems.add(new NavItem(navTitles[5], navIcons.getResourceId(5, -1)));

        // Safe here because the NavItems already hold plain resource ids; the TypedArray must not
        // be read after this.
        navIcons.recycle();

        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        navAdapter = new NavAdapter(getApplicationContext(), navItems);

        drawerList.setAdapter(navAdapter);

        mainActionBar.setDisplayHomeAsUpEnabled(true);

        drawerToggle = new DrawerToggle(this, this, drawerLayout);

        drawerLayout.setDrawerListener(drawerToggle);

        // On recreation nothing is selected here; onResume re-highlights currentPosition instead.
        if (savedInstance == null)
            selectItem(0);

        // adManager is an inherited field; the unit id must be set before loadAd is called.
        adManager = new AdManager(this);
        adManager.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adManager.loadAd(new AdRequest());
        adManager.loadConfig(new AdConfig.Builder().setSize(AdConfig.DEFAULT_SIZE).build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home button opens or closes the start drawer while the drawer indicator is enabled
        BaseDrawerToggle toggle = drawerToggle;
        boolean handled;
        // Only the home button is handled here, and only while the drawer indicator is enabled.
        if (item != null && item.getItemId() == android.R.id.home && toggle.drawerIndicatorEnabled)
        {
            View drawer = toggle.drawerLayout.findDrawerWithGravity(Gravity.START);
            // If a start drawer exists and DrawerLayout.ʼ returns true for it, it is closed;
            // otherwise the else branch opens one.
            if (drawer != null && DrawerLayout.ʼ(drawer))
            {
                DrawerLayout layout = toggle.drawerLayout;
                View startDrawer = layout.findDrawerWithGravity(Gravity.START);
                // The lookup is repeated, so with no start-gravity drawer in the layout, the else
                // branch throws instead of silently doing nothing.
                if (startDrawer == null)
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.ˋ());
                layout.closeDrawer(startDrawer);
            }
            else
            {
                DrawerLayout layout = toggle.drawerLayout;
                View startDrawer = layout.findDrawerWithGravity(Gravity.START);
                if (startDrawer == null)
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.ˋ());
                layout.openDrawer(startDrawer);
            }
            handled = true;
        }
        else
        {
            handled = false;
        }

        // A handled home press returns before the menu switch, so it never reaches the superclass.
        if (handled)
            return true;

        switch (item.getItemId())
        {
            case R.id.action_help:
                AppState.showHelp(this);
                return true;
            case R.id.action_about:
                AppState.showAbout(this);
                return true;
            case R.id.action_history_version:
                AppState.showHistoryVersion(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Whatever DrawerLayout.ʻ returns for the drawer list hides all four action items together
        // when true.
        boolean drawerOpen = DrawerLayout.ʻ(drawerList);

        menu.findItem(R.id.action_help).setVisible(!drawerOpen);
        menu.findItem(R.id.action_about).setVisible(!drawerOpen);
        menu.findItem(R.id.action_history_version).setVisible(!drawerOpen);
        menu.findItem(R.id.action_search).setVisible(!drawerOpen);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // The search view stays inside the current fragment only at position 0. Position 1 also
        // holds a SearchFragment, but it takes the else branch and gets the activity's searchable
        // info and ActivityQueryListener.
        if (currentPosition == 0 && currentFragment instanceof SearchFragment)
        {
            searchView.setSearchableInfo(null);
            searchView.setOnQueryTextListener(new SearchFragmentQueryListener(this));
        }
        else
        {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new ActivityQueryListener(this));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Positions 0 and 1 both build a SearchFragment and differ only in the static
     * SearchFragment.allPasals flag, which every SearchFragment shares.
     */
    public final void selectItem(int position)
    {
        // Stays null for the action entries 3 to 5 and for any position outside 0 to 5.
        ListFragment fragment = null;

        // This is set even for action entries 3 to 5, so onResume after returning from one of them
        // leaves the drawer untouched.
        currentPosition = position;
        switch (position)
        {
            case 0:
                fragment = new SearchFragment();
                // The flag is static, so setting it also changes any SearchFragment that is
                // already alive.
                SearchFragment.allPasals = true;
                break;
            case 1:
                fragment = new SearchFragment();
                SearchFragment.allPasals = false;
                break;
            case 2:
                fragment = new ChapterFragment();
                break;
            case 3:
                // Opens the store page for this app's own package.
                AppState.openStoreApp(this, getPackageName());
                break;
            case 4:
                AppState.showHelp(this);
                break;
            case 5:
                AppState.openStoreApp(this, "com.akhbarul.islami");
                break;
            default:
                break;
        }

        // Lets onPrepareOptionsMenu rewire the search view for the new currentPosition and
        // fragment.
        invalidateOptionsMenu();

        if (fragment != null)
        {
            fragmentManager.beginTransaction()
                    .replace(fragment)
                    .commit();

            currentFragment = fragment;
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);
            // Only reached for positions 0 to 2, so navTitles is always indexed within range here.
            setTitle(navTitles[position]);
            drawerLayout.closeDrawer(drawerList);
        }
        else
        {
            // Action entries and unknown positions only close the drawer and log; the title and
            // check state stay unchanged.
            drawerLayout.closeDrawer(drawerList);
            Log.e("MainActivity", "Tidak menggunakan Fragment");
        }
    }

    /**
     * Keeps currentTitle and the action bar title in step; mainActionBar must already be set
     * before this runs.
     */
    @Override
    public void setTitle(CharSequence title)
    {
        currentTitle = title;
        mainActionBar.setTitle(currentTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after state restore, so the drawer indicator matches whether the drawer is open or
        // closed.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Reload the drawer toggle's drawables for the new configuration
        BaseDrawerToggle toggle = drawerToggle;
        // A delegate, when present, supplies the theme's up indicator; otherwise the shared
        // implementation reads it from the activity.
        toggle.upIndicator = toggle.delegate != null
                ? toggle.delegate.getThemeUpIndicator()
                : BaseDrawerToggle.impl.getThemeUpIndicator(toggle.activity);
        // The drawer image is reloaded so resources for the new configuration are used, and
        // syncState then applies both drawables.
        toggle.drawerImage = toggle.activity.getResources().getDrawable(R.drawable.ic_drawer);
        toggle.syncState();
    }

    @Override
    public void onBackPressed()
    {
        // A second press while the flag is still set finishes the activity instead of showing the
        // toast again.
        if (backPressedOnce)
        {
            finish();
            return;
        }

        backPressedOnce = true;

        Toast.makeText(this, R.string.closeApp, Toast.LENGTH_SHORT).show();

        final Handler handler = new Handler();
        // The Handler binds to the calling thread's looper, so the task runs on the UI thread 2000
        // ms later.
        handler.postDelayed(new ClearBackPressedTask(this), 2000);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Position 1 is rebuilt on every resume, which creates a fresh SearchFragment with
        // allPasals false each time.
        if (currentPosition == 1)
            selectItem(currentPosition);
        else
        {
            // Positions 3 to 5 keep whatever title and check state they had.
            if (currentPosition == 3 || currentPosition == 4 || currentPosition == 5)
                return;

            // For positions 0 and 2, only the highlight, title and drawer state are restored; the
            // fragment itself is not replaced.
            drawerList.setItemChecked(currentPosition, true);
            drawerList.setSelection(currentPosition);
            setTitle(navTitles[currentPosition]);
            drawerLayout.closeDrawer(drawerList);
        }
    }

    /**
     * List positions equal navItems indices, so the clicked position goes straight to selectItem.
     */
    final class DrawerItemClickListener implements ListView.OnItemClickListener
    {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            selectItem(position);
        }
    }
}
