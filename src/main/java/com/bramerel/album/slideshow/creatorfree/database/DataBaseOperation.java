/*
 * Wraps the SQLite file album.db, which has two tables: folder rows (autoincrement id, name, type,
 * audio path) and image rows that tie a path to a folder_id. Each method opens its own connection
 * through Helper, runs one query or one batch of inserts and closes it again. No connection
 * outlives a call, and callers only pass a Context.
 */
package com.bramerel.album.slideshow.creatorfree.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums ("folders") and their image paths, kept in SQLite. Every call opens the database and
 * closes it again.
 */
public class DataBaseOperation {

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, "album.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// image.folder_id has no foreign key to folder.id, so delete has to remove the images
			// itself.
			db.execSQL("CREATE TABLE folder (id INTEGER PRIMARY KEY AUTOINCREMENT, fname TEXT, type TEXT, audio TEXT)");
			db.execSQL("CREATE TABLE image (folder_id INTEGER, path TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version 1 is the only schema, so there is nothing to upgrade.
		}
	}

	/** Stores a new album and returns its id. */
	public long insertfol(String name, String type, String audioPath, Context context) {
		SQLiteDatabase db = new Helper(context).getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("fname", name);
		values.put("type", type);
		values.put("audio", audioPath);
		// SQLiteDatabase.insert returns -1 when the row cannot be written, so callers get -1
		// rather than an exception.
		long id = db.insert("folder", null, values);
		db.close();
		return id;
	}

	public ArrayList<FolderVo> selectfol(String type, Context context) {
		SQLiteDatabase db = new Helper(context).getReadableDatabase();
		// Only rows of the given type come back, and ORDER BY id keeps them in insertion order.
		Cursor c = db.rawQuery("SELECT id, fname, type, audio FROM folder WHERE type = ? ORDER BY id", new String[] {type});
		ArrayList<FolderVo> folders = new ArrayList<FolderVo>();
		while (c.moveToNext()) {
			folders.add(new FolderVo(c.getInt(0), c.getString(1), c.getString(2), c.getString(3)));
		}
		c.close();
		db.close();
		return folders;
	}

	/** Deletes the album and the images stored under it. */
	public void delete(long id, Context context) {
		SQLiteDatabase db = new Helper(context).getWritableDatabase();
		String[] args = {String.valueOf(id)};
		// The images go first and the folder row second; both use the same id argument.
		db.delete("image", "folder_id = ?", args);
		db.delete("folder", "id = ?", args);
		db.close();
	}

	/** The album's image paths, in the order they were stored. */
	public List<String> selectdata(int folderId, Context context) {
		SQLiteDatabase db = new Helper(context).getReadableDatabase();
		Cursor c = db.rawQuery("SELECT path FROM image WHERE folder_id = ? ORDER BY rowid", new String[] {String.valueOf(folderId)});
		List<String> paths = new ArrayList<String>();
		while (c.moveToNext()) {
			paths.add(c.getString(0));
		}
		c.close();
		db.close();
		return paths;
	}

	public void insertdata(int folderId, List<String> paths, Context context) {
		SQLiteDatabase db = new Helper(context).getWritableDatabase();
		for (String path : paths) {
			ContentValues values = new ContentValues();
			values.put("folder_id", folderId);
			values.put("path", path);
			// Each path is a separate insert with no transaction, so a failure partway keeps the
			// rows already written. An empty list inserts nothing, and a duplicate path is stored
			// twice.
			db.insert("image", null, values);
		}
		db.close();
	}
}
