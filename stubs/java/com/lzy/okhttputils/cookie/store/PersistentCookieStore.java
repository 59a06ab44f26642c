// Stand-in for OkHttpUtils 1.x (com.lzy.okhttputils.cookie.store): an OkHttp CookieJar that keeps
// cookies in SharedPreferences ("okhttputils_cookie"), so unexpired cookies survive a restart.
package com.lzy.okhttputils.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okhttputils.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs;
    private final List<Cookie> cookies = new ArrayList<>();

    public PersistentCookieStore() {
        prefs = OkHttpUtils.getContext().getSharedPreferences("okhttputils_cookie", 0);
        for (String s : prefs.getStringSet("cookies", new HashSet<String>())) {
            int tab = s.indexOf('\t');
            HttpUrl url = HttpUrl.parse(s.substring(0, tab));
            Cookie c = url == null ? null : Cookie.parse(url, s.substring(tab + 1));
            if (c != null) cookies.add(c);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie c : list) {
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) it.remove();
            }
            cookies.add(c);
        }
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        boolean expired = false;
        for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
            Cookie c = it.next();
            if (c.expiresAt() < now) {
                it.remove();
                expired = true;
            } else if (c.matches(url)) {
                out.add(c);
            }
        }
        if (expired) save();
        return out;
    }

    private void save() {
        Set<String> set = new HashSet<>();
        for (Cookie c : cookies) {
            set.add((c.secure() ? "https://" : "http://") + c.domain() + c.path() + "\t" + c);
        }
        prefs.edit().putStringSet("cookies", set).apply();
    }
}
