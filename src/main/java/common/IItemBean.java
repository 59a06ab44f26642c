package common;

/** An item of a mixed list: names the simple class name of the provider that draws it. */
public interface IItemBean {

    String getViewProviderClass(int type);
}
