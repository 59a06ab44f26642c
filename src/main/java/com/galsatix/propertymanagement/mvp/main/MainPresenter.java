/*
 * Drives the main screen: each query method builds a request, fills in the user id, account or
 * token from UserComConfig, registers an integer flag for it and hands it to MainModel with this
 * presenter as the callback. Replies come back through onSuccess, which passes them to the main
 * view when one is attached, otherwise to a secondary view set by setView, otherwise to the base
 * class. The init-data reply also starts a background pass that compares the server's permission
 * tree with the LitePal cache. When they match, the cached tree is reused; otherwise the cache is
 * cleared, icons are downloaded and the tree is saved again, with the view told on the UI thread
 * at each stage.
 */
package com.galsatix.propertymanagement.mvp.main;

import android.app.Activity;

import com.galsatix.propertymanagement.dao.PermissionDao;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.mvp.main.request.AppNewVersionRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckTaskIgnoreRequest;
import com.galsatix.propertymanagement.mvp.main.request.CheckTaskRequest;
import com.galsatix.propertymanagement.mvp.main.request.EventTaskCountRequest;
import com.galsatix.propertymanagement.mvp.main.request.FrequentlyFuncRequest;
import com.galsatix.propertymanagement.mvp.main.request.InitDataRequest;
import com.galsatix.propertymanagement.mvp.main.request.MsgRequest;
import com.galsatix.propertymanagement.mvp.main.request.OrgTreeRequest;
import com.galsatix.propertymanagement.mvp.main.request.OweFeeRequest;
import com.galsatix.propertymanagement.mvp.main.request.SendEventTrackingRequest;
import com.galsatix.propertymanagement.mvp.main.request.UpdateFrequentlyFuncRequest;
import com.galsatix.propertymanagement.mvp.main.response.AppNewVersionResponse;
import com.galsatix.propertymanagement.mvp.main.response.CheckTaskResponse;
import com.galsatix.propertymanagement.mvp.main.response.EventTaskCountResponse;
import com.galsatix.propertymanagement.mvp.main.response.FrequentlyFuncResponse;
import com.galsatix.propertymanagement.mvp.main.response.InitDataResponse;
import com.galsatix.propertymanagement.mvp.main.response.MsgResponse;
import com.galsatix.propertymanagement.mvp.main.response.OrgTreeResponse;
import com.galsatix.propertymanagement.mvp.main.response.OweFeeResponse;
import com.galsatix.propertymanagement.mvp.main.response.SendEventTrackingResponse;
import com.galsatix.propertymanagement.mvp.work.request.MerchantListRequest;
import com.galsatix.propertymanagement.mvp.work.response.MerchantListResp;

import entity.Permission;

import httpClient.ResponseBase;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mvp.base.BasePresenter;
import mvp.base.IBaseView;

import org.litepal.LitePal;

import protocol.UserComConfig;

import thread.ThreadPoolManager;

import tools.GlideTools;

import util.DateUtil;
import log.L;
import util.ListUtils;
import util.StringUtils;

public class MainPresenter extends BasePresenter<MainContract.View,ResponseBase> implements MainContract.Presenter {

    /**
     * Model instance obtained from the base class; every request method below goes through it.
     */
    private MainModel mModel;
    /**
     * Secondary view set by setView; it only receives replies when mView is null, and only for the
     * flags listed in onSuccess.
     */
    private IBaseView workView;
    /**
     * Reads the cached permission tree and filters the server list in doInitDataAction.
     */
    PermissionDao permissionDao;
    //完成了
    private final int IS_FINISH = 0;
    private String url = "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=2720761512,1992761174&fm=26&gp=0.jpg";

    public MainPresenter(Activity context) {
        super(context);
        mModel = getModel(MainModel.class);
        permissionDao = new PermissionDao();
    }

    /**
     * Besides storing the secondary view, this replaces mDisposables with a fresh
     * CompositeDisposable, so the field no longer refers to anything added to the previous one.
     */
    public void setView(IBaseView workView){
        this.workView = workView;
        mDisposables = new CompositeDisposable();
    }

