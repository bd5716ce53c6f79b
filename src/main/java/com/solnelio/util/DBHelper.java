/*
 * SQLiteOpenHelper for area.db at schema version 4. onCreate builds the province, city, district
 * and town tables and then fills them by running SQL scripts from assets. onUpgrade, run for any
 * older version, creates whichever of those tables are missing plus info and banner, then runs the
 * same asset scripts again. Scripts are split into statements at lines that end with a semicolon.
 */
package com.solnelio.util;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases.
     */
    private static final int DB_VERSION = 4;
	private Context context;
	public static final String DB_NAME = "area.db";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// Kept for reading the asset scripts.
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {


		// Under SQLite's affinity rules a column declared STRING gets NUMERIC affinity, so
		// numeric-looking text is stored as a number; getString still returns text when read back.
		String chinaProvinceTable = "CREATE TABLE IF NOT EXISTS base_china_province(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "id STRING, "
				+ "name STRING, "
				+ "create_time STRING,"
				+ "update_time STRING"
				+ ")";

		String chinaCityTable = "CREATE TABLE IF NOT EXISTS base_china_city(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "id STRING, "
				+ "name STRING, "
				+ "province_id STRING,"
				+ "create_time STRING,"
				+ "update_time STRING"
				+ ")";

		String chinaDistrictTable = "CREATE TABLE IF NOT EXISTS base_china_district(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "id STRING, "
				+ "name STRING, "
				+ "city_id STRING,"
				+ "create_time STRING,"
				+ "update_time STRING"
				+ ")";

		// Towns have no id column; DBManager uses _id as their id.
		String chinaTownTable = "CREATE TABLE IF NOT EXISTS base_china_town(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "name STRING, "
				+ "district_id STRING,"
				+ "create_time STRING,"
				+ "update_time STRING"
				+ ")";

		db.execSQL(chinaProvinceTable);
		db.execSQL(chinaCityTable);
		db.execSQL(chinaDistrictTable);
		db.execSQL(chinaTownTable);
		// Tables must exist before the scripts insert into them.
		addChinaList(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only table creation is guarded; a SQLException is printed and the asset scripts still
		// run afterwards.
		try {
			String infotable = "CREATE TABLE IF NOT EXISTS info(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "doctorid STRING, "
					+ "memberid STRING, "
					+ "content STRING,"
					+ "type STRING,"
					+ "msgtype STRING,"
					+ "sended STRING,"
					+ "imagelocal STRING,"
					+ "imageurl STRING,"
					+ "voicelocal STRING,"
					+ "voiceurl STRING,"
					+ "time STRING,"
					+ "score STRING"
					+ ")";

			String chinaProvinceTable = "CREATE TABLE IF NOT EXISTS base_china_province(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "id STRING, "
					+ "name STRING, "
					+ "create_time STRING,"
					+ "update_time STRING"
					+ ")";

			String chinaCityTable = "CREATE TABLE IF NOT EXISTS base_china_city(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "id STRING, "
					+ "name STRING, "
					+ "province_id STRING,"
					+ "create_time STRING,"
					+ "update_time STRING"
					+ ")";

			String chinaDistrictTable = "CREATE TABLE IF NOT EXISTS base_china_district(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "id STRING, "
					+ "name STRING, "
					+ "city_id STRING,"
					+ "create_time STRING,"
					+ "update_time STRING"
					+ ")";

			String chinaTownTable = "CREATE TABLE IF NOT EXISTS base_china_town(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "name STRING, "
					+ "district_id STRING,"
					+ "create_time STRING,"
					+ "update_time STRING"
					+ ")";

			String bannertable = "CREATE TABLE IF NOT EXISTS banner(id STRING, name STRING, imageurl STRING,localurl STRING,content STRING,website STRING,type INTEGER"
					+ ")";

			db.execSQL(infotable);
			db.execSQL(chinaProvinceTable);
			db.execSQL(chinaCityTable);
			db.execSQL(chinaDistrictTable);
			db.execSQL(chinaTownTable);
			db.execSQL(bannertable);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		addChinaList(db);
	}

	/**
	 * 执行assets里面的SQL文件
	 * 
	 * @param db
	 */
	private void executeAssetsSQL(SQLiteDatabase db, String schemaName) {
		// Lines are joined with no separator until a line ends in ";" after trimming, and then
		// every ";" in the buffer is removed before execution. For example, "INSERT INTO t VALUES
		// (1," and "'a');" run as "INSERT INTO t VALUES (1,'a')". Text after the last semicolon is
		// never run.
		BufferedReader in = null;
		// An IOException, such as a missing asset, silently ends this script, and statements that
		// already ran stay applied.
		try {
			in = new BufferedReader(new InputStreamReader(context.getAssets()
					.open(schemaName)));

			String line;
			String buffer = "";

			System.out.println(schemaName);
			while ((line = in.readLine()) != null) {
				buffer += line;
				if (line.trim().endsWith(";")) {
					db.execSQL(buffer.replace(";", ""));
					buffer = "";
				}
			}

		} catch (IOException e) {
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Parents are loaded before children: province, city, district, then town.
	 */
	public void addChinaList(SQLiteDatabase db) {
		// assetsにあるSQLファイルから流し込む
		executeAssetsSQL(db, "base_china_province.sql");
		executeAssetsSQL(db, "base_china_city.sql");
		executeAssetsSQL(db, "base_china_district.sql");
		executeAssetsSQL(db, "base_china_town.sql");

	}

}
