/*
 * Serves a prebuilt SQLite file shipped in the app's assets instead of building a schema. onCreate
 * does nothing, and a version change deletes the file at the database path and copies the asset
 * over it. databaseExists tells whether that file can be opened, before any copy is made.
 */
package app.garneto;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static final int SCHEMA_VERSION = 3;
    private static final String DATABASE_NAME = "KUHP.db";
	private String dbPath;
    
    private static final String TAG = DatabaseHelper.class.getSimpleName();
    
    public Activity activity;
    
    public DatabaseHelper(Activity activity) {
    	super(activity, DATABASE_NAME, null, SCHEMA_VERSION);
    	this.activity = activity;
    	// This is the file SQLiteOpenHelper itself opens for DATABASE_NAME, so the copy replaces
    	// the helper's own database.
    	dbPath = activity.getDatabasePath(DATABASE_NAME).getPath();
    }
    
    public final boolean databaseExists() {
    	SQLiteDatabase db = null;
    	try {
    		// Opening read-only throws SQLiteException when the file is missing or unreadable. The
    		// exception is caught, and the method reports false.
    		db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
    	}
    	catch (SQLiteException ignore) {
    	}
    	
    	if (db != null) {
    		db.close();
    	}
    	
    	return db != null;
    }
    
    public final void copyDatabaseFromAssets() throws Exception {
		InputStream in = activity.getAssets().open(DATABASE_NAME);
		// The whole asset is read into memory first, then written in one call.
		byte[] buffer = AssetReader.readAll(in, AssetReader.BUFFER);
		
        OutputStream out = new FileOutputStream(dbPath);
        
		out.write(buffer);
		out.flush();
		out.close();
		in.close();
	}
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	recreateDatabase();
    }
    
    public final void recreateDatabase() {
    	try {
			new File(dbPath).delete();
			copyDatabaseFromAssets();
		}
		catch (IOException e) {
			Log.e(TAG, "Error copying database");
		}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
