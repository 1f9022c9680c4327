// Stand-in for the afinal library's FinalDb (not served): a small reflective object store over android.database.sqlite.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private static final String DB_NAME = "afinal.db";
    private static FinalDb instance;
    private static Context instanceOwner;

    private final SQLiteOpenHelper helper;
    private final boolean debug;
    private final Set<String> knownTables = new HashSet<String>();

    private FinalDb(Context appContext, boolean debug) {
        this.debug = debug;
        this.helper = new SQLiteOpenHelper(appContext, DB_NAME, null, 1) {
            @Override public void onCreate(SQLiteDatabase db) { }
            @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
        };
    }

    /** One instance per application context; a different application context gets a fresh instance. */
    public static synchronized FinalDb create(Context context, boolean isDebug) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instanceOwner != app) {
            if (instance != null) {
                try { instance.helper.close(); } catch (RuntimeException ignored) { }
            }
            instance = new FinalDb(app, isDebug);
            instanceOwner = app;
        }
        return instance;
    }

    public synchronized void save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        // The id is inserted as it stands on the object, and no generated id is assigned; afinal
        // leaves an integer id to the database's autoincrement.
        db.insertOrThrow(quote(entity.getClass().getSimpleName()), null, toValues(entity));
    }

    public synchronized void update(Object entity) {
        Field idField = findField(entity.getClass(), "id");
        // This stub needs a field named exactly id; afinal also accepts _id or a field marked with
        // its Id annotation.
        if (idField == null) {
            throw new IllegalArgumentException(entity.getClass().getName() + " has no id field");
        }
        SQLiteDatabase db = table(entity.getClass());
        db.update(quote(entity.getClass().getSimpleName()), toValues(entity), "id = ?",
                new String[] {String.valueOf(get(idField, entity))});
    }

    public synchronized <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null, "rowid");
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return query(clazz, strWhere, null, "rowid");
    }

    public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        return query(clazz, strWhere, null, orderBy);
    }

    public synchronized <T> T findById(Object id, Class<T> clazz) {
        List<T> list = query(clazz, "id = ?", new String[] {String.valueOf(id)}, "rowid");
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void deleteAll(Class<?> clazz) {
        table(clazz).delete(quote(clazz.getSimpleName()), null, null);
    }

    // ---- internals ----

    private <T> List<T> query(Class<T> clazz, String where, String[] args, String orderBy) {
        SQLiteDatabase db = table(clazz);
        List<Field> fields = columns(clazz);
        List<T> result = new ArrayList<T>();
        if (debug) Log.d("FinalDb", "select from " + clazz.getSimpleName() + " where " + where + " order by " + orderBy);
        Cursor c = db.query(quote(clazz.getSimpleName()), null, where, args, null, null, orderBy);
        try {
            while (c.moveToNext()) {
                T obj = newInstance(clazz);
                for (Field f : fields) {
                    int idx = c.getColumnIndex(f.getName());
                    if (idx >= 0 && !c.isNull(idx)) set(f, obj, readValue(c, idx, f.getType()));
                }
                result.add(obj);
            }
        } finally {
            c.close();
        }
        return result;
    }

    /** Opens the database and creates the class's table on first use. */
    private SQLiteDatabase table(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Tables are named by the simple class name, so two entity classes with the same simple
        // name share one table; afinal names the table from the full class name with dots turned
        // into underscores unless the class names it.
        String name = clazz.getSimpleName();
        if (!knownTables.contains(name)) {
            // No column becomes a primary key, whereas afinal requires an id field and makes it
            // the table's key.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field f = fields.get(i);
                if (i > 0) sql.append(", ");
                sql.append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
            }
            if (fields.isEmpty()) sql.append("_placeholder INTEGER");
            sql.append(')');
            if (debug) Log.d("FinalDb", sql.toString());
            db.execSQL(sql.toString());
            knownTables.add(name);
        }
        return db;
    }

    /** Non-static, non-transient fields of simple types, from the class and its superclasses. */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        Set<String> seen = new HashSet<String>();
        for (Class<?> k = clazz; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                // Fields of any other type, such as java.util.Date, are never stored or read back,
                // whereas afinal stores date fields.
                if (sqlType(f.getType()) == null) continue;
                if (!seen.add(f.getName().toLowerCase())) continue; // SQLite column names ignore case
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field findField(Class<?> clazz, String name) {
        for (Field f : columns(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static ContentValues toValues(Object entity) {
        ContentValues cv = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            Object v = get(f, entity);
            String k = quote(f.getName()); // quoted so names like "order" are usable
            if (v == null) cv.putNull(k);
            else if (v instanceof String) cv.put(k, (String) v);
            else if (v instanceof Character) cv.put(k, v.toString());
            else if (v instanceof Boolean) cv.put(k, ((Boolean) v) ? 1 : 0);
            else if (v instanceof Integer) cv.put(k, (Integer) v);
            else if (v instanceof Long) cv.put(k, (Long) v);
            else if (v instanceof Short) cv.put(k, (Short) v);
            else if (v instanceof Byte) cv.put(k, (Byte) v);
            else if (v instanceof Double) cv.put(k, (Double) v);
            else if (v instanceof Float) cv.put(k, (Float) v);
        }
        return cv;
    }

    private static Object readValue(Cursor c, int idx, Class<?> t) {
        if (t == String.class) return c.getString(idx);
        if (t == char.class || t == Character.class) {
            String s = c.getString(idx);
            return s.isEmpty() ? Character.valueOf('\0') : Character.valueOf(s.charAt(0));
        }
        if (t == int.class || t == Integer.class) return c.getInt(idx);
        if (t == long.class || t == Long.class) return c.getLong(idx);
        if (t == short.class || t == Short.class) return c.getShort(idx);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(idx);
        if (t == boolean.class || t == Boolean.class) return c.getInt(idx) != 0;
        if (t == double.class || t == Double.class) return c.getDouble(idx);
        if (t == float.class || t == Float.class) return c.getFloat(idx);
        return null;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            java.lang.reflect.Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("FinalDb: cannot create " + clazz.getName(), e);
        }
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
