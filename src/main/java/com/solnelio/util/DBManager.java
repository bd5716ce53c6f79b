/*
 * Process-wide singleton over DBHelper; initializeInstance must be called before getInstance.
 * openDatabase and closeDatabase keep a reference count, so the shared database closes only when
 * the last user releases it. The region queries run raw SQL, map each row into AreaData according
 * to its level, then close the cursor and release their count. The info-table helpers run write
 * statements, some inside a transaction.
 */
package com.solnelio.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DBManager {

	private DBHelper helper;
	private SQLiteDatabase db;
	/**
	 * Number of openDatabase calls not yet matched by closeDatabase.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();
	private static DBManager instance;

	private DBManager(Context context) {
		if (helper==null) {
			this.helper = new DBHelper(context);
			// Opened eagerly here without counting; getWritableDatabase returns this same instance
			// while it stays open.
			this.db =helper.getWritableDatabase();
		}
	}

	/**
	 * Later calls are ignored, including ones with a different context.
	 */
	public static synchronized void initializeInstance(Context context) {
		if (instance == null) {
			instance = new DBManager(context);
		}
	}

	public static synchronized DBManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DBManager.class.getSimpleName() +
					" is not initialized, call initializeInstance(..) method first.");
		}
		return instance;
	}

	public synchronized SQLiteDatabase openDatabase() {
		// For example, open, open gives 2; close gives 1 and the database stays open; a second
		// close gives 0 and closes it.
		if(mOpenCounter.incrementAndGet() == 1) {
			// Opening new database
			db=helper.getWritableDatabase();
		}
		return db;
	}

	public synchronized void closeDatabase() {
		if(mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			db.close();

		}
	}

	/*
	 * 在事务中执行消息携带的SQL语句
	 */

	private Handler chatingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be a SQL String; the statement runs in a transaction on this handler's
			// thread.
			SQLiteDatabase db = DBManager.getInstance().openDatabase();
			db.beginTransaction();
			try {
				String sql = (String) msg.obj;
				ExecSQL(sql, db);
				// ExecSQL catches its own exceptions, so this is reached even when the statement
				// fails.
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
				DBManager.getInstance().closeDatabase();
			}
		}
	};

	/**
	 * Does not remove the row; it sets memberid to 'undefined' on the row whose _id matches,
	 * binding id as a parameter.
	 */
	public void delData(String id) {
		SQLiteDatabase db = DBManager.getInstance().openDatabase();
		db.beginTransaction();
		try {
			String sql = "UPDATE info SET memberid = 'undefined' WHERE _id =?";
			ExecSQL(sql, new Object[]{id}, db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			DBManager.getInstance().closeDatabase();
		}
	}

	/**
	 * Runs without a transaction; errors are printed and swallowed by ExecSQL.
	 */
	public void clearData() {
		SQLiteDatabase db = DBManager.getInstance().openDatabase();
		String sql = "DELETE FROM info";
		ExecSQL(sql, db);
		DBManager.getInstance().closeDatabase();
	}

	public List<AreaData> getProvinceList() {
		String sql = "SELECT * FROM base_china_province";
		return ExecSQLForDBChinaData(sql,0);
	}

	public ArrayList<AreaData> getCityList() {
		String sql = "SELECT * FROM base_china_city";
		return ExecSQLForDBChinaData(sql,1);
	}
	public ArrayList<AreaData> getCityList(String id) {
		String sql = "SELECT * FROM base_china_city WHERE province_id=?";
		// A null id leaves the ? unbound, which SQLite treats as NULL, so no rows match.
		return ExecSQLForDBChinaData(sql, 1, id == null ? null : new String[]{id});
	}
	public ArrayList<AreaData> getDistrictList() {
		String sql = "SELECT * FROM base_china_district";
		return ExecSQLForDBChinaData(sql,2);
	}
	public ArrayList<AreaData> getDistrictList(String id) {
		String sql = "SELECT * FROM base_china_district WHERE city_id=?";
		return ExecSQLForDBChinaData(sql,2, id == null ? null : new String[]{id});
	}
	public ArrayList<AreaData> getTownList() {
		String sql = "SELECT * FROM base_china_town";
		return ExecSQLForDBChinaData(sql,3);
	}

	/**
	 * type chooses the mapping: 0 copies id into id and province_id; 1 takes province_id from its
	 * column and id into id and district_id; 2 takes city_id and copies id into id and
	 * district_id; 3 uses _id as both id and street_id. Name and times are read for every type.
	 */
	private ArrayList<AreaData> ExecSQLForDBChinaData(String sql,int type, String... args) {
		ArrayList<AreaData> infodetail = new ArrayList<AreaData>();
		Cursor cursor = ExecSQLForCursor(sql, args);
		while (cursor.moveToNext()) {
			AreaData data= new AreaData();
			if (type == 0) {
				data.province_id = cursor.getString(cursor.getColumnIndex("id"));
				data.id = cursor.getString(cursor.getColumnIndex("id"));
			}
			if (type == 1) {
				data.province_id = cursor.getString(cursor.getColumnIndex("province_id"));
				data.id = cursor.getString(cursor.getColumnIndex("id"));
				data.district_id = cursor.getString(cursor.getColumnIndex("id"));
			}
			if (type == 2) {
				data.city_id = cursor.getString(cursor.getColumnIndex("city_id"));
				data.id = cursor.getString(cursor.getColumnIndex("id"));
				data.district_id = cursor.getString(cursor.getColumnIndex("id"));
			}
			if (type == 3) {
				data.district_id = cursor.getString(cursor.getColumnIndex("district_id"));
				data.street_id = cursor.getString(cursor.getColumnIndex("_id"));
				data.id = cursor.getString(cursor.getColumnIndex("_id"));
			}
			data.create_time = cursor.getString(cursor.getColumnIndex("create_time"));
			data.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
			data.name = cursor.getString(cursor.getColumnIndex("name"));
			infodetail.add(data);
		}
		// Releases the count taken by ExecSQLForCursor; these two calls must stay paired.
		cursor.close();
		DBManager.getInstance().closeDatabase();
		return infodetail;
	}

	private void ExecSQL(String sql, SQLiteDatabase db) {
		try {
			db.execSQL(sql);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ExecSQL(String sql, Object[] bindArgs, SQLiteDatabase db) {
		try {
			db.execSQL(sql, bindArgs);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a database reference without releasing it; the caller must close the cursor and call
	 * closeDatabase.
	 */
	private Cursor ExecSQLForCursor(String sql, String... args) {
		SQLiteDatabase db = DBManager.getInstance().openDatabase();
		Cursor c = db.rawQuery(sql, args);
		return c;
	}

}
