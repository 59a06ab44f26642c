// Stand-in for the unpublished LitePal (org.litepal): opens the database and keeps one table per
// model class, with a column per stored field (found by reflection, added when a field is new).
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Connector {
    static final String DB_NAME = "litepal.db";
    private static SQLiteDatabase sDatabase;
    private static Context sOwner; // the application the open database belongs to
    private static final Set<Class<?>> sReady = new HashSet<>();

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null || !sDatabase.isOpen() || sOwner != LitePalApplication.getContext()) {
            sOwner = LitePalApplication.getContext();
            sDatabase = sOwner.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sReady.clear();
        }
        return sDatabase;
    }

    /** The table of a model class (its simple name, quoted), created or widened on first use. */
    public static synchronized String tableOf(Class<?> modelClass) {
        String table = quote(modelClass.getSimpleName());
        SQLiteDatabase db = getDatabase();
        if (sReady.add(modelClass)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> existing = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) existing.add(c.getString(1).toLowerCase(Locale.ROOT));
            }
            for (Field f : columnsOf(modelClass)) {
                if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
        }
        return table;
    }

    /** Stored fields: instance fields of simple types, from the class up to LitePalSupport. */
    public static List<Field> columnsOf(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || sqlType(f.getType()) == null || isIdName(f.getName())) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** Copies the row id into a model's own int/long "id" field, if it has one. */
    public static void assignId(Object model, long id) throws IllegalAccessException {
        for (Class<?> c = model.getClass(); c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!isIdName(f.getName()) || Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                if (f.getType() == long.class || f.getType() == Long.class) f.set(model, id);
                else if (f.getType() == int.class || f.getType() == Integer.class) f.set(model, (int) id);
                return;
            }
        }
    }

    /** Quoted, so that field names like "select" are valid identifiers. */
    public static String quote(String name) {
        return '"' + name + '"';
    }

    private static boolean isIdName(String name) {
        return name.equalsIgnoreCase("id") || name.equalsIgnoreCase("_id");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        if (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class
                || t == Boolean.class || t == Date.class) return "INTEGER";
        return null;
    }

    public static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    public static String[] selectionArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
