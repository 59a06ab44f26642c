package com.galsatix.propertymanagement.dialog.sheet;

import java.io.Serializable;
import java.util.List;

/**
 * Node of the organisation/project tree. Type 1 is an organisation, type 2 a project; children
 * are the sub-nodes shown when drilling down, subsystems the project nodes under the node.
 */
public class ProjectTree implements Serializable, Cloneable {

    private String name;
    private int type;
    private String code;
    private String parentCode;
    private boolean select;
    private List<ProjectTree> children;
    private List<ProjectTree> subsystems;

    public ProjectTree() {
    }

    public ProjectTree(String name, int type, String code) {
        this.name = name;
        this.type = type;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<ProjectTree> getChildren() {
        return children;
    }

    public void setChildren(List<ProjectTree> children) {
        this.children = children;
    }

    public List<ProjectTree> getSubsystems() {
        return subsystems;
    }

    public void setSubsystems(List<ProjectTree> subsystems) {
        this.subsystems = subsystems;
    }

    /** Shallow copy: the lists are shared with the original. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
