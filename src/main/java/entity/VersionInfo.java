/*
 * Describes one published app version: version number and name, description, update time, download
 * link, OS and app type, file size, a forced flag and a minimum version. Every getter replaces a
 * value that StringUtils reports empty with a default. id, versionNo, isFoced and minVersionNo
 * default to "0"; the rest default to "". Setters store values unchecked.
 */
package entity;

import java.io.Serializable;

import util.StringUtils;

public class VersionInfo implements Serializable {

    /** id */
    private String id;
    /** 版本号 */
    private String versionNo;
    /** 版本名称 */
    private String vserionName;
    /**
     * 更新说明
     */
    private String versionDesc;
    /** 更新时间 */
    private String updateTime;
    /** 下载链接 */
    private String downUrl;
    /** 系统类型 1.安卓 2. 苹果 */
    private String osType;

    /** 应用类型1：业主端  2：技服端   3：巡查端 4:储物柜 */
    private String appType;

    /** 应用包大小 */
    private String fileSize;

    private String isFoced;

    private String minVersionNo;

    public String getId() {
        return StringUtils.isEmpty(id)? "0": id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVserionName() {
        return StringUtils.isEmpty(vserionName)? "": vserionName;
    }

    public void setVserionName(String vserionName) {
        this.vserionName = vserionName;
    }

    /**
     * Defaults to "0" rather than "", so a missing number still reads as a number if a caller
     * parses it; e.g. an unset versionNo and an unset minVersionNo both yield "0".
     */
    public String getVersionNo() {
        return StringUtils.isEmpty(versionNo)? "0": versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String getDownUrl() {
        return StringUtils.isEmpty(downUrl)? "": downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getUpdateTime() {
        return StringUtils.isEmpty(updateTime)? "": updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOsType() {
        return StringUtils.isEmpty(osType)? "": osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getVersionDesc() {
        return StringUtils.isEmpty(versionDesc)? "": versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    /**
     * The codes listed on the field are not enforced; an empty value comes back as "".
     */
    public String getAppType() {
        return StringUtils.isEmpty(appType)? "": appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getFileSize() {
        return StringUtils.isEmpty(fileSize)? "": fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Returns the stored flag, or "0" when it is empty; the class itself gives no meaning to any
     * value.
     */
    public String getIsFoced() {
        return StringUtils.isEmpty(isFoced)? "0": isFoced;
    }

    public void setIsFoced(String isFoced) {
        this.isFoced = isFoced;
    }

    public String getMinVersionNo() {
        return StringUtils.isEmpty(minVersionNo)? "0": minVersionNo;
    }

    public void setMinVersionNo(String minVersionNo) {
        this.minVersionNo = minVersionNo;
    }
}
