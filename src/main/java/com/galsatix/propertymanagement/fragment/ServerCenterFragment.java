/*
 * Shows a web page inside a fragment and, on each page start, passes the signed-in user's fields,
 * the currently selected project tree and the permission children to it as one JSON object
 * assigned to window.appData. The title bar's left side opens the project picker. Once a current
 * project exists, setOrgTitle shows its name and calls the page's changeOrg() so the page can
 * react to the switch. Messages sent back by the page arrive in doOtherMessage as JSON with a type
 * and a param object: "wxshare" hands the share fields to WxUtil on the UI thread, and
 * "START_ACTIVITY" opens BaseWebActivity on the given URL.
 */
package com.galsatix.propertymanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.utils.WxUtil;
import com.galsatix.propertymanagement.widget.actionbar.HomeTitleBar;
import com.tencent.smtt.sdk.ValueCallback;

import entity.Permission;
import entity.recycle.RecycleData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protocol.UserComConfig;

import ui.BasePermissionFragment;

import log.L;
import util.FastJsonTools;
import util.ListUtils;
import util.StringUtils;

public class ServerCenterFragment extends BasePermissionFragment {
    HomeTitleBar mTitleBar;
    /**
     * Does nothing unless a current tree exists and its name is non-empty; otherwise it sets the
     * title, clears the red point and then asks the page to switch organisation, so mTitleBar must
     * already be assigned by initTitleBar.
     */
    public void setOrgTitle(){
        if(ProjectManager.getInstance().getCurrentTree()!=null&&
                StringUtils.isNotEmpty(ProjectManager.getInstance().getCurrentTree().getName())){
            String name = ProjectManager.getInstance().getCurrentTree().getName();
            mTitleBar.setLeftText(name);
            mTitleBar.showRedPoint(false);
            changeOrg();
        }
    }
    /**
     * Must run before setOrgTitle, because it assigns mTitleBar; initData keeps that order.
     */
    private void initTitleBar() {
        mTitleBar = findContentViewById(R.id.home_title_bar);
        mTitleBar.setOnLeftClickListener(new HomeTitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                ProjectManager.getInstance().showProjectDialog(getActivity());
            }
        });
    }
    @Override
    protected void pageStart(){
        setJfw3Window();
    }
    @Override
    protected boolean isNeedTitleBar() {
        return false;
    }

    /**
     * The script is posted to the web view's queue instead of run directly, and the null check is
     * repeated inside the Runnable because the field is read again when it actually runs.
     */
    protected void changeOrg(){
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.evaluateJavascript("javascript:changeOrg()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                L.d("cxd","changeOrg chuanzhi = "+s);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Produces {"userInfo":{"USER":{...}},"orgObj":{...},"mediaId":...,"permission":[...]}; if a
     * put throws, filling stops there but the partly built object is still sent.
     */
    public void setJfw3Window() {
        JSONObject appData = new JSONObject();
        JSONObject userInfo = new JSONObject();
        JSONObject USER = new JSONObject();
        try {
            USER.put("USER_ID", UserComConfig.getUserId(getActivity()));
            USER.put("TOKEN", UserComConfig.getUserToken(getActivity()));
            USER.put("h5Source", "APP");
            USER.put("TEL", UserComConfig.getPersonPhone(getActivity()));
            USER.put("clientId", UserComConfig.getClientCID(getActivity()));
            USER.put("accountNo", UserComConfig.getUserAccount(getActivity()));
            userInfo.put("USER",USER);
            ProjectTree projectTree = ProjectManager.getInstance().getCurrentTree();
            JSONObject orgObj = new JSONObject();
            // With no current project, orgObj stays an empty object {} instead of being omitted.
            if(projectTree!=null){
                orgObj = getTreeObj(projectTree);
            }
            appData.put("userInfo",userInfo);
            appData.put("orgObj",orgObj);
            appData.put("mediaId",UserComConfig.getUserMediaId(getActivity()));
            appData.put("permission",getPermissionList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // String concatenation calls JSONObject.toString, so the script becomes
        // javascript:window.appData={...}, a JS object literal; the returned value is ignored.
        mWebView.evaluateJavascript("javascript:window.appData=" + appData, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }
    /**
     * Recurses once per tree level, and every node gets a "children" array, empty for leaves; for
     * example a root with two leaves gives
     * {"name":...,"children":[{...,"children":[]},{...,"children":[]}]}.
     */
    private JSONObject getTreeObj(ProjectTree projectTree){
        JSONObject orgObj = new JSONObject();
        try {
            orgObj.put("name",projectTree.getName());
            orgObj.put("type",projectTree.getType());
            orgObj.put("code",projectTree.getCode());
            orgObj.put("parentCode",projectTree.getParentCode());
            JSONArray childrenList = new JSONArray();
            if(ListUtils.isNotEmpty(projectTree.getChildren())){
                for(int i=0;i<projectTree.getChildren().size();i++){
                    childrenList.put(getTreeObj(projectTree.getChildren().get(i)));
                }
            }
            orgObj.put("children",childrenList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orgObj;
    }
    /**
     * Reads the children of the inherited permission field; when ListUtils reports that list as
     * empty, an empty array is returned so the page always gets an array.
     */
    private JSONArray getPermissionList(){
        List<Permission> list = permission.getChildren();
        JSONArray permissionList = new JSONArray();
        if(ListUtils.isEmpty(list)){
            return permissionList;
        }
        for(int i=0;i<list.size();i++){
            Permission mp = list.get(i);
            JSONObject permissionItem = new JSONObject();
            // An item whose put throws is left out, because permissionList.put comes after the
            // four field puts; the remaining items are still added.
            try {
                permissionItem.put("funcNo",mp.getFuncNo());
                permissionItem.put("funcName",mp.getFuncName());
                permissionItem.put("iconUrl",mp.getIconUrl());
                permissionItem.put("h5Url",mp.getH5Url());
                permissionList.put(permissionItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return permissionList;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setStatusBarColor(R.color.cl_blue_main);
    }
    @Override
    public void initListener() {

    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTitleBar();
        Animation anim_rotate;
        anim_rotate = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        anim_rotate.setInterpolator(interpolator);
        if(ProjectManager.getInstance().getCurrentTree()!=null){
            setOrgTitle();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    protected void doOtherMessage(String msg) {
        super.doOtherMessage(msg);
        com.alibaba.fastjson.JSONObject object = FastJsonTools.parseObject(msg);
        if (object == null) {
            return;
        }
        String type=object.getString("type");
        if(StringUtils.isEquals(type, "wxshare")){
            com.alibaba.fastjson.JSONObject param=object.getJSONObject("param");
            String h5url=param.getString("h5url");
            String title=param.getString("title");
            String description=param.getString("description");
            String thumbnail=param.getString("thumbnail");
            String scene=param.getString("scene");
            // The share call is moved onto the UI thread with runOnUiThread, while the
            // START_ACTIVITY branch starts its activity from the current thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WxUtil.INSTANCE.wxWebPageShare(getActivity(),h5url,title,description,thumbnail,scene);
                }
            });

        }else if(StringUtils.isEquals(type, "START_ACTIVITY")){
            com.alibaba.fastjson.JSONObject param=object.getJSONObject("param");
            String h5Url=param.getString("h5url");
            String funcNo=param.getString("funcNo");
            Intent intent = new Intent();
            RecycleData recycleData = new RecycleData();
            recycleData.setH5Url(h5Url);
            intent.putExtra("data",recycleData);
            // A missing or empty funcNo falls back to "jfw3yw", so BaseWebActivity always receives
            // a non-empty value.
            intent.putExtra("funcNo",StringUtils.isEmpty(funcNo)?"jfw3yw":funcNo);
            intent.setClass(mActivity,BaseWebActivity.class);
            startActivity(intent);
        }

    }
    @Override
    protected boolean isInitData() {
        return JWGMainActivity.isInitData;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_server_center;
    }
}
