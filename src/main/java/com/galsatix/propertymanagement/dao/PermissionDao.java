package com.galsatix.propertymanagement.dao;

import entity.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
            // does not enter the number, so getPermissionList links rows by their saved order.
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
        // Rows are saved parent first, so a row's parent is the last row read one level up;
        // uniNum alone repeats under different parents. A row whose parent is missing never appears.
        List<Permission> permissionList = new ArrayList<>();
        Map<Integer, Permission> lastAtLevel = new HashMap<>();
        for (Permission permission : dataList) {
            permission.setChildren(new ArrayList<>());
            lastAtLevel.put(permission.getLevel(), permission);
            Permission parent = lastAtLevel.get(permission.getLevel() - 1);
            if (permission.getLevel() == 1) {
                permissionList.add(permission);
            } else if (parent != null && parent.getUniNum() == permission.getParentUniNum()) {
                parent.getChildren().add(permission);
            }
        }
        return permissionList;
    }

    public void updatePermisson(String name, String path) {
    }

}
