// Stand-in for ActiveAndroid (not served by a registry here): a small working ORM on
// android.database.sqlite with the members the app calls. A table is made from a model class's
// @Table/@Column fields the first time the class is used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.HashMap;
import java.util.Map;

public final class Cache {
    static final String DATABASE_NAME = "Application.db";
    private static Context context;
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private Cache() { }

    static synchronized void initialize(Context appContext) {
        if (helper != null && context == appContext) return;
        context = appContext;
        tables.clear();
        helper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) { }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    public static Context getContext() {
        return context;
    }

    /** The table of a model class, created in the database on first use. */
    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        if (helper == null) throw new IllegalStateException("ActiveAndroid.initialize was not called");
        TableInfo info = tables.get(type);
        if (info == null) {
            info = new TableInfo(type);
            openDatabase().execSQL(info.createSql());
            tables.put(type, info);
        }
        return info;
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }
}
