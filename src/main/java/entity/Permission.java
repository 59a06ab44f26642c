/*
 * Mutable tree node with getters and setters only; extending LitePalSupport lets LitePal store and
 * load it as a table row.
 */
package entity;

import java.util.List;
import org.litepal.crud.LitePalSupport;

/** A function the server grants the user (a node of the permission tree), cached in the local database. Nodes are linked by uniNum / parentUniNum (see PermissionDao). */
public class Permission extends LitePalSupport {

    private String funcNo;
    private String funcName;
    private String iconUrl;
    private String h5Url;
    /**
     * level, uniNum and parentUniNum are ints that default to 0, so a node whose parent was never
     * set reads as having parent 0.
     */
    private int level;
    private int uniNum;
    private int parentUniNum;
    private String localIconPath;
    /**
     * children is null until setChildren is called; the setter keeps the given list itself, so the
     * tree is shared with the caller.
     */
    private List<Permission> children;

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUniNum() {
        return uniNum;
    }

    public void setUniNum(int uniNum) {
        this.uniNum = uniNum;
    }

    public int getParentUniNum() {
        return parentUniNum;
    }

    public void setParentUniNum(int parentUniNum) {
        this.parentUniNum = parentUniNum;
    }

    /**
     * localIconPath is held apart from iconUrl; setting one never changes the other.
     */
    public String getLocalIconPath() {
        return localIconPath;
    }

    public void setLocalIconPath(String localIconPath) {
        this.localIconPath = localIconPath;
    }

    public List<Permission> getChildren() {
        return children;
    }

    public void setChildren(List<Permission> children) {
        this.children = children;
    }
}
