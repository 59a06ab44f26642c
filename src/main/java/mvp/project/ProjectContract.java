/*
 * Contract of the project screen; its View adds nothing to IBaseView.
 */
package mvp.project;

import mvp.base.IBaseView;

public interface ProjectContract {

    interface View extends IBaseView {
    }
}