    /**
     * Maps three response types to the URL reported by their matching request class; every other
     * response type maps to an empty string.
     */
    @Override
    protected String getTypeKey(ResponseBase obj) {
        if (obj instanceof MsgResponse) {
            return new MsgRequest().getUrl();
        } else if (obj instanceof FrequentlyFuncResponse) {
            return new FrequentlyFuncRequest().getUrl();
        } else if (obj instanceof EventTaskCountResponse) {
            return new EventTaskCountRequest().getUrl();
        } else {
            return "";
        }
    }

    /**
     * Routing order is mView first, then workView, then the base class. In the mView branch some
     * response types override the incoming flag, so an AppNewVersionResponse always reaches the
     * base as 44 whatever flag it arrived with.
     */
    @Override
    public void onSuccess(int flag, ResponseBase obj) {
        if(mView!=null){
            if (obj instanceof InitDataResponse) {
                L.d("czzz","onSuccess = "+System.currentTimeMillis());
                doInitDataAction((Activity) context, (InitDataResponse) obj);
            } else if (obj instanceof AppNewVersionResponse) {
                super.onSuccess(44, obj);
            }else if (obj instanceof OweFeeResponse) {
                super.onSuccess(68, obj);
            }else if (obj instanceof OrgTreeResponse) {
                super.onSuccess(100, obj);
            }else if (obj instanceof CheckTaskResponse) {
                super.onSuccess(96, obj);
            }else {
                super.onSuccess(flag, obj);
            }
        }else if(workView!=null){
            // Only these eight flags are forwarded to workView. With mView null and workView set,
            // a reply under any other flag (for example 96 from queryCheckTask) produces no
            // callback at all.
            if(flag==33
                    || flag == 35
                    || flag == 34
                    || flag == 42
                    || flag == 43
                    || flag == 44
                    || flag == 68
                    || flag == 86
            ){
                if (workView != null) {
                    workView.hideLoading(flag);
                    // The response type, not the flag, picks the action code here, so a
                    // MsgResponse arriving under flag 33 is still delivered as 35.
                    if (obj instanceof MsgResponse) {
                        workView.successAction(35, obj);
                    } else if (obj instanceof FrequentlyFuncResponse) {
                        workView.successAction(33, obj);
                    } else if (obj instanceof EventTaskCountResponse) {
                        workView.successAction(42, obj);
                    }else if (obj instanceof AppNewVersionResponse) {
                        workView.successAction(44, obj);
                    } else if (obj instanceof SendEventTrackingResponse) {
                        workView.successAction(43, obj);
                    }else if (obj instanceof OweFeeResponse) {
                        workView.successAction(68, obj);
                    }else if (obj instanceof MerchantListResp) {
                        workView.successAction(86, obj);
                    }else {
                        workView.successAction(flag, obj);
                    }
                }
                L.d("czzz","workView 进来了 = ");
            }
        }else{
            super.onSuccess(flag, obj);
        }
    }

    @Override
    public void initData(Activity context) {
        // The context is stored because doInitDataAction and downLoadPic later read the field
        // rather than a parameter.
        this.context = context;
        InitDataRequest request = new InitDataRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setAccountNo(UserComConfig.getUserAccount(context));
        setFlag(request, 3);
        mModel.initData(context, request, getFlag(request.getUrl()), this);
    }

