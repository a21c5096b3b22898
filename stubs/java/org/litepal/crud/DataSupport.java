/*
 * Stand-in for LitePal's DataSupport (org.litepal.crud), written from the app's callers
 * (BaoZActivity, ProgressQueryActivity through bean.GidBean): a model class kept in SQLite.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A subclass is kept in one table named after the class, one column per String, int or long
 * field, plus an id. Values are bound as parameters.
 */
public class DataSupport {

    /**
     * Inserts this object as a new row; false when the insert fails.
     */
    public boolean save() {
        SQLiteDatabase db = openTable(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (field.getType() == String.class) {
                    values.put(field.getName(), (String) value);
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The new row id is not written back to the model in this stub, whereas LitePal sets the
        // model's id after a successful save.
        return db.insert(tableName(getClass()), null, values) != -1;
    }

    /**
     * Every saved row of modelClass, in the order saved.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = openTable(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(tableName(modelClass), null, null, null, null, null, "id");
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    if (field.getType() == String.class) {
                        field.set(model, cursor.isNull(index) ? null : cursor.getString(index));
                    } else if (field.getType() == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else {
                        field.setLong(model, cursor.getLong(index));
                    }
                }
                result.add(model);
            }
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /**
     * The String, int and long instance fields of modelClass and its superclasses below
     * DataSupport; a field named id is left out, the table's own id being that column.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                // Only String, int and long fields are kept here, and a field named id is neither
                // saved nor filled by findAll; LitePal also maps boolean, float, double, Date and
                // other types, and ties the id field to the row id.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id")
                        || (type != String.class && type != int.class && type != long.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * The database, with the table of modelClass created if it is missing.
     */
    private static SQLiteDatabase openTable(Class<?> modelClass) {
        // The table is created on first use from the class's own fields; LitePal creates only the
        // tables listed in the mapping of litepal.xml.
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(tableName(modelClass)).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append("\" ")
                    .append(field.getType() == String.class ? "TEXT" : "INTEGER");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
