/*
 * Loads the project list of a function. queryProjectList builds the request, registers its flag
 * and has ProjectModel post it. It subscribes this presenter, so the loading state and the reply
 * reach the view through BasePresenter's callbacks under that flag.
 */
package mvp.project;

import android.content.Context;

import httpClient.HttpPostFlag;
import httpClient.RequestBase;
import httpClient.ResponseBase;

import io.reactivex.Observable;

import mvp.BaseModel;
import mvp.CommonApiService;
import mvp.base.BasePresenter;
import mvp.base.IBaseView;
import mvp.project.request.ProjectListRequest;

/**
 * Loads the project list of a function; the view gets it with flag 6 (HTTP_QUERY_PROJECT_LIST).
 */
public class ProjectPresenter extends BasePresenter<IBaseView, ResponseBase> {
    private final ProjectModel mModel;

    public ProjectPresenter(Context context) {
        super(context);
        // getModel builds the model reflectively through its no-argument constructor and yields
        // null if that fails, so ProjectModel must keep that constructor.
        mModel = getModel(ProjectModel.class);
    }

    public void queryProjectList(String funcNo) {
        ProjectListRequest request = new ProjectListRequest();
        request.setFuncNo(funcNo);
        // setFlag must come before getFlag and subscribe. It stores the flag under the request's
        // url, and onSubscribe shows loading with the latest flag.
        setFlag(request, HttpPostFlag.HTTP_QUERY_PROJECT_LIST);
        mModel.postData(context, request, getFlag(request.getUrl())).subscribe(this);
    }

    public static class ProjectModel extends BaseModel<ProjectListRequest, CommonApiService> {
        @Override
        protected Class<CommonApiService> getService() {
            return CommonApiService.class;
        }

        @Override
        protected Observable postDataConnection(Context context, RequestBase request, int flag) {
            // The cast requires getParameter to hand back the same request type it was given.
            return getApiService().queryProjectList((ProjectListRequest) getParameter(context, request));
        }
    }
}
