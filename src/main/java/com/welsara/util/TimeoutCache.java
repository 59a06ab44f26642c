package com.welsara.util;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A map whose entries expire a fixed number of seconds after they were put. */
public class TimeoutCache {
    private final long timeoutMs;
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public TimeoutCache(int timeoutSeconds) {
        timeoutMs = timeoutSeconds * 1000L;
    }

    public void put(String key, Object value) {
        purge();
        entries.put(key, new Entry(value, System.currentTimeMillis() + timeoutMs));
    }

    /** The live value for key, left in place; null when absent or expired. */
    public Object peek(String key) {
        Entry e = entries.get(key);
        if (e == null) return null;
        if (e.expires <= System.currentTimeMillis()) {
            entries.remove(key, e);
            return null;
        }
        return e.value;
    }

    /** The live value for key, removed; null when absent or expired. */
    public Object take(String key) {
        Entry e = entries.remove(key);
        return e == null || e.expires <= System.currentTimeMillis() ? null : e.value;
    }

    private void purge() {
        long now = System.currentTimeMillis();
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            if (it.next().expires <= now) it.remove();
        }
    }

    private static final class Entry {
        final Object value;
        final long expires;

        Entry(Object value, long expires) {
            this.value = value;
            this.expires = expires;
        }
    }
}
