/*
 * Web fragment that loads a permission's H5 URL into its WebView once the page is both visible and
 * has its data ready, and calls refreshData on later showings. Visibility comes from
 * setUserVisibleHint for ViewPager use, and readiness comes from the subclass's isInitData.
 * loadurl is the single loading entry and is reached from onResume, setUserVisibleHint,
 * setPermission and updateH5Url.
 */
package ui;

import android.os.Bundle;

import com.example.jslifelibary.R;

import entity.Permission;

import log.L;

public abstract class BasePermissionFragment extends BaseWebFragment{
    protected Permission permission;
    /**
     * Host activity, cast in onCreate. The cast throws if the fragment is attached to any other
     * activity type.
     */
    protected BaseFragmentActivity mActivity;
    protected boolean isFirstLoadUrl = true;  // 是否第一次加载url，执行一次webview.loadUrl后置为false
    protected boolean isNeedResume = true;
    protected boolean isOnPause = false;

    @Override
    public void onResume() {
        super.onResume();
        L.d("hhh", "isNeedResume"+isNeedResume+",isInitData"+isInitData()+",isOnPause = "+isOnPause);
        // Every resume that follows a pause returns here, so only a resume with no pause before it
        // can load.
        if(isOnPause){ //从onPause恢复时不处理
            isOnPause = false;  //重置变量
            return;
        }

        if(!isNeedResume){
            return;
        }

        if(isVisible && isInitData()){ //页面可见且数据已初始化时加载
            L.d("hhh", "onResume --- 开始给用户展示了 --- ");
            loadurl();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

    protected abstract boolean isInitData(); //是否初始化加载数据了

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;  //ViewPager场景下存储Fragment可见状态
        // Acts only when visible and already resumed. Earlier hints are stored in isVisible and
        // acted on in onResume.
        if(isVisibleToUser && isResumed()){  // 可见 && 已经resume完成
            if(mActivity!=null){
                mActivity.setStatusBarColor(R.color.cl_blue_main);
            }
            if(!isInitData()){ //请求数据成功之后才去加载url
                return;
            }

            loadurl();
        }
    }

    public void loadurl(){
        // permission must already be set here. The flag is cleared after the first call, so every
        // later call refreshes instead.
        if(isFirstLoadUrl){ //第一次加载url
            if(mWebView !=null){
                L.d("hhh", " setUserVisibleHint ** 加载url--" + permission.getH5Url());
                mWebView.loadUrl(permission.getH5Url());
            }
            isFirstLoadUrl = false;
        }else {
            //非第一次则刷新数据
            refreshData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (BaseFragmentActivity) getActivity();
    }

    /**
     * 设置权限，页面可见且已resume时加载url
     * @param permission
     */
    public void setPermission(Permission permission){
        L.d("hhh", "setPermission --- 开始设置权限啦0 --- " + permission.getH5Url());
        this.permission = permission;
        if(isVisible && isResumed()){ //fragment可见 && fragment已完成onResume()
            loadurl();
        }
    }

    public void updateH5Url(String url){
        if(permission!=null){
            L.d("hhh", "updateH5Url 老 = "+permission.getH5Url()+",新 = "+url);
            permission.setH5Url(url);
            // Saves the changed URL to the stored rows whose funcNo matches this permission.
            permission.updateAll("funcNo = ?",permission.getFuncNo());

            // If the first load already ran, loadurl calls refreshData here rather than loading
            // the new URL.
            if(isVisible){
                loadurl();
            }
        }
    }
}
