/*
 * Reads every row of the BUKU table, ordered by _id, into Book objects built from the first two
 * columns. Each load opens the database through the helper and closes it in finally.
 */
package app.garneto;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class BookLoader implements Loader<Book> {
	private String queryAllSql = String.format("select * from %1$s order by %2$s asc", "BUKU", "_id");
	private String queryByIdSql = String.format("select * from %1$s where %2$s = ? order by %2$s asc", "BUKU", "_id");
	private DatabaseHelper dbHelper;
	
	public BookLoader(DatabaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	@Override
	public final ArrayList load() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(queryAllSql, null);
			
			ArrayList books = new ArrayList();
			// moveToFirst is false on an empty table, so an empty list comes back without any Book
			// being built.
			if (cursor.moveToFirst()) {
				Book book;
				do {
					book = new Book (
						cursor.getInt(0),
						cursor.getString(1)
					);
					
					books.add(book);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return books;
		}
		finally {
			db.close();
		}
	}
}
