// Stand-in for ViseBle 1.0.x (com.vise.baseble.utils): list checks.
package com.vise.baseble.utils;

import java.util.List;

public class ListUtils {
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
