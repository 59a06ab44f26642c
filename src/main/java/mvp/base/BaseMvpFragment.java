/*
 * Fragment counterpart of the MVP activity base, except that presenters are bound to the view's
 * lifetime: they are created and attached in initBaseView and detached in onDestroyView.
 */
package mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArraySet;

import httpClient.ResponseBase;

import ui.BaseFragment;

/**
 * <p>
 * presenter加入生命周期
 */

public abstract class BaseMvpFragment<P extends BasePresenter<? extends IBaseView, ? extends ResponseBase>> extends BaseFragment implements IBaseView {

    protected P mPresenter;

    private ArraySet<BasePresenter> mPresenters = new ArraySet<>(4);

    /**
     * 获得presenter对象
     */
    protected abstract P getPresenter();


    @Override
    protected View initBaseView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created and attached before super.initBaseView builds the view.
        mPresenter = getPresenter();
        //添加进presenters中
        addToPresenters(mPresenter);
        return super.initBaseView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        //释放数据
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
        // Emptying the set lets a recreated view attach fresh presenters without detaching the old
        // ones again.
        mPresenters.clear();
        super.onDestroyView();
    }


    protected <T extends BasePresenter> void addToPresenters(T presenter) {
        //绑定view
        presenter.attachView(this);
        mPresenters.add(presenter);
    }
}
