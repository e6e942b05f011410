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

    /** Two loaded rows are equal when they are the same row of the same table. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Model) || obj.getClass() != getClass() || mId == null) return false;
        return mId.equals(((Model) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? System.identityHashCode(this) : 31 * getClass().hashCode() + mId.hashCode();
    }
}
