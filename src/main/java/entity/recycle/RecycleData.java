/*
 * Models one cell of a grid of function modules: a function or a section title, with its name,
 * number, icon and H5 URL, its parent function, an unread count and layout flags. The margin and
 * four rounded-corner flags let an adapter draw grouped cards. Setters only store values; nothing
 * here derives one field from another. clone() gives the copy that Cloneable allows, so a list can
 * be duplicated and then changed.
 */
package entity.recycle;

import java.io.Serializable;

/**
 * Serializable lets items pass through an Intent or Bundle, and Cloneable must be declared or
 * Object.clone() would throw CloneNotSupportedException.
 */
public class RecycleData implements Serializable, Cloneable {
    /**
     * Starts at -1 and not 0, so an item whose flag was never set can be told apart from one set
     * to 0.
     */
    private int flag = -1;
    private int id;
    /**
     * Hides a module only when set; a new item shows, because a boolean field starts as false.
     */
    private boolean isHide;//默认为false,显示全部模块
    private boolean isTitle;//是否是标题
    private boolean isMarginTop;
    private boolean isMarginBottom;
    /**
     * The four corner flags are separate, so a card in the middle of a group can have no rounded
     * corners while the first and last items each round one edge.
     */
    private boolean isShowBottomLeftCorder;
    private boolean isShowBottomRightCorder;
    private boolean isShowTopLeftCorder;
    private boolean isShowTopRightCorder;
    private String funcName;
    private String funcNo;
    private String iconUrl;
    private String h5Url;
    private String localIconUrl;

    /**
     * Kept as a String, not a number, so a caller can store text other than digits; nothing here
     * parses it.
     */
    private String unReadCount;
    /**
     * The parent number and name are copied into each item, so a cell knows its group without
     * looking up the tree.
     */
    private String parentFuncNo;
    private String parentFuncName;
    private String severType;
    /**
     * Defaults to 0 when not set; the class gives no meaning to any particular code.
     */
    private int typeCode;
    /**
     * Holds selection state, separate from isHide, which controls whether the module is shown.
     */
    private boolean selected;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getLocalIconUrl() {
        return localIconUrl;
    }

    public void setLocalIconUrl(String localIconUrl) {
        this.localIconUrl = localIconUrl;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSeverType() {
        return severType;
    }

    public void setSeverType(String severType) {
        this.severType = severType;
    }

    public boolean isMarginTop() {
        return isMarginTop;
    }

    public void setMarginTop(boolean marginTop) {
        isMarginTop = marginTop;
    }

    public boolean isMarginBottom() {
        return isMarginBottom;
    }

    public void setMarginBottom(boolean marginBottom) {
        isMarginBottom = marginBottom;
    }

    public boolean isShowTopLeftCorder() {
        return isShowTopLeftCorder;
    }

    public void setShowTopLeftCorder(boolean showTopLeftCorder) {
        isShowTopLeftCorder = showTopLeftCorder;
    }

    public boolean isShowTopRightCorder() {
        return isShowTopRightCorder;
    }

    public void setShowTopRightCorder(boolean showTopRightCorder) {
        isShowTopRightCorder = showTopRightCorder;
    }

    public boolean isShowBottomLeftCorder() {
        return isShowBottomLeftCorder;
    }

    public void setShowBottomLeftCorder(boolean showBottomLeftCorder) {
        isShowBottomLeftCorder = showBottomLeftCorder;
    }

    public boolean isShowBottomRightCorder() {
        return isShowBottomRightCorder;
    }

    public void setShowBottomRightCorder(boolean showBottomRightCorder) {
        isShowBottomRightCorder = showBottomRightCorder;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getParentFuncNo() {
        return parentFuncNo;
    }

    public void setParentFuncNo(String parentFuncNo) {
        this.parentFuncNo = parentFuncNo;
    }

    public String getParentFuncName() {
        return parentFuncName;
    }

    public void setParentFuncName(String parentFuncName) {
        this.parentFuncName = parentFuncName;
    }

    public String getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(String unReadCount) {
        this.unReadCount = unReadCount;
    }

    /**
     * super.clone() copies every field. All fields here are primitives or immutable Strings, so
     * changing a field on the copy never changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
