/*
 * Opens SQLite databases by file name and caches the open handles. A database file that does not
 * exist yet is created and filled by running the statements of the matching .sql asset.
 * initManager must run before getManager, which otherwise returns null.
 */
package com.lorvelix.fit.supportlib.plandbinfo.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.common.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 打开assets中的数据库: 第一次打开时按 assets/databases/库名.sql 建库
 */
public class AssetsDatabaseManager {

	private static AssetsDatabaseManager instance;

	private final Context context;

	private final Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private AssetsDatabaseManager(Context context) {
		// Keeps the application context when one is available, so the singleton does not hold on
		// to an activity.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized void initManager(Context context) {
		if (instance == null) {
			instance = new AssetsDatabaseManager(context);
		}
	}

	public static AssetsDatabaseManager getManager() {
		return instance;
	}

	public synchronized SQLiteDatabase getDatabase(String dbFile) {
		SQLiteDatabase db = databases.get(dbFile);
		// A cached handle that was closed elsewhere is reopened rather than returned.
		if (db != null && db.isOpen()) return db;
		File file = context.getDatabasePath(dbFile);
		boolean exists = file.exists();
		file.getParentFile().mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (!exists) {
			db.beginTransaction();
			try {
				// Every ".db" in the name becomes ".sql", so "plan.db" reads
				// assets/databases/plan.sql.
				InputStream in = context.getAssets().open("databases/" + dbFile.replace(".db", ".sql"));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
				in.close();
				// Splits on a semicolon followed by optional whitespace and a newline, so each
				// statement must end its line with ";"; blank pieces are skipped.
				for (String sql : out.toString("UTF-8").split(";\\s*\n")) {
					if (sql.trim().length() > 0) db.execSQL(sql);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				// On a failed read or statement the transaction ends unsuccessful and is rolled
				// back. The error is only logged, and the handle is still cached and returned.
				LogUtils.e(e);
			} finally {
				db.endTransaction();
			}
		}
		databases.put(dbFile, db);
		return db;
	}
}
