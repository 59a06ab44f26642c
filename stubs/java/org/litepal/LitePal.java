// Stand-in for the unpublished LitePal (org.litepal): static CRUD entry points on Android's own
// SQLiteDatabase. Conditions are {"where clause with ?", arg1, arg2...}; values are always bound.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Connector.tableOf(modelClass);
        return Connector.getDatabase().delete(table, Connector.selection(conditions), Connector.selectionArgs(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        String table = Connector.tableOf(modelClass);
        List<T> result = new ArrayList<>();
        try (Cursor c = Connector.getDatabase().query(table, null, Connector.selection(conditions),
                Connector.selectionArgs(conditions), null, null, "id")) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            Field baseObjId = LitePalSupport.class.getDeclaredField("baseObjId");
            baseObjId.setAccessible(true);
            List<Field> fields = Connector.columnsOf(modelClass);
            while (c.moveToNext()) {
                T model = ctor.newInstance();
                long id = c.getLong(c.getColumnIndexOrThrow("id"));
                if (model instanceof LitePalSupport) baseObjId.setLong(model, id);
                Connector.assignId(model, id);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    f.set(model, read(c, i, f.getType()));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot map rows of " + modelClass.getName(), e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return new java.util.Date(c.getLong(i));
    }
}
