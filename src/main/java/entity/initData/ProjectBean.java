/*
 * Describes one project that LitePal can store and that can be passed as Serializable, with its
 * number, name, address, area, park and subsystem codes, a per-project URL and a plate prefix.
 * Apart from the fixed view-provider name, every member is a plain getter or setter, and isSelect
 * holds selection state for a list.
 */
package entity.initData;

import common.IItemBean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * As an IItemBean, the class names the view provider that draws it, and Serializable lets a whole
 * project be put into an Intent or Bundle.
 */
public class ProjectBean extends LitePalSupport implements IItemBean, Serializable {
    /**
     * 项目编号
     */
    private String projectNo;
    private String projectName;
    /**
     * 项目地址
     */
    private String projectAddr;
    /**
     * 项目所属区域id
     */
    private String areaId;
    /**
     * 项目所属区域联系电话
     */
    private String areaTel;
    /**
     * 该项目专属域名
     */
    private String nisspUrl;
    /**
     * 园区id
     */
    private String parkId;
    /**
     * 园区code
     */
    private String parkCode;
    /**
     * 子系统code
     */
    private String subsystemCode;
    /**
     * Has no doc comment, and nothing in this class reads the value; it is stored and returned as
     * given.
     */
    private String operateMode;
    /**
     * 车牌号前缀
     */
    private String areaPlateNumberPrefix;

    /**
     * Holds selection state in a list, separate from the project data. Because the field is named
     * isSelect, its accessors are isSelect() and setSelect(), not isIsSelect().
     */
    private boolean isSelect;

    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only this flag changes here; no other project is cleared, so callers must keep selection
     * single if they need that.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectAddr() {
        return projectAddr;
    }

    public void setProjectAddr(String projectAddr) {
        this.projectAddr = projectAddr;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaTel() {
        return areaTel;
    }

    public void setAreaTel(String areaTel) {
        this.areaTel = areaTel;
    }

    public String getNisspUrl() {
        return nisspUrl;
    }

    public void setNisspUrl(String nisspUrl) {
        this.nisspUrl = nisspUrl;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getSubsystemCode() {
        return subsystemCode;
    }

    public void setSubsystemCode(String subsystemCode) {
        this.subsystemCode = subsystemCode;
    }

    public String getOperateMode() {
        return operateMode;
    }

    public void setOperateMode(String operateMode) {
        this.operateMode = operateMode;
    }

    public String getAreaPlateNumberPrefix() {
        return areaPlateNumberPrefix;
    }

    public void setAreaPlateNumberPrefix(String areaPlateNumberPrefix) {
        this.areaPlateNumberPrefix = areaPlateNumberPrefix;
    }

    /**
     * Returns the same provider name whatever type is passed, so every project item uses one view
     * provider.
     */
    @Override
    public String getViewProviderClass(int type) {
        return "MyCommunityViewProvider";
    }
}
