package entity.recycle;

/** A row of the remote-open picker: a section title or an item carrying its entity. */
public class RemoteOpenSelectRecycleData {

    private String itemName;
    private boolean title;
    private Object object;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
