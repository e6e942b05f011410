// Stand-in for ActiveAndroid (not served by a registry here): a small working ORM on
// android.database.sqlite with the members the app calls. A table is made from a model class's
// @Table/@Column fields the first time the class is used.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private transient Long mId;

    public Model() { }

    public final Long getId() {
        return mId;
    }

    final void setRowId(Long id) {
        mId = id;
    }

    /** Inserts the row, or updates it when this object was saved or loaded before; returns its id. */
    public final Long save() {
        TableInfo info = Cache.getTableInfo(getClass());
        SQLiteDatabase db = Cache.openDatabase();
        if (mId == null) {
            mId = db.insert("\"" + info.getTableName() + "\"", null, info.toValues(this));
        } else {
            db.update("\"" + info.getTableName() + "\"", info.toValues(this), "Id=?", new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) return;
        TableInfo info = Cache.getTableInfo(getClass());
        Cache.openDatabase().delete("\"" + info.getTableName() + "\"", "Id=?", new String[]{String.valueOf(mId)});
        mId = null;
    }
}
