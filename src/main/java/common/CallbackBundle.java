package common;

import android.os.Bundle;

/**
 * Row callback of the list adapters. Users override the form they need; the other stays a no-op.
 */
public interface CallbackBundle<T> {

    default void callback(T data) {
    }

    default void callback(Bundle bundle, T data) {
    }
}
