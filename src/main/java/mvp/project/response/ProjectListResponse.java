/*
 * Project list reply: the projects come in obj, which stays null if the reply has no such field.
 */
package mvp.project.response;

import entity.initData.ProjectBean;

import httpClient.ResponseBase;

import java.util.List;

public class ProjectListResponse extends ResponseBase {
    private List<ProjectBean> obj;

    public List<ProjectBean> getObj() {
        return obj;
    }
}
