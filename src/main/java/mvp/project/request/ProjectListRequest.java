package mvp.project.request;

import httpClient.HttpUrl;
import httpClient.RequestBase;

/**
 * Asks for the projects the user may open in the function funcNo.
 */
public class ProjectListRequest extends RequestBase {
    private String funcNo;

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    @Override
    public String getUrl() {
        return HttpUrl.current_project_list;
    }

    @Override
    public String getLogTag() {
        return "获取项目列表";
    }
}
