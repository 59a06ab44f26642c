/*
 * Groups the View and Presenter interfaces of the patrol-trace MVP pair. The Presenter offers a
 * task query by person and project numbers and a save of one latest track point.
 */
package com.galsatix.jshawkeye.mvp.trace;

import com.amap.api.track.query.model.LatestPointResponse;

import mvp.base.IBaseView;

public class TraceContract {


    public interface View extends IBaseView{

    }

    public interface Presenter{

        /**
         * 查询巡更任务
         * @param personNO
         * @param projectNO
         */
        void queryTask(String personNO , String projectNO );


        void saveTrace(LatestPointResponse latestPointResponse);


    }
}
