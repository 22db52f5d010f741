/*
 * Reads and updates pasals in PASAL, each joined to its chapter in BAB and that chapter's book in
 * BUKU, so every Pasal carries its Chapter and Book. The four list queries share one select list
 * and one row-to-object loop and differ only in their extra filter: none, bookmarked, one column
 * equal to a value, or a substring match. Every method opens its own database from the helper and
 * closes it in finally. updateBookmark also moves the shared bookmark count in AppState.
 */
package app.garneto;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class PasalDao implements Loader<Pasal> {
	public DatabaseHelper dbHelper;
	
	public PasalDao(DatabaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	@Override
	public final ArrayList load() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			// Column positions are fixed by the select list: 0-3 are the pasal's _id, nama, isi
			// and bookmark, 4-5 the book's _id and nama, 6-7 the chapter's _id and nama. The loop
			// reads by these indexes, so reordering columns means changing both.
			Cursor cursor = db.rawQuery(
				String.format("select p.%1$s, p.%2$s, p.%3$s, p.%4$s, b.%1$s, b.%2$s, bab.%1$s, bab.%2$s from %7$s p, %8$s b, %9$s bab " +
					"where p.%5$s = bab.%1$s and bab.%6$s = b.%1$s order by p.%1$s asc", 
				"_id", 
				"nama",
				"isi",
				"bookmark",
				"id_bab",
				"id_buku",
				"PASAL",
				"BUKU",
				"BAB"),
				null);
			
			// Because of the inner join, a pasal whose chapter or book row is missing is not
			// returned.
			ArrayList pasals = new ArrayList();
			if (cursor.moveToFirst()) {
				Book book;
				Chapter chapter;
				Pasal pasal;
				do {
					book = new Book (
						cursor.getInt(4),
						cursor.getString(5)
					);
					chapter = new Chapter (
						cursor.getInt(6),
						cursor.getString(7),
						book
					);
					// Pasal takes the chapter between its id and its name, not in column order.
					pasal = new Pasal (
						cursor.getInt(0),
						chapter,
						cursor.getString(1),
						cursor.getString(2),
						cursor.getInt(3)
					);
					
					pasals.add(pasal);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return pasals;
		}
		finally {
			db.close();
		}
	}
	
	/**
	 * Sets the flag on one pasal and moves the drawer badge, AppState.historyItem.count, by one: 0 decrements it
	 * and any other value increments it. The count moves even when the stored flag was already
	 * equal, so pass only a value that changes it.
	 */
	public final void updateBookmark(String id, int bookmark) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("bookmark", bookmark);
			
			// If no row matches the id, the table is left unchanged, but the count below still
			// moves.
			db.update("PASAL", values, "_id=?", new String[]{ id });
			
			// Keep the cached bookmark count in step with the table
			if (bookmark == 0) {
				// If the cached count is not a number, parseInt throws after the row has already
				// been written.
				int count = Integer.parseInt(AppState.historyItem.count) - 1;
				AppState.historyItem.count = String.valueOf(count);
			}
			else {
				int count = Integer.parseInt(AppState.historyItem.count) + 1;
				AppState.historyItem.count = String.valueOf(count);
			}
		}
		finally {
			db.close();
		}
	}
	
	public final ArrayList loadBookmarked() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			// Same query as load plus a bookmark filter bound to "1", so only pasals whose flag
			// equals 1 are listed.
			Cursor cursor = db.rawQuery(
				String.format("select p.%1$s, p.%2$s, p.%3$s, p.%4$s, b.%1$s, b.%2$s, bab.%1$s, bab.%2$s from %7$s p, %8$s b, %9$s bab " +
					"where p.%5$s = bab.%1$s and bab.%6$s = b.%1$s and p.%4$s = ? order by p.%1$s asc", 
				"_id", 
				"nama",
				"isi",
				"bookmark",
				"id_bab",
				"id_buku",
				"PASAL",
				"BUKU",
				"BAB"),
				new String[]{ "1" });
			
			ArrayList pasals = new ArrayList();
			if (cursor.moveToFirst()) {
				Book book;
				Chapter chapter;
				Pasal pasal;
				do {
					book = new Book (
						cursor.getInt(4),
						cursor.getString(5)
					);
					chapter = new Chapter (
						cursor.getInt(6),
						cursor.getString(7),
						book
					);
					pasal = new Pasal (
						cursor.getInt(0),
						chapter,
						cursor.getString(1),
						cursor.getString(2),
						cursor.getInt(3)
					);
					
					pasals.add(pasal);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return pasals;
		}
		finally {
			db.close();
		}
	}
	
	public final ArrayList loadByColumn(String column, String value) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(
				String.format("select p.%1$s, p.%2$s, p.%3$s, p.%4$s, b.%1$s, b.%2$s, bab.%1$s, bab.%2$s from %7$s p, %8$s b, %9$s bab " +
					"where p.%5$s = bab.%1$s and bab.%6$s = b.%1$s and p.%10$s = ? order by p.%1$s asc", 
				"_id", 
				"nama",
				"isi",
				"bookmark",
				"id_bab",
				"id_buku",
				"PASAL",
				"BUKU",
				"BAB",
				column),
				new String[]{ value });
			
			ArrayList pasals = new ArrayList();
			if (cursor.moveToFirst()) {
				Book book;
				Chapter chapter;
				Pasal pasal;
				do {
					book = new Book (
						cursor.getInt(4),
						cursor.getString(5)
					);
					chapter = new Chapter (
						cursor.getInt(6),
						cursor.getString(7),
						book
					);
					pasal = new Pasal (
						cursor.getInt(0),
						chapter,
						cursor.getString(1),
						cursor.getString(2),
						cursor.getInt(3)
					);
					
					pasals.add(pasal);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return pasals;
		}
		finally {
			db.close();
		}
	}
	
	public final int getBookmark(String id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(
				String.format("select %1$s from %2$s where %3$s = ?", 
				"bookmark", 
				"PASAL",
				"_id"),
				new String[] { id });
			
			// An unknown id yields no row and returns 0, the same as an unbookmarked pasal.
			if (cursor.moveToFirst()) {
				int bookmark = cursor.getInt(0);
				cursor.close();
				return bookmark;
			}
			
			cursor.close();
			return 0;
		}
		finally {
			db.close();
		}
	}
	
	public final ArrayList search(String query) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery(
				String.format("select p.%1$s, p.%2$s, p.%3$s, p.%4$s, b.%1$s, b.%2$s, bab.%1$s, bab.%2$s from %7$s p, %8$s b, %9$s bab " +
					"where p.%5$s = bab.%1$s and bab.%6$s = b.%1$s and (p.%2$s like ? or p.%3$s like ? or b.%2$s like ? or bab.%2$s like ? ) order by p.%1$s asc", 
				"_id", 
				"nama",
				"isi",
				"bookmark",
				"id_bab",
				"id_buku",
				"PASAL",
				"BUKU",
				"BAB"),
				new String[] { "%"+query+"%", "%"+query+"%", "%"+query+"%", "%"+query+"%" });
			
			ArrayList pasals = new ArrayList();
			if (cursor.moveToFirst()) {
				Book book;
				Chapter chapter;
				Pasal pasal;
				do {
					book = new Book (
						cursor.getInt(4),
						cursor.getString(5)
					);
					chapter = new Chapter (
						cursor.getInt(6),
						cursor.getString(7),
						book
					);
					pasal = new Pasal (
						cursor.getInt(0),
						chapter,
						cursor.getString(1),
						cursor.getString(2),
						cursor.getInt(3)
					);
					
					pasals.add(pasal);
				} while (cursor.moveToNext());
			}
			cursor.close();
			
			return pasals;
		}
		finally {
			db.close();
		}
	}
}
