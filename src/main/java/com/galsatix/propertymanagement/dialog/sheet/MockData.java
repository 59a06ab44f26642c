/*
 * Builds fixed sample organisation and project data and turns a flat OrgTreeResponse into a nested
 * ProjectTree hierarchy. getProjectList feeds the five organisations from getOrgTreeResponse into
 * transfrom. transfrom keeps the organisations with no parent code as roots, gives each root a
 * project child per ProjectInfo, and hands the roots with the full flat list to getDeepTree.
 * getDeepTree attaches child organisations found by parent code, recursing down each level, and
 * fills every organisation's subsystems with the projects beneath it, using getSystemCodeList for
 * the deeper ones. getProjectList1 is a separate hand-built tree that does not go through this
 * path.
 */
package com.galsatix.propertymanagement.dialog.sheet;

import com.galsatix.propertymanagement.mvp.main.response.OrgTreeResponse;

import java.util.ArrayList;
import java.util.List;

import log.L;
import util.ListUtils;
import util.StringUtils;

public class MockData {
    /**
     * Returns a new empty list on every call; nothing is ever added to it.
     */
    public static List<ProjectTree> getTitleList() {
        List<ProjectTree> list = new ArrayList<>();
        return list;
    }

    /**
     * Returns the child list of the 门禁 node rather than a list holding that node, so callers
     * receive 15 entries: 测试组织一 with its nested subtree, four single nodes, and the test6 node ten
     * times.
     */
    public static List<ProjectTree> getProjectList1() {
        List<ProjectTree> list = new ArrayList<>();

        //group1
        ProjectTree project = new ProjectTree("门禁", 1, "1");
        List<ProjectTree> childrenlist = new ArrayList<>();
        ProjectTree projectTest1 = new ProjectTree("测试组织一", 1, "10");
        List<ProjectTree> childrenlist2 = new ArrayList<>();
        ProjectTree projectA = new ProjectTree("A组织", 1, "100");
        List<ProjectTree> childrenlist3 = new ArrayList<>();
        ProjectTree projectB = new ProjectTree("A-1组织", 1, "1000");
        List<ProjectTree> childrenlist4 = new ArrayList<>();
        ProjectTree projectC = new ProjectTree("A-1-1组织", 1, "10000");
        List<ProjectTree> childrenlist5 = new ArrayList<>();

        // Built from the deepest level up: each child list is filled and set on its parent before
        // that parent is added one level higher, giving the chain 测试组织一, A组织, A-1组织, A-1-1组织,
        // A-1-1-1组织.
        ProjectTree projectD = new ProjectTree("A-1-1-1组织", 1, "100000");
        ProjectTree projectD1 = new ProjectTree("A-1-1-1项目", 2, "100001");
        childrenlist5.add(projectD);
        childrenlist5.add(projectD1);
        projectC.setChildren(childrenlist5);

        ProjectTree projectC1 = new ProjectTree("A-1-2项目", 2, "10001");
        childrenlist4.add(projectC);
        childrenlist4.add(projectC1);
        projectB.setChildren(childrenlist4);

        ProjectTree projectB1 = new ProjectTree("A-2项目", 2, "1001");
        ProjectTree projectB2 = new ProjectTree("A-3项目", 2, "1002");
        childrenlist3.add(projectB);
        childrenlist3.add(projectB1);
        childrenlist3.add(projectB2);
        projectA.setChildren(childrenlist3);

        ProjectTree projectT1 = new ProjectTree("B项目", 2, "101");
        ProjectTree projectT2 = new ProjectTree("C项目", 1, "102");
        ProjectTree projectT3 = new ProjectTree("D组织", 1, "103");
        childrenlist2.add(projectA);
        childrenlist2.add(projectT1);
        childrenlist2.add(projectT2);
        childrenlist2.add(projectT3);
        projectTest1.setChildren(childrenlist2);

        ProjectTree test2 = new ProjectTree("测试项目二", 2, "11");
        ProjectTree test3 = new ProjectTree("测试组织三", 1, "12");
        ProjectTree test4 = new ProjectTree("测试组织四", 1, "13");
        ProjectTree test5 = new ProjectTree("测试组织五", 1, "14");
        ProjectTree test6 = new ProjectTree("测试组织六", 1, "15");


        childrenlist.add(projectTest1);
        childrenlist.add(test2);
        childrenlist.add(test3);
        childrenlist.add(test4);
        childrenlist.add(test5);
        // test6 is added ten times from here on; all ten slots hold one shared object, so a change
        // made through one slot shows in all of them.
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        childrenlist.add(test6);
        project.setChildren(childrenlist);

        list.add(project);


        return childrenlist;
    }

