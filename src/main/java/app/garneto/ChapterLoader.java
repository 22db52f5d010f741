/*
 * Builds every chapter from one join of BAB with BUKU, creating a fresh Book object for each row.
 * It closes the database it opened.
 */
package app.garneto;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Loads every BAB row with the BUKU row it belongs to, in id order.
 */
public final class ChapterLoader implements Loader<Chapter> {
    /**
     * Column order matters: load reads chapter id and name at 0 and 1, and book id and name at 2
     * and 3.
     */
    private String queryAllSql = "select bab._id, bab.nama, b._id, b.nama from BAB bab, BUKU b where bab.id_buku = b._id order by bab._id asc";
    private DatabaseHelper dbHelper;

    public ChapterLoader(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public final ArrayList load() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery(queryAllSql, null);
            ArrayList chapters = new ArrayList();
            while (cursor.moveToNext()) {
                Book book = new Book(cursor.getInt(2), cursor.getString(3));
                chapters.add(new Chapter(cursor.getInt(0), cursor.getString(1), book));
            }
            cursor.close();
            return chapters;
        }
        finally {
            db.close();
        }
    }
}
