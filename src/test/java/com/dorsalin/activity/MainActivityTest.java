/*
 * Robolectric tests that drive MainActivity and the screens it opens against the shipped database.
 * They cover the drawer entries, in-place filtering, the search screen, bookmarks and their badge,
 * the table of contents, menu dialogs, the double-back exit and the ad banner on connection loss.
 * Setup runs AsyncTasks inline and idles the main looper, so each test starts with the first list
 * loaded. The tests check row counts and names against the database's fixed content.
 */
package com.dorsalin.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dorsalin.kuhp.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.garneto.AppState;
import app.garneto.Chapter;
import app.garneto.DataSource;
import app.garneto.Pasal;
import app.garneto.ReadActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Runs AsyncTasks on the calling thread, so search results exist as soon as execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Drains posted work such as onPostExecute, so the first list is on screen.
        idle();
    }

    /**
     * Runs everything queued on the main looper; tests call it after any action that posts work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Simulates a drawer tap. In these tests, 1 is bookmarks, 2 is the table of contents, 3 and 5
     * are store pages and 4 is help.
     */
    private void tapDrawer(int position) {
        ((ListView) view(R.id.list_slidermenu)).performItemClick(null, position, position);
        idle();
    }

    /**
     * Calls both create and prepare, as the framework does, so visibility set in
     * onPrepareOptionsMenu is applied.
     */
    private Menu menu() {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * Reads the message of the most recently shown AlertDialog.
     */
    private static String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Pasal row(ListView list, int position) {
        return (Pasal) list.getAdapter().getItem(position);
    }

    private static Pasal row(ArrayList list, int position) {
        return (Pasal) list.get(position);
    }

    /**
     * Counts shown dialogs with historyText. ProgressDialogs from the search task are skipped,
     * because they are shown with a null message.
     */
    private int historyDialogs() {
        int shown = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof ProgressDialog)
                    && activity.getString(R.string.historyText).equals(shadowOf((AlertDialog) dialog).getMessage().toString()))
                shown++;
        }
        return shown;
    }

    @Test
    public void freshStartCopiesDatabaseListsDrawerAndEveryPasal() {
        // A first start must copy the database file into place.
        assertTrue(activity.getDatabasePath("KUHP.db").exists());
        // The version history dialog appears once on a fresh start.
        assertEquals(1, historyDialogs());
        ListView drawer = view(R.id.list_slidermenu);
        // There are six drawer entries. Entry 1's badge reads 0 while nothing is bookmarked.
        assertEquals(6, drawer.getAdapter().getCount());
        TextView badge = drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.counter);
        assertEquals("0", badge.getText().toString());
        ListView pasals = view(R.id.listPasal);
        // All seven pasals of the database are listed, the first being Pasal 1.
        assertEquals(7, pasals.getAdapter().getCount());
        assertEquals("Pasal 1", row(pasals, 0).name);

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("a second start of the same version shows no dialog", 1, historyDialogs());
    }

    @Test
    public void higherSchemaVersionCopiesDatabaseAgain() {
        // Edits a row and stamps the file with schema version 2, so only a fresh copy would bring
        // back the name Pasal 1.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("KUHP.db").getPath(), null, 0);
        db.execSQL("update PASAL set nama = 'old' where _id = 1");
        db.setVersion(2);
        db.close();

        // The first load lets the helper see the changed version. The assertion then expects the
        // recopied row.
        DataSource.pasalDao(activity).load();
        assertEquals("Pasal 1", row(DataSource.pasalDao(activity).load(), 0).name);
    }

    @Test
    public void tappedPasalOpensInReadActivity() {
        ((ListView) view(R.id.listPasal)).performItemClick(null, 1, 0);

        // Row 1 is Pasal 2; the click must start ReadActivity with it as the PASAL extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        // Started with the captured intent, ReadActivity lists only that one pasal.
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        assertEquals("Pasal 2", read.getTitle().toString());
        ListView list = read.findViewById(R.id.listPasal);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Pasal 2", row(list, 0).name);

        read.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue("the home button goes back", read.isFinishing());
    }

    @Test
    public void typedTextFiltersListInPlace() {
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // Submit false fires only onQueryTextChange, which filters the shown list in place.
        search.setQuery("pencurian", false);
        idle();
        ListView pasals = view(R.id.listPasal);
        assertEquals(1, pasals.getAdapter().getCount());
        // "pencurian" matches a single pasal, Pasal 362.
        assertEquals("Pasal 362", row(pasals, 0).name);

        // A query with no match hides the list and shows notFoundTxt instead.
        search.setQuery("tidak ada", false);
        idle();
        assertEquals(View.GONE, pasals.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.notFoundTxt).getVisibility());
    }

    @Test
    public void bookmarksListClearsAndBadgeFollows() {
        // Bookmarks ids 1 and 4 through the DAO before the bookmarks entry is opened.
        DataSource.pasalDao(activity).updateBookmark("1", 1);
        DataSource.pasalDao(activity).updateBookmark("4", 1);
        tapDrawer(1);

        ListView pasals = view(R.id.listPasal);
        assertEquals(2, pasals.getAdapter().getCount());
        // Id 4 is Pasal 10, listed second after Pasal 1.
        assertEquals("Pasal 10", row(pasals, 1).name);
        ListView clear = view(R.id.listClear);
        // The clear row shows while bookmarks are listed.
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing unbookmarks every listed pasal and reloads the now empty list.
        clear.performItemClick(null, 0, 0);
        idle();
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.notFoundTxt).getVisibility());
        assertTrue(DataSource.getInstance(activity).getBookmarks().isEmpty());
        ListView drawer = view(R.id.list_slidermenu);
        TextView badge = drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.counter);
        // The badge drops back to 0 after clearing.
        assertEquals("0", badge.getText().toString());
    }

    @Test
    public void tableOfContentsOpensChapter() {
        tapDrawer(2);
        ExpandableListView contents = view(R.id.expandle);
        // The table of contents has two books; group 1 holds two chapters.
        assertEquals(2, contents.getExpandableListAdapter().getGroupCount());
        assertEquals("Buku Kedua - Kejahatan", contents.getExpandableListAdapter().getGroup(1));
        assertEquals(2, contents.getExpandableListAdapter().getChildrenCount(1));

        contents.expandGroup(1);
        // Converts group 1, child 0 into a flat list position before clicking, since flat
        // positions count expanded children.
        contents.performItemClick(null, contents.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        Chapter chapter = (Chapter) shadowOf(activity).getNextStartedActivity().getSerializableExtra("BAB");
        // The first chapter of the second book has id 3.
        assertEquals(3, chapter.id);
        // Opening a chapter uses the next_view_in transition.
        assertEquals(R.anim.next_view_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void readActivityShowsChapterAndSetsAndClearsBookmark() {
        // Shows the bookmarks entry first, so the later resume lets the test check the updated
        // bookmark list.
        tapDrawer(1);
        // Index 2 of the chapter list is the chapter holding Pasal 338 and Pasal 340.
        Chapter chapter = (Chapter) DataSource.chapterLoader(activity).load().get(2);
        Intent intent = new Intent(activity, ReadActivity.class).putExtra("BAB", chapter);
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
        assertEquals(chapter.name, read.getTitle().toString());
        ListView list = read.findViewById(R.id.listPasal);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pasal 340", row(list, 1).name);

        // The tap checks row 0 and bookmarks it, and the drawer badge count rises to 1.
        list.performItemClick(null, 0, 0);
        assertTrue(list.isItemChecked(0));
        assertEquals("1", AppState.historyItem.count);
        // Pausing and resuming MainActivity reloads its bookmark list, which now holds only Pasal
        // 338.
        controller.pause().resume();
        idle();
        ListView bookmarks = view(R.id.listPasal);
        assertEquals(1, bookmarks.getAdapter().getCount());
        assertEquals("Pasal 338", row(bookmarks, 0).name);

        // A second tap unchecks the row and clears the bookmark of id 5, Pasal 338.
        list.performItemClick(null, 0, 0);
        assertEquals(0, DataSource.pasalDao(activity).getBookmark("5"));
        assertEquals("0", AppState.historyItem.count);
    }

    @Test
    public void submittedQueryOpensSearchScreen() {
        tapDrawer(2);
        SearchView search = (SearchView) menu().findItem(R.id.action_search).getActionView();
        // Submit true fires onQueryTextSubmit, which starts an ACTION_SEARCH intent.
        search.setQuery("nyawa", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());

        PencarianActivity found = Robolectric.buildActivity(PencarianActivity.class, intent).setup().get();
        // The title and a toast report the query and its match count: two pasals for "nyawa".
        assertEquals("Mencari nyawa", found.getTitle().toString());
        ListView list = found.findViewById(R.id.listPasal);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2 data ditemukan", ShadowToast.getTextOfLatestToast());

        // Row 1 of the results opens Pasal 340 in ReadActivity.
        list.performItemClick(null, 1, 0);
        Pasal pasal = (Pasal) shadowOf(found).getNextStartedActivity().getSerializableExtra("PASAL");
        assertEquals("Pasal 340", pasal.name);
    }

    @Test
    public void searchScreenWithoutMatchShowsMessage() {
        // An ACTION_SEARCH intent with no component, handed directly to the search screen.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "tidak ada");
        PencarianActivity found = Robolectric.buildActivity(PencarianActivity.class, intent).setup().get();
        assertEquals(View.GONE, found.findViewById(R.id.listPasal).getVisibility());
        LinearLayout root = found.findViewById(R.id.drawer_layout);
        // The not-found message is the last child of the root layout.
        TextView message = (TextView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(found.getString(R.string.dataNotFound), message.getText().toString());
    }

    @Test
    public void homeButtonOpensAndClosesDrawer() {
        // Home opens the drawer, shows the app title "KUHP" and hides the help item.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, view(R.id.list_slidermenu).getVisibility());
        assertEquals("KUHP", activity.getActionBar().getTitle().toString());
        assertFalse(menu().findItem(R.id.action_help).isVisible());

        // Home again closes the drawer, restores the entry title "Semua Pasal" and shows the
        // action items again.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.GONE, view(R.id.list_slidermenu).getVisibility());
        assertEquals("Semua Pasal", activity.getActionBar().getTitle().toString());
        assertTrue(menu().findItem(R.id.action_help).isVisible());
    }

    @Test
    public void menuItemsShowTheirDialogs() {
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(activity.getString(R.string.helpText), lastDialogMessage());
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // The about text ends with the app's versionName, 1.0 in the test build.
        assertTrue(lastDialogMessage().endsWith("1.0"));
        shadowOf(activity).clickMenuItem(R.id.action_history_version);
        assertEquals(activity.getString(R.string.historyText), lastDialogMessage());
    }

    @Test
    public void drawerActionEntriesOpenStorePagesAndHelp() {
        // Entry 3 opens this app's store page and entry 5 another app's; entry 4 shows help.
        tapDrawer(3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("id=com.dorsalin.kuhp"));
        tapDrawer(5);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=com.akhbarul.islami"));
        tapDrawer(4);
        assertEquals(activity.getString(R.string.helpText), lastDialogMessage());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.closeApp), ShadowToast.getTextOfLatestToast());
        // Waiting just over two seconds lets the reset run, so the next press only shows the toast
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // A press within two seconds of the last one finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lostConnectionHidesBanner() {
        // With the default connected network, the broadcast leaves the banner visible.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, view(R.id.layoutBanner).getVisibility());

        // A null active network makes NetworkUtils.getStatus return 0, after which the banner is
        // hidden.
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, view(R.id.layoutBanner).getVisibility());
    }
}
