/*
 * Null-safe emptiness check for object arrays of any element type.
 */
package util;

public class ArrayUtils {

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }
}
