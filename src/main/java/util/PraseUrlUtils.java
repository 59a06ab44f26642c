/*
 * Splits the query part of a URL into a map of names to undecoded values, returning an empty
 * mutable map when the text is empty or has no '?'.
 */
package util;

import java.util.HashMap;
import java.util.Map;

public class PraseUrlUtils {

    /** The query parameters of url (after '?') as name to raw value. */
    public static Map<String, String> getURLRequest(String url) {
        Map<String, String> params = new HashMap<>();
        if (StringUtils.isEmpty(url)) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return params;
        }
        // Each pair is split on its first '=' only, so later ones stay in the value, and a
        // repeated name keeps its last value: "?a=b=c&a=d&e" gives a to "d" and e to "".
        for (String pair : url.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            } else if (pair.length() > 0) {
                params.put(pair, "");
            }
        }
        return params;
    }
}
