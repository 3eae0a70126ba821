/* Stand-in for LitePal 1.x (org.litepal.crud.DataSupport): the base of entities kept in SQLite.
 * Each entity class has one table named after the class; its columns are the class's
 * non-static, non-transient fields of type String, int, long, boolean, double or float, and an
 * auto-increment column "id". An entity field named "id" (int or long) is that column: after a
 * save it holds the row id, and a row read back fills it. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.crud.async.SaveExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static final String ID = "id";

    /**
     * Tables already made in this process.
     */
    private static final Set<String> sTables = new HashSet<>();

    /**
     * Row id once saved or read back; 0 for an object not in the database.
     */
    private long mBaseObjId;

    /**
     * Inserts the object, or updates its row if it was saved or read before.
     */
    public synchronized boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = toValues(this);
        String table = getClass().getSimpleName();
        if (mBaseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(mBaseObjId)}) == 1;
        }
        long rowId = db.insert(table, null, values);
        if (rowId == -1) {
            return false;
        }
        setId(this, rowId);
        return true;
    }

    public SaveExecutor saveAsync() {
        final SaveExecutor executor = new SaveExecutor();
        new Thread(new Runnable() {
            @Override
            public void run() {
                executor.finish(save());
            }
        }).start();
        return executor;
    }

    /**
     * Writes all column values of this object into the row with the given id.
     *
     * @return the number of rows changed
     */
    public synchronized int update(long id) {
        return database(getClass()).update(getClass().getSimpleName(), toValues(this), "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * @return the number of rows deleted
     */
    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(modelClass.getSimpleName(), "id = ?",
                new String[]{String.valueOf(id)});
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * conditions[0] is an SQL where clause with ? placeholders, the rest are its arguments, e.g.
     * where("sysId = ?", value).
     */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Saves every object in one transaction.
     */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T item : collection) {
                item.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args) {
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, where, args,
                null, null, ID);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    readField(item, field, cursor, cursor.getColumnIndex(field.getName()));
                }
                setId((DataSupport) item, cursor.getLong(cursor.getColumnIndex(ID)));
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The database, with the table of the class made if it is not there yet.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = modelClass.getSimpleName();
        synchronized (sTables) {
            if (!sTables.contains(table)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                        .append(table).append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field field : columns(modelClass)) {
                    sql.append(", \"").append(field.getName()).append("\" ")
                            .append(sqlType(field.getType()));
                }
                db.execSQL(sql.append(")").toString());
                sTables.add(table);
            }
        }
        return db;
    }

    /**
     * The stored fields of the class and its superclasses below DataSupport, without "id".
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isSynthetic() || sqlType(field.getType()) == null
                        || ID.equalsIgnoreCase(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == float.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues toValues(DataSupport item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(item.getClass())) {
                String name = field.getName();
                Class<?> type = field.getType();
                if (type == String.class) {
                    values.put(name, (String) field.get(item));
                } else if (type == int.class) {
                    values.put(name, field.getInt(item));
                } else if (type == long.class) {
                    values.put(name, field.getLong(item));
                } else if (type == boolean.class) {
                    values.put(name, field.getBoolean(item) ? 1 : 0);
                } else if (type == double.class) {
                    values.put(name, field.getDouble(item));
                } else {
                    values.put(name, field.getFloat(item));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static void readField(Object item, Field field, Cursor cursor, int index)
            throws IllegalAccessException {
        if (index < 0 || cursor.isNull(index)) {
            return;
        }
        Class<?> type = field.getType();
        if (type == String.class) {
            field.set(item, cursor.getString(index));
        } else if (type == int.class) {
            field.setInt(item, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(item, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(item, cursor.getInt(index) != 0);
        } else if (type == double.class) {
            field.setDouble(item, cursor.getDouble(index));
        } else {
            field.setFloat(item, cursor.getFloat(index));
        }
    }

    /**
     * Remembers the row id and writes it into the entity's own int or long "id" field, if any.
     */
    private static void setId(DataSupport item, long id) {
        item.mBaseObjId = id;
        for (Class<?> c = item.getClass(); c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!ID.equalsIgnoreCase(field.getName()) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.getType() == int.class) {
                        field.setInt(item, (int) id);
                    } else if (field.getType() == long.class) {
                        field.setLong(item, id);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }
}
