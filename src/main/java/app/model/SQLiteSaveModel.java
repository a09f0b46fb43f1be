/*
 * Keeps one JSON string in a single-column SQLite table and reads it back. Each public method
 * opens the shared static database handle through connectTables, which also creates the table,
 * then runs its statement and closes the handle. The no-argument checkIsHasRecord needs that
 * handle already open, as it is inside save.
 */
package app.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteSaveModel {
	static String Database = "savemodel";
	static String TABLE = "savemodel";
	static SQLiteDatabase database;
	/**
	 * Returned by getSaveModels when the table has no row.
	 */
	public static String KHONGCO_dulieu_savemodels = "0";

	public static String getSaveModels(final Context ctx) {

		String kq;
		connectTables(ctx);

		Cursor cur = database.rawQuery("Select * from " + TABLE, null);
		if (cur.moveToFirst()) {
			kq = cur.getString(0);
		} else {
			kq = KHONGCO_dulieu_savemodels;
		}
		cur.close();
		database.close();
		return kq;
	}

	public static boolean checkIsHasRecord(final Context ctx) {
		boolean check = false;
		connectTables(ctx);

		Cursor cur = database.rawQuery("Select * from " + TABLE, null);
		if (cur.moveToFirst()) {
			check = true;
		}
		cur.close();
		database.close();
		return check;
	}

	static void connectTables(Context ctx) {
		database = ctx
				.openOrCreateDatabase(
						Database,
						SQLiteDatabase.CREATE_IF_NECESSARY,
						null);

		String sqlCode = "CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (data NVARCHAR(" + 3000 + ") )";
		database.execSQL(sqlCode);

	}

	/**
	 * Leaves the database open for the caller to use and close.
	 */
	static boolean checkIsHasRecord() {
		boolean check = false;
		Cursor cur = database.rawQuery("Select * from " + TABLE, null);
		if (cur.moveToFirst()) {
			check = true;
		}
		cur.close();
		return check;
	}

	public static void save(Context ctx, String _data) {
		connectTables(ctx);
		String sqlCode;

		// Choosing between update and insert keeps the table at one row.
		if (checkIsHasRecord()) {
			sqlCode = "Update " + TABLE + " Set data = ?";
		} else {
			sqlCode = "Insert into " + TABLE + " Values (?)";
		}
		// The data is bound as a parameter, so quotes in the JSON need no escaping.
		database.execSQL(sqlCode, new Object[] { _data });
		database.close();
	}

	public static void deleteSaveModel(Context ctx) {
		connectTables(ctx);
		String sqlCode = "Delete from " + TABLE;
		database.execSQL(sqlCode);
		database.close();
	}

	// replace ' bằng ''
	public static String formatInputSQL(String input) {
		// Strings without a quote come back unchanged; "it's" becomes "it''s".
		if (input.contains("'")) {
			String formatName = new String();
			for (char c : input.toCharArray()) {
				if (c == '\'') {
					formatName = formatName + "'";
				}
				formatName = formatName + c;
			}
			input = formatName;
		}
		return input;
	}
}
