/*
 * Activity base that ties presenters to the activity lifecycle. The subclass's presenter is
 * created and attached in initBaseView, and other presenters can join through addToPresenters. All
 * collected presenters are detached in onDestroy before the superclass teardown. It also offers a
 * static reflection lookup of the foreground activity.
 */
package mvp.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.collection.ArraySet;

import httpClient.ResponseBase;

import java.lang.reflect.Field;
import java.util.Map;

import ui.base.ComTBaseActivity;

/**
 * <p>
 * presenter加入生命周期
 */

public abstract class BaseMvpActivity<P extends BasePresenter<? extends IBaseView, ? extends ResponseBase>> extends ComTBaseActivity implements IBaseView {

    protected P mPresenter;

    private ArraySet<BasePresenter> mPresenters = new ArraySet<>(4);

    /**
     * 获得presenter对象
     */
    protected abstract P getPresenter();

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        super.initBaseView(savedInstanceState);
        // getPresenter must return a non-null presenter here, because addToPresenters calls
        // attachView on it.
        mPresenter = getPresenter();
        //添加进presenters中
        addToPresenters(mPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    //初始化事件
    protected abstract void initListener();

    /**
     * Every collected presenter is detached and the set emptied before the superclass teardown
     * runs.
     */
    @Override
    protected void onDestroy() {
        //释放数据
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
        //清除数据
        mPresenters.clear();
        super.onDestroy();
    }

    protected <T extends BasePresenter> void addToPresenters(T presenter) {
        //绑定view
        presenter.attachView(this);
        // ArraySet keeps one entry per presenter, so adding the same presenter twice attaches it
        // twice but detaches it once.
        mPresenters.add(presenter);
    }

    /**
     * Reads the hidden ActivityThread fields mActivities, paused and activity by reflection and
     * returns the first record that is not paused, in map iteration order. Any reflection failure
     * is printed and yields null, as does finding no unpaused record.
     */
    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
