/*
 * Holds one function-menu node that LitePal can store, with its number, its parent's number, its
 * name and its nested child nodes, so the nodes form a tree. Both getters return a blank value in
 * place of a missing one, so callers need no null checks on the parent number or the children.
 */
package entity.initData;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

import util.ListUtils;
import util.StringUtils;

public class ChildrenBean extends LitePalSupport {

    /**
     * 功能编号
     */
    private String funcNo;
    /**
     * 父功能编号
     */
    private String parentNo;
    /**
     * 功能名称
     */
    private String funcName;

    private List<ChildrenBean> children;

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    /**
     * An empty parent number comes back as "" instead of null, so a root node can be compared
     * against other strings without a null check.
     */
    public String getParentNo() {
        return StringUtils.isEmpty(parentNo) ? "" : parentNo;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    /**
     * When ListUtils.isEmpty reports the stored list as empty, a new ArrayList is returned and not
     * kept, so anything added to that list is lost; use setChildren to attach children.
     */
    public List<ChildrenBean> getChildren() {
        return ListUtils.isEmpty(children) ? new ArrayList<>() : children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}
