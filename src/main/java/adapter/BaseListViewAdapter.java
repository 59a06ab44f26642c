/*
 * Generic ListView adapter that hands every row to a newly created instance of a ViewProvider
 * class. Each row receives the position, the whole data list, the shared inflater, an optional
 * extra value and an optional callback. Every constructor chains to the three-argument one, which
 * stores the context and list and builds the inflater once. setValue can replace the extra value
 * later, and a null list shows as zero rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import common.CallbackBundle;
import common.ViewProvider;

import java.util.List;

public class BaseListViewAdapter<T, D> extends BaseAdapter {

    /** 周期 上下文 */
    private Context mContext;
    /** 布局填充器 */
    private LayoutInflater mInflater;
    /** 对应的数据源集合 */
    private List<?> mDataList;
    /** 接口-对应自定义Adapter 项的View类型 */
    private Class<? extends ViewProvider<T, D>> mProvider;
    /** 回调 */
    private CallbackBundle<T> mCallbackBundle;
    /** 传给项View的附加值 */
    private D mSetVaule;

    public BaseListViewAdapter(Context pContext, List<?> pDataList, Class<? extends ViewProvider<T, D>> pProvider) {
        super();
        mContext = pContext;
        mInflater = LayoutInflater.from(mContext);
        mDataList = pDataList;
        mProvider = pProvider;
    }

    public BaseListViewAdapter(Context pContext, List<?> pDataList, Class<? extends ViewProvider<T, D>> pProvider,
                               D pSetVaule) {
        this(pContext, pDataList, pProvider);
        mSetVaule = pSetVaule;
    }

    public BaseListViewAdapter(Context pContext, List<?> pDataList, Class<? extends ViewProvider<T, D>> pProvider,
                               CallbackBundle<T> pCallbackBundle) {
        this(pContext, pDataList, pProvider);
        mCallbackBundle = pCallbackBundle;
    }

    public BaseListViewAdapter(Context pContext, List<?> pDataList, Class<? extends ViewProvider<T, D>> pProvider,
                               D pSetVaule, CallbackBundle<T> pCallbackBundle) {
        this(pContext, pDataList, pProvider);
        mSetVaule = pSetVaule;
        mCallbackBundle = pCallbackBundle;
    }

    public void setValue(D pSetVaule) {
        mSetVaule = pSetVaule;
    }

    @Override
    public int getCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or an out-of-range position; for example, position 5 on a
        // five-element list falls outside and gives null.
        if (mDataList != null && position < mDataList.size() && position >= 0) {
            return mDataList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The provider class is instantiated through its no-argument constructor on every
            // call, so it needs an accessible one. The recycled convertView is passed in so the
            // provider can reuse it.
            convertView = mProvider.newInstance().getItemView(mContext, position, convertView, parent, mInflater,
                    mDataList, mSetVaule, mCallbackBundle);
        } catch (InstantiationException ex) {
            ex.printStackTrace();
        } catch (IllegalAccessException ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

}
