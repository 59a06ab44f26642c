/*
 * Retrofit interface for the two patrol endpoints. Each one POSTs its request object as the body
 * and returns an RxJava Observable of the typed response, so no request is sent until something
 * subscribes.
 */
package com.galsatix.jshawkeye.mvp;

import com.galsatix.jshawkeye.mvp.trace.request.QueryTaskRequest;
import com.galsatix.jshawkeye.mvp.trace.request.SaveTraceRequest;
import com.galsatix.jshawkeye.mvp.trace.response.QueryTaskResponse;
import com.galsatix.jshawkeye.mvp.trace.response.SaveTraceResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HawkeyeApiService {

    /**
     * 查询进行中的巡更任务
     */
    @POST("xungeng/queryOnGoingTask")
    Observable<QueryTaskResponse> queryXunGengTask(@Body QueryTaskRequest param);

    /**
     * 保存巡更轨迹
     */
    @POST("xungeng/saveXunGengLocus")
    Observable<SaveTraceResponse> saveXunGengTrace(@Body SaveTraceRequest param);

}
