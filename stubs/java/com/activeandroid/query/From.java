// Stand-in for ActiveAndroid (not served by a registry here): a small working ORM on
// android.database.sqlite with the members the app calls. A table is made from a model class's
// @Table/@Column fields the first time the class is used.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import java.util.ArrayList;
import java.util.List;

/** A SELECT or DELETE on one table; where() clauses are joined with AND and their arguments bound as parameters. */
public final class From<T extends Model> {
    private final Class<T> type;
    private final boolean select;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy;

    From(Class<T> type, boolean select) {
        this.type = type;
        this.select = select;
    }

    public From<T> where(String clause, Object... values) {
        if (where.length() > 0) where.append(" AND ");
        where.append('(').append(clause).append(')');
        for (Object v : values) args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
        return this;
    }

    public From<T> orderBy(String order) {
        orderBy = order;
        return this;
    }

    /** Rows of a SELECT as model objects; a DELETE removes its rows and returns an empty list. */
    public List<T> execute() {
        TableInfo info = Cache.getTableInfo(type);
        SQLiteDatabase db = Cache.openDatabase();
        String table = "\"" + info.getTableName() + "\"";
        String clause = where.length() > 0 ? where.toString() : null;
        String[] bound = args.toArray(new String[0]);
        List<T> rows = new ArrayList<>();
        if (!select) {
            db.delete(table, clause, bound);
            return rows;
        }
        try (Cursor c = db.query(table, null, clause, bound, null, null, orderBy)) {
            while (c.moveToNext()) {
                T row = newRow();
                info.load(row, c);
                rows.add(row);
            }
        }
        return rows;
    }

    public T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private T newRow() {
        try {
            java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No no-argument constructor on " + type.getName(), e);
        }
    }
}
