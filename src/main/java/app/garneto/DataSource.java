/*
 * Each static accessor builds a new DatabaseHelper and DataSource, so nothing is cached between
 * calls and the existence check runs every time. The loaders and PasalDao of one instance share
 * its helper.
 */
package app.garneto;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Hands out the loaders of the shipped database. The database is copied from the assets before
 * its first use.
 */
public final class DataSource {
    private DatabaseHelper dbHelper;
    private PasalDao pasalDao;

    private DataSource(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
        this.pasalDao = new PasalDao(dbHelper);
    }

    public static DataSource getInstance(Activity activity) {
        DatabaseHelper dbHelper = new DatabaseHelper(activity);
        // Copies only when the file is absent. A failed copy is printed, and the DataSource is
        // still returned.
        if (!dbHelper.databaseExists()) {
            try {
                dbHelper.copyDatabaseFromAssets();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new DataSource(dbHelper);
    }

    public static BookLoader bookLoader(Activity activity) {
        return new BookLoader(getInstance(activity).dbHelper);
    }

    public static ChapterLoader chapterLoader(Activity activity) {
        return new ChapterLoader(getInstance(activity).dbHelper);
    }

    public static PasalDao pasalDao(Activity activity) {
        return getInstance(activity).pasalDao;
    }

    /**
     * Instance methods go through the same PasalDao that the static pasalDao hands out.
     */
    public final ArrayList getBookmarks() {
        return pasalDao.loadBookmarked();
    }

    public final ArrayList search(String query) {
        return pasalDao.search(query);
    }
}
