package js.ble.service.utils;

/** The BLE module's name for util.WeakHandler. */
public class WeakHandler<T> extends util.WeakHandler<T> {

    public WeakHandler(T owner) {
        super(owner);
    }
}
