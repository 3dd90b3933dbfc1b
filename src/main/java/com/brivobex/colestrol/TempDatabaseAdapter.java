package com.brivobex.colestrol;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.Scanner;

public class TempDatabaseAdapter {

	private final Context context;
	private SQLiteDatabase db;

	public TempDatabaseAdapter(Context context) {
		this.context = context;
	}

	// Opens the app's database; the first time, it is filled from the shipped assets/food.sql.
	public TempDatabaseAdapter open() throws IOException {
		db = context.openOrCreateDatabase("food.db", Context.MODE_PRIVATE, null);
		// Version 0 means the script has not completed; version 1 is set only after every
		// statement ran, so if one throws, the transaction rolls back and the next open runs the
		// script again.
		if (db.getVersion() == 0) {
			// Splits at every ';' and the whitespace after it, so no statement may contain a ';'
			// of its own.
			Scanner sql = new Scanner(context.getAssets().open("food.sql"), "UTF-8").useDelimiter(";\\s*");
			db.beginTransaction();
			try {
				while (sql.hasNext()) {
					db.execSQL(sql.next());
				}
				db.setVersion(1);
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				sql.close();
			}
		}
		return this;
	}

	public void close() {
		db.close();
	}

	// sub-categories of a category: number, name
	public Cursor SubCategories(int category) {
		return db.rawQuery("SELECT number, name FROM subcat WHERE category = ? ORDER BY number",
				new String[] { String.valueOf(category) });
	}

	// foods of a sub-category: unit, id, subcat, name, size, cal
	public Cursor SubCat(int number) {
		return db.rawQuery("SELECT * FROM food WHERE subcat = ? ORDER BY id",
				new String[] { String.valueOf(number) });
	}

	// the food with this id: unit, id, subcat, name, size, cal
	public Cursor Food(int id) {
		return db.rawQuery("SELECT * FROM food WHERE id = ?", new String[] { String.valueOf(id) });
	}

	// the favourite foods: id, name
	public Cursor Fav() {
		return db.rawQuery("SELECT fav.id, food.name FROM fav JOIN food ON food.id = fav.id ORDER BY fav.id",
				null);
	}

	// the favourites list of this name, found only while it holds a food
	public Cursor FavList(String name) {
		return db.rawQuery("SELECT name FROM fav WHERE name = ?", new String[] { name });
	}
}
