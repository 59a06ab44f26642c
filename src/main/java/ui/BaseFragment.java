/*
 * Abstract base for fragments. onCreateView inflates a shared frame that holds a content slot, a
 * loading overlay and an error/empty panel, then runs the subclass hooks initView, initListener,
 * initBaseData and initData in that order and marks the fragment initialised. show() is the
 * data-loading hook; showData reaches it from setUserVisibleHint or onResume only while isInit is
 * set, and clears the flag before calling it. Three dialog fields are created on demand, and
 * dismissLoadingDialog closes whichever of them is showing. The error, network and empty variants
 * all write to the same panel views, and its retry button leads back to show() through onClick.
 */
package ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jslifelibary.R;

import util.NetUtil;

import widget.LoadingProgressDialog;
import widget.dialog.LoadingDialog;
import widget.dialog.LoadingDialogNew;

/**
 * Subclasses must supply initView and initData; the fragment registers itself as a click listener
 * only on the error panel's retry button.
 */
public abstract class BaseFragment extends PermissionCheckerFragment implements View.OnClickListener {
    /**
     * Set in initBaseView, so setCustomView works only once onCreateView has started, for example
     * from initView.
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * Receives the subclass layout added by setCustomView.
     */
    protected FrameLayout flContentBase;
    /**
     * Root returned by initBaseView; findContentViewById searches it, so the loading and error
     * views of the base layout are also reachable.
     */
    protected View mContentView;
    protected LoadingProgressDialog mLoadingDialog;
    protected View mLoadingView;
    protected LoadingDialog loadingDialog;

    protected LoadingDialogNew loadingDialogNew;

    /**
     * True once onCreateView has finished. showData clears it before calling show, so that path
     * loads only once until setInit(true) is called or the view is created again.
     */
    private boolean isInit;
    public void setInit(boolean isInit) {
        this.isInit = isInit;
    }
    /**
     * 是否懒加载,为true时在view不可见的时候不调用show(),默认true
     */
    private boolean isLazyLoading = true;


    /**
     * Only read and written through its getter and setter here.
     */
    public String funNoTag;

    public String getFunNoTag() {
        return funNoTag;
    }

    public void setFunNoTag(String funNoTag) {
        this.funNoTag = funNoTag;
    }

    /**
     * 是否显示toast提示
     */
    protected boolean canToast = true;