    /**
     * 主页初始化数据
     *
     * @param activity
     * @param initDataResponse
     */
    private void doInitDataAction(Activity activity, InitDataResponse initDataResponse) {
        // A reply without a body ends here, and the view gets no callback for it.
        if (initDataResponse.getObj() == null) return;
        L.d("http", "isExistNoReadMsg = " + initDataResponse.getObj().isExistNoReadMsg());
        // With no permissions from the server and a view attached, the view is answered at once
        // with code 3, and the cache and download steps are skipped.
        if (ListUtils.isEmpty(initDataResponse.getObj().getPermissionList()) && mView != null) {
            mView.successAction(3, initDataResponse);
            return;
        }
        // The DAO reads, LitePal delete and saves, and image downloads run on the pool thread;
        // every view call is posted back with runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                L.d("timejisuan","获取缓存并判断是否需要下载 000 = "+System.currentTimeMillis());
                List<Permission> targetList = permissionDao.getTargetData(initDataResponse.getObj().getPermissionList(),1,-1);
                List<Permission> cacheList = permissionDao.getPermissionList();
                L.d("timejisuan","获取缓存并判断是否需要下载 1111 = "+System.currentTimeMillis());
                // True means the server tree and the cache differ. An empty cache also yields
                // true, so the branch below is only taken for a matching, non-empty cache.
                boolean icCanDownLoad = checkCanDownload(targetList,cacheList);
                L.d("timejisuan","获取缓存并判断是否需要下载 2222 = "+System.currentTimeMillis());
                L.d("czzz","xxx doInitDataAction xxx icCanDownLoad = "+icCanDownLoad
                        +",cacheList.size = "+cacheList.size()+",resultList.size = "+targetList.size());
                // An unchanged tree leaves the database untouched and lets the view rebuild from
                // the cached entries, which carry the local icon paths saved earlier.
                if (!icCanDownLoad && ListUtils.isNotEmpty(cacheList)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.refreshAllH5Url(targetList,initDataResponse, cacheList);
                        }
                    });
                    return;
                }
                // Every cached Permission row is removed before the new tree is saved, so entries
                // dropped on the server do not linger beside the new ones.
                LitePal.deleteAll(Permission.class);
                L.d("timejisuan","开始下载图片0000 = "+System.currentTimeMillis());
                // The filtered list replaces the raw one before the first callback, so the view
                // and the later save both see the same tree.
                initDataResponse.getObj().setPermissionList(targetList);
                L.d("timejisuan","开始下载图片1111 = "+System.currentTimeMillis());
                // The view is told first with code 3 before any icon is fetched, so it can render
                // using the remote icon URLs while downloads run.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.successAction(3, initDataResponse);
                        mView.isExistNoReadMsg(initDataResponse.getObj().isExistNoReadMsg());
                    }
                });
                // downLoadPic fills in local paths on the same Permission objects and returns the
                // same list, so the response the UI already holds gains those paths in place.
                initDataResponse.getObj().setPermissionList(downLoadPic(targetList));
                // Saving happens after the download so the stored rows include the local icon
                // paths; finishDownload is the third and last callback.
                savePermissionList(initDataResponse.getObj().getPermissionList());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.finishDownload(initDataResponse);
                    }
                });
            }
        });

       }

    /**
     * Saves depth-first, each parent before its children, with no depth limit.
     */
    private void savePermissionList(List<Permission> list){
        for (Permission permission : list) {
            permission.save();
            if(ListUtils.isNotEmpty(permission.getChildren())){
                savePermissionList(permission.getChildren());
            }
        }
    }



    /**
     * Walks every level of the tree, unlike checkCanDownload, which stops descending at level 3.
     * An entry with an empty icon URL keeps whatever local path it already had.
     */
    private List<Permission> downLoadPic(List<Permission> list){
        for (int i = 0; i < list.size(); i++) {
            Permission permission = list.get(i);
            if(StringUtils.isNotEmpty(permission.getIconUrl())){
                permission.setLocalIconPath(GlideTools.saveImageByTargetSize(context, permission.getIconUrl()));
            }
            if(ListUtils.isNotEmpty(permission.getChildren())){
                downLoadPic(permission.getChildren());
            }
        }
        return list;
    }
    /**
     * 判断是否需要下载图片
     */
    private boolean checkCanDownload( List<Permission> permList, List<Permission> offlinePerm) {
        boolean isNotSame = false;
        if(permList.size() != offlinePerm.size()){
            isNotSame = true;
            return isNotSame;
        }
        // Reached only when both sizes match, so this case means both lists are empty. That still
        // counts as a difference and forces a fresh download.
        if(offlinePerm.size() == 0){
            isNotSame = true;
            return isNotSame;
        }
        for (int i = 0; i < permList.size(); i++) {
            Permission permission = permList.get(i);
            int level = permission.getLevel();
            String iconUrl = permission.getIconUrl();
            String funcNo = permission.getFuncNo();
            String h5Url = permission.getH5Url();
            int parentId = permission.getParentUniNum();
            int id = permission.getUniNum();
            String funcName = permission.getFuncName();

            isNotSame = isNotSame(level,iconUrl,funcNo,id,funcName,parentId,offlinePerm);
            if(isNotSame){
                break;
            }
            if(ListUtils.isNotEmpty(permission.getChildren()) && permission.getLevel() < 3){
                // Server children are paired with the cached entry that has the same funcNo. If
                // none is found, an empty list comes back and any non-empty server children fail
                // the size check.
                isNotSame = checkCanDownload(permission.getChildren(),getCachedChildren(funcNo,offlinePerm));
                if(isNotSame){
                    return isNotSame;
                }
            }
        }
        return isNotSame;
    }

    /**
     * Returns the children of the cached entry with the given funcNo, or an empty list.
     */
    private List<Permission> getCachedChildren(String funcNo, List<Permission> offlinePerm){
        for (Permission cached : offlinePerm) {
            if(StringUtils.isEquals(cached.getFuncNo(),funcNo) && cached.getChildren() != null){
                return cached.getChildren();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Scans one cached level for the given server entry. The fields compared are iconUrl, uniNum
     * and funcName, for a cached entry with the same level and funcNo. A cached entry at a deeper
     * level, or one with a different parent once a same-level entry has been seen, stops the scan;
     * that by itself does not mark a difference.
     */
    private boolean isNotSame(int level, String iconUrl, String funcNo, int id, String funcName, int parentId, List<Permission> list){
        boolean isNotSame = false;
        boolean hasSameLevel = false;
        boolean leveNotSame = false;
        boolean hasSameFuncNo = false;
        for (Permission permission : list) {
            if(permission.getLevel() == level && !hasSameLevel){
                hasSameLevel = true;
            }
            if(permission.getLevel() > level || (hasSameLevel && permission.getParentUniNum()!=parentId)){
                leveNotSame = true;
                break;
            }

            if(StringUtils.isEquals(permission.getFuncNo(),funcNo) && !hasSameFuncNo){
                hasSameFuncNo = true;
            }

            if(permission.getLevel() == level && StringUtils.isEquals(permission.getFuncNo(),funcNo)){
                if(!StringUtils.isEquals(permission.getIconUrl(),iconUrl)
                        || permission.getUniNum()!=id
                        || !StringUtils.isEquals(permission.getFuncName(),funcName)){
                    isNotSame = true;
                    break;
                }
            }
            // Until the funcNo has been seen, the search goes down into each cached entry's
            // children using the same level and parent values, and any difference found there is
            // returned at once.
            if(ListUtils.isNotEmpty(permission.getChildren()) && !hasSameFuncNo){
                isNotSame = isNotSame(level,iconUrl,funcNo,id,funcName,parentId,permission.getChildren());
                if(isNotSame){
                    return isNotSame;
                }
            }
        }

        // A server entry whose funcNo is absent from a level that does hold same-level entries
        // counts as new. For example, server funcNo X against cached level-1 entries Y and Z under
        // the same parent, neither with children, gives true.
        if (!hasSameFuncNo && !leveNotSame && hasSameLevel) {
            isNotSame = true;
        }

        return isNotSame;
    }

    @Override
    public void queryFuncFrequentlyList() {
        FrequentlyFuncRequest request = new FrequentlyFuncRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setAccountNo(UserComConfig.getUserAccount(context));
        // The flag registered here is looked up again by the request URL and passed to the model;
        // 33 is among the flags onSuccess forwards to workView.
        setFlag(request, 33);
        mModel.queryFrequentlyFuncList(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void updateFuncFrequentlyList(List<String> funcList) {
        UpdateFrequentlyFuncRequest request = new UpdateFrequentlyFuncRequest();
        request.setUserId(UserComConfig.getUserId(context));
        request.setFuncList(funcList);
        setFlag(request, 34);
        mModel.updateFrequentlyFuncList(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryMsgList(String queryType, int pageIndex, int pageSize) {
        MsgRequest request = new MsgRequest();
        request.setQueryType(queryType);
        // Paging values are sent as strings.
        request.setPageIndex(String.valueOf(pageIndex));
        request.setPageSize(String.valueOf(pageSize));
        request.setUserId(UserComConfig.getUserId(context));
        setFlag(request, 35);
        mModel.queryMessageList(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryMyRepairCount(String funcNo) {
        EventTaskCountRequest request = new EventTaskCountRequest();
        request.setFuncNo(funcNo);
        // The account and token go in the Js-prefixed fields of this request rather than userId.
        request.setJsCurAccNo(UserComConfig.getUserAccount(context));
        request.setJsToken(UserComConfig.getUserToken(context));
        setFlag(request, 42);
        mModel.queryMyRepairCount(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryNewAppVersion(String appName) {
        AppNewVersionRequest request = new AppNewVersionRequest();
        request.setAppName(appName);
        setFlag(request, 44);
        mModel.queryAppNewVersion(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryOweFreezeInfo() {
        L.d("httpx","*** queryOweFreezeInfo ***");
        OweFeeRequest request = new OweFeeRequest();
        request.setAccountNo(UserComConfig.getUserAccount(context));
        // The mView branch of onSuccess maps OweFeeResponse back to 68 regardless of the incoming
        // flag.
        setFlag(request, 68);
        mModel.queryOweFreezeInfo(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryOrgTree() {
        OrgTreeRequest request = new OrgTreeRequest();
        request.setAccountNo(UserComConfig.getUserAccount(context));
        setFlag(request, 100);
        mModel.queryOrgTree(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void sendEventTracking(String funcNo, String funcName, String funcUrl) {
        SendEventTrackingRequest request = new SendEventTrackingRequest();
        request.setFuncNo(funcNo);
        request.setJsCurAccNo(UserComConfig.getUserAccount(context));
        request.setFuncName(funcName);
        request.setFuncUrl(funcUrl);
        // The source is fixed to "APP"; the reply is delivered to workView under code 43.
        request.setSource("APP");
        setFlag(request, 43);
        mModel.sendEventTracking(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void queryMerchantList() {
        try{
            MerchantListRequest request = new MerchantListRequest();
            // With no current project tree, no request is sent and no callback follows. Any
            // exception while building the request is printed and swallowed.
            if(ProjectManager.getInstance().getCurrentTree()!=null){
                List<ProjectTree> subsystems = ProjectManager.getInstance().getCurrentTree().getSubsystems();
                List<String> list = new ArrayList<>();
                // An empty or null subsystem list still sends the request, with an empty code set.
                if(subsystems!=null && subsystems.size()>0){
                    for(int i=0;i<subsystems.size();i++){
                        list.add(subsystems.get(i).getCode());
                    }
                }
                request.setTccNoSet(list);
                setFlag(request, 86);
                mModel.queryMerchantList(context, request, getFlag(request.getUrl()), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void queryCheckTask() {
        CheckTaskRequest request = new CheckTaskRequest();
        // Unlike queryMerchantList, this always sends, using an empty code list when no project
        // tree is selected.
        request.setSubsystemCodes(getSubsystemCodes());
        request.setPersonId(UserComConfig.getUserId(context));
        request.setStartTime(DateUtil.getDateTimeString3(new Date()));
        // Flags 96, 97 and 100 are not in the workView list in onSuccess, so these replies reach
        // only mView or the base class.
        setFlag(request, 96);
        mModel.queryCheckTask(context, request, getFlag(request.getUrl()), this);
    }

    @Override
    public void sendCheckTaskIgnore(List<CheckTaskResponse.CheckTaskEntity> ignores, int type) {
        CheckTaskIgnoreRequest request = new CheckTaskIgnoreRequest();
        request.setIgnores(ignores);
        request.setType(type);
        setFlag(request, 97);
        mModel.sendCheckTaskIgnore(context, request, getFlag(request.getUrl()), this);
    }

    /**
     * Collects the code of each subsystem in the current project tree, in order; it returns an
     * empty list when there is no tree or no subsystems.
     */
    private List<String> getSubsystemCodes(){
        List<String> list = new ArrayList<>();
        if(ProjectManager.getInstance().getCurrentTree()!=null){
            List<ProjectTree> subsystems = ProjectManager.getInstance().getCurrentTree().getSubsystems();
            if(subsystems!=null && subsystems.size()>0){
                for(int i=0;i<subsystems.size();i++){
                    list.add(subsystems.get(i).getCode());
                }
            }
        }
        return list;
    }

}
