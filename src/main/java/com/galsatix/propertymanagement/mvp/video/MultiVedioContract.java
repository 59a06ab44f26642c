/*
 * Declares the view and presenter contract for the video monitor and remote gate-opening screens.
 * The view adds nothing to IBaseView, and each presenter method takes plain arguments that
 * MultiVedioPresenter copies into one request object.
 */
package com.galsatix.propertymanagement.mvp.video;

import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenPasswayDeviceListRequest;
import com.galsatix.propertymanagement.mvp.video.request.RemoteOpenProjectListRequest;

import java.util.List;

import mvp.base.IBaseView;

public class MultiVedioContract {

    interface View extends IBaseView {

    }

    interface Presenter {

        void queryVideoMonitorList(int pageSize, int pageNum, String equipName, String projectCode);

        void queryProjectSentryPasswayList(String userId, List<RemoteOpenProjectListRequest.ProjectInfoEntity> projectInfoList);

        void queryPasswayDeviceList(String userId, String projectNo, List<RemoteOpenPasswayDeviceListRequest.PassWayInfoEntity> passWayInfoList);

        /**
         * openType is passed through unchanged as the request's operate type.
         */
        void queryRemoteOpen(String userId, String accountNo, String personName, String projectNo, String equipmentId,int openType);
    }
}
