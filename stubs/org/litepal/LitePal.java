// Stands in for LitePal (org.litepal.LitePal): a small ORM over Android's SQLite. One table per
// model class (the class's simple name), created on demand, one column per stored field, found by
// reflection; the model's "id" field is the table's primary key. Only what the app calls.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> createdTables = new HashSet<>();

    public static void initialize(Context context) {
        // Unlike real LitePal, no litepal.xml is read: there is no mapping list or version, the
        // file is always litepal.db, and any model class gets its table the first time it is used.
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (database != null) {
            database.close();
        }
        database = null;
        createdTables.clear();
    }

    /**
     * conditions[0] is the where clause as the caller writes it ("folderName=?"), the rest are its
     * values.
     */
    public static Query where(String... conditions) {
        return new Query(conditions, null);
    }

    public static Query order(String order) {
        return new Query(null, order);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query(null, null).find(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        // Removes only the row with this id, whereas real LitePal also deletes the rows of
        // associated models.
        return database(modelClass).delete(quote(tableName(modelClass)), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows that match conditions (as in where); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        // With no conditions, real LitePal's deleteAll empties the table; here conditions[0] must
        // be the where clause, because an empty array asks for a String[-1] and throws
        // NegativeArraySizeException.
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return database(modelClass).delete(quote(tableName(modelClass)), conditions[0], args);
    }

    /** A pending query: where clause and values and/or order, run by find. */
    public static class Query {
        private final String[] conditions;
        private final String order;

        Query(String[] conditions, String order) {
            this.conditions = conditions;
            this.order = order;
        }

        public <T> List<T> find(Class<T> modelClass) {
            SQLiteDatabase db = database(modelClass);
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(tableName(modelClass)));
            String[] args = null;
            if (conditions != null && conditions.length > 0) {
                sql.append(" WHERE ").append(conditions[0]);
                args = new String[conditions.length - 1];
                System.arraycopy(conditions, 1, args, 0, args.length);
            }
            if (order != null) {
                sql.append(" ORDER BY ").append(order);
            }
            List<T> list = new ArrayList<>();
            try (Cursor cursor = db.rawQuery(sql.toString(), args)) {
                List<Field> fields = storedFields(modelClass);
                Field idField = idField(modelClass);
                while (cursor.moveToNext()) {
                    T model = newInstance(modelClass);
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    if (idField != null) {
                        setValue(model, idField, cursor, cursor.getColumnIndexOrThrow("id"));
                    }
                    if (model instanceof LitePalSupport) {
                        ((LitePalSupport) model).assignBaseObjId(id);
                    }
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            setValue(model, field, cursor, index);
                        }
                    }
                    list.add(model);
                }
            }
            return list;
        }
    }

    // ---- mapping, shared with LitePalSupport.save ----

    /** The open database with the model's table in it. */
    public static SQLiteDatabase database(Class<?> modelClass) {
        if (context == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (database == null || !database.isOpen()) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            createdTables.clear();
        }
        String table = tableName(modelClass);
        // The table is made only if it is absent, whereas real LitePal upgrades an existing table
        // when the version rises, so a field added to a model whose table already exists gets no
        // column here, and find then skips it.
        if (!createdTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : storedFields(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
            createdTables.add(table);
        }
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        // Keeps the class's case, whereas real LitePal lower-cases table and column names by
        // default.
        return modelClass.getSimpleName();
    }

    public static String quote(String name) {
        return '"' + name + '"';
    }

    /** The model's own "id" field (the primary key), or null when it has none. */
    public static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())
                        && (field.getType() == long.class || field.getType() == int.class
                        || field.getType() == Long.class || field.getType() == Integer.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** Instance fields of a storable type, other than id, of the class and its superclasses below LitePalSupport. */
    public static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.getName().equalsIgnoreCase("id") || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * A java.util.Date field, which real LitePal stores, gets null here, so it has no column and
     * is never read back.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + modelClass.getName(), e);
        }
    }

    private static void setValue(Object model, Field field, Cursor cursor, int index) {
        Class<?> type = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(model, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(model, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(model, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(model, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(model, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