    /**
     * With the sample data this yields two roots: 1000, whose children become p1000, p1001,
     * organisation 1002 and organisation 1004, and 1003, which has only p1004 and p1005.
     */
    public static List<ProjectTree> getProjectList() {

        return transfrom(getOrgTreeResponse());
    }

    /**
     * Entries are flat and linked only by parent code: 1000 and 1003 have none and so become
     * roots, 1002 and 1004 point to 1000, and 1005 points to 1002. Each organisation carries two
     * projects.
     */
    public static OrgTreeResponse getOrgTreeResponse(){
        OrgTreeResponse orgTreeResponse = new OrgTreeResponse();
        List<OrgTreeResponse.OrgEntity> list = new ArrayList<OrgTreeResponse.OrgEntity>();
        //第一级
        OrgTreeResponse.OrgEntity org1 = new OrgTreeResponse.OrgEntity();
        org1.setOrgCode("1000");
        org1.setOrgName("一级组织树");
        List<OrgTreeResponse.ProjectInfo> projectInfos1 = new ArrayList<>();
        OrgTreeResponse.ProjectInfo projectInfo1 = new OrgTreeResponse.ProjectInfo();
        projectInfo1.setProjectName("项目一");
        projectInfo1.setProjectNo("p1000");
        OrgTreeResponse.ProjectInfo projectInfo2 = new OrgTreeResponse.ProjectInfo();
        projectInfo2.setProjectName("项目二");
        projectInfo2.setProjectNo("p1001");
        projectInfos1.add(projectInfo1);
        projectInfos1.add(projectInfo2);
        org1.setProjectList(projectInfos1);

        OrgTreeResponse.OrgEntity org4 = new OrgTreeResponse.OrgEntity();
        org4.setOrgCode("1003");
        org4.setOrgName("一级组织树1");
        List<OrgTreeResponse.ProjectInfo> projectInfos4 = new ArrayList<>();
        OrgTreeResponse.ProjectInfo projectInfo7 = new OrgTreeResponse.ProjectInfo();
        projectInfo7.setProjectName("项目五");
        projectInfo7.setProjectNo("p1004");
        OrgTreeResponse.ProjectInfo projectInfo8 = new OrgTreeResponse.ProjectInfo();
        projectInfo8.setProjectName("项目六");
        projectInfo8.setProjectNo("p1005");
        projectInfos4.add(projectInfo7);
        projectInfos4.add(projectInfo8);
        org4.setProjectList(projectInfos4);

        //一级下面的第二级
        OrgTreeResponse.OrgEntity org2 = new OrgTreeResponse.OrgEntity();
        org2.setOrgCode("1002");
        org2.setOrgName("二级组织树");
        org2.setParentOrgCode("1000");
        List<OrgTreeResponse.ProjectInfo> projectInfos2 = new ArrayList<>();
        OrgTreeResponse.ProjectInfo projectInfo3 = new OrgTreeResponse.ProjectInfo();
        projectInfo3.setProjectName("项目三");
        projectInfo3.setProjectNo("p1002");
        OrgTreeResponse.ProjectInfo projectInfo4 = new OrgTreeResponse.ProjectInfo();
        projectInfo4.setProjectName("项目四");
        projectInfo4.setProjectNo("p1003");
        projectInfos2.add(projectInfo3);
        projectInfos2.add(projectInfo4);
        org2.setProjectList(projectInfos2);

        OrgTreeResponse.OrgEntity org5 = new OrgTreeResponse.OrgEntity();
        org5.setOrgCode("1004");
        org5.setOrgName("二级组织树1");
        org5.setParentOrgCode("1000");
        List<OrgTreeResponse.ProjectInfo> projectInfos5 = new ArrayList<>();
        OrgTreeResponse.ProjectInfo projectInfo9 = new OrgTreeResponse.ProjectInfo();
        projectInfo9.setProjectName("项目七");
        projectInfo9.setProjectNo("p1006");
        OrgTreeResponse.ProjectInfo projectInfo10 = new OrgTreeResponse.ProjectInfo();
        projectInfo10.setProjectName("项目八");
        projectInfo10.setProjectNo("p1007");
        projectInfos5.add(projectInfo9);
        projectInfos5.add(projectInfo10);
        org5.setProjectList(projectInfos5);



        OrgTreeResponse.OrgEntity org3 = new OrgTreeResponse.OrgEntity();
        org3.setOrgCode("1005");
        org3.setOrgName("三级组织树");
        org3.setParentOrgCode("1002");
        List<OrgTreeResponse.ProjectInfo> projectInfos3 = new ArrayList<>();
        OrgTreeResponse.ProjectInfo projectInfo5 = new OrgTreeResponse.ProjectInfo();
        projectInfo5.setProjectName("项目九");
        projectInfo5.setProjectNo("p1008");

        OrgTreeResponse.ProjectInfo projectInfo6 = new OrgTreeResponse.ProjectInfo();
        projectInfo6.setProjectName("项目十");
        projectInfo6.setProjectNo("p1009");
        projectInfos3.add(projectInfo5);
        projectInfos3.add(projectInfo6);
        org3.setProjectList(projectInfos3);


        // Order does not affect nesting: 1005 is listed after its parent 1002, but getDeepTree
        // scans the whole list for every organisation, so any order builds the same tree and only
        // sibling order follows list order.
        list.add(org1);
        list.add(org2);
        list.add(org4);
        list.add(org5);
        list.add(org3);
        orgTreeResponse.setObj(list);

        return orgTreeResponse;
    }
    /**
     * Expects getObj to return a non-null list, since its size is read straight away. Only
     * organisations with an empty parent code are built here; the rest are reached later through
     * getDeepTree.
     */
    public static List<ProjectTree>  transfrom(OrgTreeResponse orgTreeResponse){
        List<OrgTreeResponse.OrgEntity> orgList = orgTreeResponse.getObj();
        L.d("dddddd", "orgList.length = " + orgList.size());
        List<ProjectTree> oneLevelTree = new ArrayList<ProjectTree>();
        for(int i = 0 ;i < orgList.size() ;i++){
            OrgTreeResponse.OrgEntity temp = orgList.get(i);
            if(StringUtils.isEmpty(temp.getParentOrgCode())){
                // Same conversion as convert, except that a clone failure is caught here and
                // leaves a null entry in subsystems instead of propagating.
                ProjectTree projectTree = new ProjectTree();
                projectTree.setCode(temp.getOrgCode());
                projectTree.setName(temp.getOrgName());
                projectTree.setType(1);
                if(ListUtils.isNotEmpty(temp.getProjectList())){
                    //遍历setChildren
                    List<OrgTreeResponse.ProjectInfo> projectInfoList = temp.getProjectList();
                    List<ProjectTree> children = new ArrayList<>();
                    for(int j = 0; j < projectInfoList.size(); j++){
                        OrgTreeResponse.ProjectInfo projectInfo = projectInfoList.get(j);
                        ProjectTree pr = new ProjectTree();
                        pr.setCode(projectInfo.getProjectNo());
                        pr.setName(projectInfo.getProjectName());
                        pr.setParentCode(temp.getOrgCode());
                        pr.setType(2);
                        // Each project's subsystems holds one clone of the project, taken before
                        // this list is set on it; getSystemCodeList later reads element 0 of this
                        // list.
                        List<ProjectTree> subsystems = new ArrayList<>();
                        ProjectTree pr2 = null;
                        try {
                            pr2 = (ProjectTree) pr.clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        subsystems.add(pr2);
                        pr.setSubsystems(subsystems);
                        children.add(pr);
                    }
                    projectTree.setChildren(children);
                }
                oneLevelTree.add(projectTree);
            }
        }

        L.d("dddddd", "oneLevelTree.length = " + oneLevelTree.size());

        // If getDeepTree throws, the exception is printed and this empty list is returned, so
        // callers get no roots rather than an exception.
        List<ProjectTree> deepProjectList = new ArrayList<ProjectTree>();
        try {
            deepProjectList = getDeepTree(oneLevelTree,orgList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }


        L.d("dddddd", "test ==== "+deepProjectList.size());
        return deepProjectList;
    }
    /**
     * Builds one organisation node of type 1 with a type 2 child per project, and gives each
     * project a single-element subsystems list holding its own clone. Unlike the loop in
     * transfrom, a clone failure propagates to the caller. Child organisations are not looked up
     * here, and an organisation with no projects keeps its children unset.
     */
    public static ProjectTree convert(OrgTreeResponse.OrgEntity org) throws CloneNotSupportedException {
        ProjectTree projectTree = new ProjectTree();
        projectTree.setCode(org.getOrgCode());
        projectTree.setName(org.getOrgName());
        projectTree.setType(1);
        if(ListUtils.isNotEmpty(org.getProjectList())){
            //遍历setChildren
            List<OrgTreeResponse.ProjectInfo> projectInfoList = org.getProjectList();
            List<ProjectTree> children = new ArrayList<>();
            for(int j = 0; j < projectInfoList.size(); j++){
                OrgTreeResponse.ProjectInfo projectInfo = projectInfoList.get(j);
                ProjectTree pr = new ProjectTree();
                pr.setCode(projectInfo.getProjectNo());
                pr.setName(projectInfo.getProjectName());
                pr.setParentCode(org.getOrgCode());
                pr.setType(2);
                List<ProjectTree> subsystems = new ArrayList<>();
                ProjectTree pr2 = (ProjectTree) pr.clone();

                subsystems.add(pr2);
                pr.setSubsystems(subsystems);
                children.add(pr);
            }
            projectTree.setChildren(children);
        }
        return projectTree;
    }
    /**
     * Returns only the non-project nodes of oneLevelTree, each changed in place: children gains
     * the deeper organisation subtrees after its projects, and subsystems gains every project
     * beneath it. For root 1000 that is p1000 and p1001 themselves, plus clones of p1002, p1003,
     * p1008, p1009, p1006 and p1007, eight in all.
     */
    public static List<ProjectTree> getDeepTree(List<ProjectTree> oneLevelTree,List<OrgTreeResponse.OrgEntity> orgList) throws CloneNotSupportedException {
        List<ProjectTree> deepProjectList = new ArrayList<ProjectTree>();
        for(int i = 0 ; i < oneLevelTree.size() ; i++){
            List<ProjectTree> temp = new ArrayList<>();
            ProjectTree obj = oneLevelTree.get(i);
            //1.判断children是否为空；
            if(ListUtils.isNotEmpty(obj.getChildren())) {
                //2.不为空，则将将子树添加。
                System.out.println("add 111 "+obj.getChildren().size());
                // Copied before child organisations are appended below, so at this point temp
                // holds only this node's own project entries and no nested organisations.
                temp.addAll(obj.getChildren());
            }
            //3.不是项目时，查找子组织并递归；
            if(obj.getType() != 2){
                List<ProjectTree> sonList = new ArrayList<ProjectTree>();

                // Each level rescans the whole flat list, so an organisation whose parent code
                // matches no other code is never reached. Parent codes must not form a cycle,
                // because every match recurses again. The code of obj must be non-null for the
                // equals call below.
                for (int j = 0; j < orgList.size(); j++) {
                    OrgTreeResponse.OrgEntity temp1 = orgList.get(j);
                    if(StringUtils.isEmpty(temp1.getParentOrgCode())){
                        //说明不是子项
                    }else{
                        if(obj.getCode().equals(temp1.getParentOrgCode())){
                            //true 则表明是当前项的子项目
                            sonList.add(convert(temp1));
                        }
                    }
                }
                if(sonList.size() > 0){
                    // Recursion returns fully built subtrees, so by the time they are appended
                    // each child organisation already carries its own children and subsystems.
                    List<ProjectTree> sonDeepList = getDeepTree(sonList, orgList);
                    if(ListUtils.isNotEmpty(obj.getChildren())){
                        obj.getChildren().addAll(sonDeepList);
                    }else{
                        obj.setChildren(sonDeepList);
                    }
                    // Deeper projects arrive as their stored clones through getSystemCodeList,
                    // while this node's own projects were added above as the project nodes
                    // themselves.
                    List<ProjectTree> sysList = getSystemCodeList(sonDeepList);
                    temp.addAll(sysList);
                }
                //直接添加subsystems
                obj.setSubsystems(temp);
                deepProjectList.add(obj);
            }
        }
        return deepProjectList;
    }

    /**
     * Walks the list depth-first in order, taking element 0 of each type 2 node's subsystems and
     * recursing into every node's children. Each type 2 node must have at least one subsystem,
     * which convert and transfrom supply; otherwise get(0) throws.
     */
    public static List<ProjectTree> getSystemCodeList(List<ProjectTree> orgs){
        List<ProjectTree> result = new ArrayList<>();
        for(int i = 0; i < orgs.size();i++){
            ProjectTree projectTree = orgs.get(i);
            if(projectTree.getType() == 2){
                // 说明是系统
                ProjectTree systems = projectTree.getSubsystems().get(0);
                result.add(systems);
            }
            if(ListUtils.isNotEmpty(projectTree.getChildren())){
                result.addAll(getSystemCodeList(projectTree.getChildren()));
            }

        }
        return result;
    }
}
