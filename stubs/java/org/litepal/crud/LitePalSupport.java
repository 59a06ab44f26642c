// Stand-in for the unpublished LitePal (org.litepal): base of the stored model classes; save()
// inserts (or updates the saved row), updateAll(conditions) writes the non-default fields.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Objects;

public class LitePalSupport {
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            String table = Connector.tableOf(getClass());
            ContentValues values = values(false);
            if (isSaved()) {
                if (values.size() > 0) {
                    Connector.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
                }
            } else {
                long id = Connector.getDatabase().insertOrThrow(table, "id", values);
                baseObjId = id;
                Connector.assignId(this, id);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Updates every row matching the conditions with the fields that differ from a new instance's. */
    public int updateAll(String... conditions) {
        String table = Connector.tableOf(getClass());
        ContentValues values = values(true);
        if (values.size() == 0) return 0;
        return Connector.getDatabase().update(table, values, Connector.selection(conditions), Connector.selectionArgs(conditions));
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues cv = new ContentValues();
        try {
            Object fresh = null;
            if (skipDefaults) {
                Constructor<?> ctor = getClass().getDeclaredConstructor();
                ctor.setAccessible(true);
                fresh = ctor.newInstance();
            }
            for (Field f : Connector.columnsOf(getClass())) {
                Object v = f.get(this);
                if (skipDefaults && Objects.equals(v, f.get(fresh))) continue;
                String col = Connector.quote(f.getName());
                if (v == null) cv.putNull(col);
                else if (v instanceof Boolean) cv.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Date) cv.put(col, ((Date) v).getTime());
                else if (v instanceof Float || v instanceof Double) cv.put(col, ((Number) v).doubleValue());
                else if (v instanceof Number) cv.put(col, ((Number) v).longValue());
                else cv.put(col, v.toString());
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read fields of " + getClass().getName(), e);
        }
        return cv;
    }
}