    /**
     * 为false时不自动调用show()
     */
    public boolean isNeedInit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initBaseView must run first so the inflater and flContentBase exist before initView
        // calls setCustomView.
        mContentView = initBaseView(inflater, container, savedInstanceState);
        canToast = true;
        initView(savedInstanceState);
        initListener();
        initBaseData(savedInstanceState);
        initData(savedInstanceState);
        // Set last so a visibility change that arrives during setup cannot call show before
        // initData has run; a hint that arrives before this point is picked up later by onResume.
        isInit = true;
        return mContentView;
    }

    /**
     * 加载通用布局,初始化通用布局内控件
     */
    protected View initBaseView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

        // 跟布局
        this.mLayoutInflater = mInflater;
        View mContainer = mInflater.inflate(R.layout.fragment_base, null);
        flContentBase = mContainer.findViewById(R.id.fl_content_base);
        mLoadingDialog = new LoadingProgressDialog(getActivity());
        mLoadingView = mContainer.findViewById(R.id.layout_loading);
        // 拦截加载层的点击,防止穿透到下层控件
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        return mContainer;
    }


    public void setLazyLoading(boolean lazyLoading) {
        isLazyLoading = lazyLoading;
    }

    /**
     * 子类调用,传入布局xml Id
     */
    protected void setCustomView(int layoutResID) {
        // Inflated without a parent and then given MATCH_PARENT params so it fills the frame;
        // calling this twice stacks both layouts inside the FrameLayout.
        View v = mLayoutInflater.inflate(layoutResID, null);
        flContentBase.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 查找View
     *
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findContentViewById(int id) {
        // Unchecked cast: a wrong target type only fails as a ClassCastException where the caller
        // assigns the result.
        return (T) mContentView.findViewById(id);
    }


    /**
     * 是否显示Toast
     */
    protected void setCanToast(boolean needToast) {
        canToast = needToast;
    }

    /**
     * viewpager经常用到的方法
     * 可实现懒加载的关键方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当开启了懒加载的的时候，判断pageAdapter是否可见，不可见不显示，手动调用显示不受影响
        if (isVisibleToUser || !isLazyLoading) {
            showData();
        }

    }


    /**
     * Fragment初始化完成才加载数据
     */
    private void showData() {
        // When isNeedInit is false, automatic loading is suppressed entirely. Otherwise, only
        // whichever of setUserVisibleHint and onResume first arrives after onCreateView triggers
        // show.
        if (isNeedInit && isInit) {
            isInit = false;
            show();
        }
    }

    // 初始化控件
    protected abstract void initView(Bundle savedInstanceState);

    // 初始化监听
    public void initListener() {

    }

    /**
     * 初始化基础数据
     */
    protected void initBaseData(Bundle savedInstanceState) {
    }

    /**
     * 初始化其他数据
     *
     */
    protected abstract void initData(Bundle savedInstanceState);

    public void show() {
    }
    /**
     * 加载完成后数据自行处理
     */
    public void callBackListener(String taskKey, int callBackType) {

    }


    /**
     * 处理返回键事件
     */
    public boolean onKeyDownExist() {
        return true;
    }


    @Override
    public void onClick(View view) {
        // Only the retry button is handled here, so subclasses that override onClick must call
        // super to keep retry working.
        if (view.getId() == R.id.layout_error_btn) {
            show();
        }
    }

    /**
     * 显示加载数据进度
     */
    protected void showLoadingProgress() {
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.cl_ededed));
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示加载提交数据进度
     */
    protected void showLoadingProgressSubmit() {
        // Differs from showLoadingProgress only in the background colour resource placed behind
        // the overlay.
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.cl_4c000000));
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 取消加载数据进度
     */
    protected void dismissLoadingProgress() {
        // The error panel is hidden first, so a finished retry leaves neither the overlay nor a
        // stale error visible.
        dismissErrorPrompt();
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载dialog
     */
    protected void showLoadingDialog(String msg) {
        // Showing a dialog for a missing or finishing activity would fail with a window token
        // error, so the call returns quietly instead.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A reused dialog keeps any cancelable and key-listener settings applied earlier by
        // setLoadingDialogCancelable.
        if (null != mLoadingDialog) {
            mLoadingDialog.setMessage(msg);
            mLoadingDialog.show();
        } else {
            mLoadingDialog = new LoadingProgressDialog(getActivity());
            mLoadingDialog.setMessage(msg);
            mLoadingDialog.show();
        }
    }

    /**
     * 显示加载dialog
     */
    protected void showLoadingDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null != loadingDialog) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(getActivity());
            // Back presses and outside taps cannot close it; only dismissLoadingDialog does.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    protected void showLoadingDialogNew() {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (null != loadingDialogNew) {
                // The isShowing check makes repeated calls harmless while the dialog is already
                // up.
                if (!loadingDialogNew.isShowing()) {
                    loadingDialogNew.show();
                }
            } else {
                loadingDialogNew = new LoadingDialogNew(getActivity());
                loadingDialogNew.setCancelable(false);
                loadingDialogNew.setCanceledOnTouchOutside(false);
                loadingDialogNew.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showDefaultLoadingDialog() {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The message is not reset here, so the dialog shows whatever text was last set
            // through showLoadingDialog.
            if (null == mLoadingDialog) {
                mLoadingDialog = new LoadingProgressDialog(getActivity());
            }
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //true:点击外部空白消失要，false:点击外部空白不消失
    protected void setLoadingDialogCancelable(boolean cancelable) {
        try {
            if (cancelable) {
                if (null == mLoadingDialog) {
                    mLoadingDialog = new LoadingProgressDialog(getActivity());
                }
                mLoadingDialog.setCanceledOnTouchOutside(true);
                // Removes the back-key handler installed by the false branch; only touch-outside
                // is switched on, and setCancelable is left unchanged.
                mLoadingDialog.setOnKeyListener(null);
            } else {
                if (null == mLoadingDialog) {
                    mLoadingDialog = new LoadingProgressDialog(getActivity());
                }
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.setCanceledOnTouchOutside(false);
                // A first back press (repeat count 0) finishes the host activity. Returning false
                // leaves the key to the dialog, which stays open because it is not cancelable.
                mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (event.getRepeatCount() == 0) {
                                if (null != getActivity()) {
                                    getActivity().finish();
                                }
                            }
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示加载dialog
     *
     * @param resId 字符串资源Id
     */
    protected void showLoadingDialog(int resId) {
        // Unlike the String overload, there is no activity check here; failures are caught and
        // printed instead.
        try {
            if (null != mLoadingDialog) {
                mLoadingDialog.setMessage(getString(resId));
                mLoadingDialog.show();
            } else {
                mLoadingDialog = new LoadingProgressDialog(getActivity());
                mLoadingDialog.setMessage(getString(resId));
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消加载dialog
     */
    protected void dismissLoadingDialog() {
        try {
            // Each dialog is checked separately, so any combination of open dialogs is closed,
            // along with the error panel.
            dismissErrorPrompt();
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (null != loadingDialogNew && loadingDialogNew.isShowing()) {
                loadingDialogNew.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络错误
     */
    protected void showNetErrorView(boolean show) {
        try {
            // All three panel variants write to the same views, so the last call decides the icon
            // and text. The retry button is wired to this fragment, so a tap calls show().
            findContentViewById(R.id.layout_error).setVisibility(show ? View.VISIBLE : View.GONE);
            ((Button) findContentViewById(R.id.layout_error_btn)).setOnClickListener(this);
            findContentViewById(R.id.layout_error_btn).setVisibility(View.VISIBLE);
            ImageView img = (ImageView) findContentViewById(R.id.layout_error_img);
            TextView txt = (TextView) findContentViewById(R.id.layout_error_text);
            img.setImageResource(R.drawable.ic_menu_error);
            txt.setText(getString(R.string.prompt_network_unusual));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务异常
     */
    protected void showServiceErrorView(boolean show) {
        try {
            findContentViewById(R.id.layout_error).setVisibility(show ? View.VISIBLE : View.GONE);
            ((Button) findContentViewById(R.id.layout_error_btn)).setOnClickListener(this);
            findContentViewById(R.id.layout_error_btn).setVisibility(View.VISIBLE);
            ImageView img = (ImageView) findContentViewById(R.id.layout_error_img);
            TextView txt = (TextView) findContentViewById(R.id.layout_error_text);
            img.setImageResource(R.drawable.ic_service_error);
            txt.setText(getString(R.string.prompt_serice_unusual));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示空数据View
     */
    protected void showEmptyView(boolean show) {
        try {
            findContentViewById(R.id.layout_error).setVisibility(show ? View.VISIBLE : View.GONE);
            ((Button) findContentViewById(R.id.layout_error_btn)).setVisibility(View.GONE);
            ImageView img = (ImageView) findContentViewById(R.id.layout_error_img);
            TextView txt = (TextView) findContentViewById(R.id.layout_error_text);
            img.setImageResource(R.drawable.ic_empty_error);
            txt.setText(getString(R.string.prompt_empty_unusual));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 取消异常提醒
     */
    protected void dismissErrorPrompt() {
        // Called by dismissLoadingProgress and dismissLoadingDialog, so hiding a loader also
        // clears the panel.
        findContentViewById(R.id.layout_error).setVisibility(View.GONE);
    }

    public void showErrerWithStatus() {
        // A connected network means the failure is shown as a server error; otherwise it is shown
        // as a network error.
        if (NetUtil.isNetWorkConnected(getActivity())) {
            // 显示服务器异常页面
            showServiceErrorView(true);
        } else {
            // 显示网络异常页面
            showNetErrorView(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counterpart to setUserVisibleHint for the resume path. Because isInit was cleared by the
        // first show, returning to this fragment does not reload unless setInit(true) is called
        // first.
        if (getUserVisibleHint() || !isLazyLoading) {
            showData();
        }
    }
}
