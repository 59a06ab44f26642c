/*
 * Declares the main screen's MVP contract: the Presenter exposes one void action per request, so
 * results come back through View callbacks such as finishDownload and isExistNoReadMsg, with View
 * also inheriting IBaseView.
 */
package com.galsatix.propertymanagement.mvp.main;

import android.app.Activity;

import com.galsatix.propertymanagement.mvp.main.response.CheckTaskResponse;
import com.galsatix.propertymanagement.mvp.main.response.InitDataResponse;

import entity.Permission;

import java.util.List;

import mvp.base.IBaseView;

public interface MainContract {

    interface View extends IBaseView {

        void finishDownload(InitDataResponse initDataResponse);

        /**
         * Receives the permissions already split into an H5 list and a native list, together with
         * an InitDataResponse.
         */
        void refreshAllH5Url(List<Permission> h5ResourceList, InitDataResponse initDataResponse, List<Permission> nativeResources);

        void isExistNoReadMsg(boolean existNoReadMsg);
    }

    interface Presenter {
        void initData(Activity activity);

        void queryFuncFrequentlyList();

        void updateFuncFrequentlyList(List<String> list);

        void queryMsgList(String keyword, int pageSize, int pageNo);

        void queryMyRepairCount(String userId);

        void sendEventTracking(String bizId, String skipUrl, String currTime);

        void queryNewAppVersion(String version);

        void queryOweFreezeInfo();

        void queryOrgTree();

        void queryMerchantList();

        void queryCheckTask();

        /**
         * ignoreAll is an int rather than a boolean, and this interface does not fix which values
         * it accepts.
         */
        void sendCheckTaskIgnore(List<CheckTaskResponse.CheckTaskEntity> data, int ignoreAll);
    }

}
