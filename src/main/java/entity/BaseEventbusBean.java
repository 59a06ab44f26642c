package entity;

/** An EventBus event: a type tag and its payload. */
public class BaseEventbusBean<T> {

    private final String type;
    private final T obj;

    public BaseEventbusBean(String type, T obj) {
        this.type = type;
        this.obj = obj;
    }

    public String getType() {
        return type;
    }

    public T getObj() {
        return obj;
    }
}
