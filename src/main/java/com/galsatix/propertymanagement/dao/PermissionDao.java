package com.galsatix.propertymanagement.dao;

import entity.Permission;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import util.ListUtils;

/**
 * Builds and flattens the permission tree. Nodes are linked by uniNum and parentUniNum, not by
 * list identity.
 */
public class PermissionDao {

    /**
     * 对数据进行预处理
     */
    public List<Permission> getTargetData(List<Permission> dataList, int level, int parentUniNum) {
        int size = dataList.size();

        for (int i = 0; i < size; i++) {
            Permission permission = dataList.get(i);
            permission.setLevel(level);
            // uniNum = level*10 + i + (i+1)*10000, where i is the index among siblings. For
            // example, level 1 index 0 gives 10010, and level 2 index 1 gives 20021. The parent
            // does not enter the number.
            permission.setUniNum(level * 10 + i + (i + 1) * 10000);
            permission.setParentUniNum(parentUniNum);

            //判断是否存在子集，递归调用
            if (ListUtils.isNotEmpty(permission.getChildren())) {
                // Children are renumbered one level deeper, with this node's uniNum as their
                // parent. The same list comes back, so the list is edited in place.
                permission.setChildren(getTargetData(permission.getChildren(), level + 1,
                        permission.getUniNum()));
            }
        }
        return dataList;
    }

    //遍历层级
    private void logResponse(List<Permission> dataList) {
        for (Permission data : dataList) {
            if (ListUtils.isNotEmpty(data.getChildren())) {
                logResponse(data.getChildren());
            }
        }
    }

    /**
     * 从数据库获取数据，并组装成树形结构
     */
    public List<Permission> getPermissionList() {
        List<Permission> dataList = LitePal.findAll(Permission.class);
        logResponse(dataList);
        // Only level-1 rows become roots. Deeper rows are reached through getChildren, so a row
        // whose parentUniNum matches no node never appears.
        List<Permission> permissionList = getLevelData(1, dataList);
        for (int i = 0; i < permissionList.size(); i++) {
            Permission permission = permissionList.get(i);
            int parentUniNum = permission.getUniNum();
            permission.setChildren(getChildren(dataList, permission.getLevel() + 1, parentUniNum));
        }
        return permissionList;
    }

    private List<Permission> getLevelData(int level, List<Permission> allData) {
        List<Permission> levelDataList = new ArrayList<>();
        for (Permission permission : allData) {
            if (level == permission.getLevel()) {
                levelDataList.add(permission);
            }
        }
        return levelDataList;
    }

    private List<Permission> getChildren(List<Permission> allData, int level, int parentUniNum) {
        if (allData.isEmpty()) {
            return new ArrayList<>();
        }
        List<Permission> childList = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            Permission permission = allData.get(i);
            // A row is a child only if both its level and its parentUniNum match. Recursion ends
            // at a level with no rows, which yields an empty list.
            if (level == permission.getLevel() && parentUniNum == permission.getParentUniNum()) {
                permission.setChildren(getChildren(allData, level + 1, permission.getUniNum()));
                childList.add(permission);
            }
        }
        return childList;
    }

    public void updatePermisson(String name, String path) {
    }

}
