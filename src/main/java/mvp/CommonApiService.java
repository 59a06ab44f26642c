package mvp;

import io.reactivex.Observable;

import mvp.project.request.ProjectListRequest;
import mvp.project.response.ProjectListResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Describe: 统一api service
 */

public interface CommonApiService {

    //queryProjectList
    @POST("communal/project_list")
    Observable<ProjectListResponse> queryProjectList(@Body ProjectListRequest request);
}
