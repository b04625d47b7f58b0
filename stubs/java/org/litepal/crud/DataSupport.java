/* Stand-in for LitePal 1.x (not served by Maven Central): only the members this app calls. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A model kept in SQLite: one table per class (named after it), one column per field of a
 * String, int, long, double, float or boolean type (or their boxes), declared in the class or its
 * superclasses below DataSupport.
 * Conditions are a where clause with ? placeholders followed by its values.
 */
public class DataSupport {
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class);

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && TYPES.contains(f.getType())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static SQLiteDatabase open(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        // Columns are created untyped and without LitePal's id primary key. A table made earlier
        // keeps its old columns, while the library alters its tables when the version in
        // litepal.xml rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + type.getSimpleName() + "\" (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "\"" : ", \"").append(fields.get(i).getName()).append('"');
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    /** Updates the rows matching the conditions with this object's non-null fields, or inserts it when none match. */
    public boolean saveOrUpdate(String... conditions) {
        try {
            SQLiteDatabase db = open(getClass());
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object value = f.get(this);
                if (value != null) {
                    // Every value is bound as text here (booleans as "1" or "0"), unlike the
                    // library, which binds typed values.
                    values.put(f.getName(), value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
                }
            }
            String table = "\"" + getClass().getSimpleName() + "\"";
            if (conditions.length == 0 || db.update(table, values, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length)) == 0) {
                db.insert(table, null, values);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        try (Cursor cursor = open(modelClass).query("\"" + modelClass.getSimpleName() + "\"", null, null, null, null, null, "rowid")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (!cursor.isNull(i)) {
                        f.set(model, value(f.getType(), cursor.getString(i)));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static Object value(Class<?> t, String s) {
        if (t == int.class || t == Integer.class) {
            return Integer.valueOf(s);
        } else if (t == long.class || t == Long.class) {
            return Long.valueOf(s);
        } else if (t == double.class || t == Double.class) {
            return Double.valueOf(s);
        } else if (t == float.class || t == Float.class) {
            return Float.valueOf(s);
        } else if (t == boolean.class || t == Boolean.class) {
            return "1".equals(s);
        }
        return s;
    }
}
