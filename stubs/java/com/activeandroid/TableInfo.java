// Stand-in for ActiveAndroid (not served by a registry here): a small working ORM on
// android.database.sqlite with the members the app calls. A table is made from a model class's
// @Table/@Column fields the first time the class is used.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/** Table name and the columns a model class declares (fields of a type SQLite can hold). */
public final class TableInfo {
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        tableName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                // Fields of any other type, for example a Model reference or a Date, get no column
                // in this stub and are neither saved nor loaded. ActiveAndroid itself stores a
                // Model field as the referenced row's id, and converts types such as Date through
                // its type serializers.
                if (column == null || Modifier.isStatic(field.getModifiers()) || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                columns.put(column.name().isEmpty() ? field.getName() : column.name(), field);
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName)
                .append("\" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            sql.append(", \"").append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
        }
        return sql.append(')').toString();
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = e.getValue().get(model);
                String key = e.getKey();
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Character) values.put(key, v.toString());
                else if (v instanceof Number && !(v instanceof Double || v instanceof Float)) values.put(key, ((Number) v).longValue());
                else if (v instanceof Number) values.put(key, ((Number) v).doubleValue());
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Fills a model object from the cursor's current row, its row id included. */
    public void load(Model model, Cursor cursor) {
        model.setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                int i = cursor.getColumnIndex(e.getKey());
                if (i < 0) continue;
                Field f = e.getValue();
                Class<?> t = f.getType();
                if (cursor.isNull(i)) {
                    if (!t.isPrimitive()) f.set(model, null);
                } else if (t == String.class) f.set(model, cursor.getString(i));
                else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(i));
                else if (t == byte.class || t == Byte.class) f.set(model, (byte) cursor.getInt(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(i));
                else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(i));
                else if (t == char.class || t == Character.class) f.set(model, cursor.getString(i).charAt(0));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
