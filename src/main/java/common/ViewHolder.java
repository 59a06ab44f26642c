/*
 * Caches an inflated list-item view and its child views so they can be reused. When no recycled
 * view is given, get() inflates the layout and tags the root with a new holder. Otherwise it
 * returns the holder stored in the recycled view's tag. getView looks up each child by id once and
 * then serves later calls from a SparseArray. setText uses getView and returns the holder so calls
 * can be chained.
 */
package common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import log.L;

public class ViewHolder {
    private final static String TAG = "ViewHolder";
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;
    private int defaultImageResId;   //默认图片
    private int errorImageResId;  //找不到图片的时候显示用的

    private Context mContext;

    private String mSavePath = "";

	private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // Passing false means the parent only supplies layout parameters, and the view is not
        // added to it here.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// This tag is what lets get() recover the holder from a recycled convertView. Without it,
		// getTag returns null and the cast yields a null holder.
		mConvertView.setTag(this);
    }

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position, String savePath) {
        this(context, parent, layoutId, position);
        this.mSavePath = savePath;
    }


    /**获得ViewHolder*/
    public static ViewHolder get(Context context, View convertView,
								 ViewGroup parent, int layoutId, int position ) {

        if (convertView == null) {
			L.d(TAG,"convertView is null    new ViewHolder===");
            return new ViewHolder(context, parent, layoutId, position);
        }
		L.d(TAG,"convertView is not null    convertView.getTag()"+convertView.getTag());
        // A recycled view returns its existing holder, and the layoutId and position arguments are
        // not used on this path.
        return (ViewHolder) convertView.getTag();
    }

    public static ViewHolder get(Context context, View convertView,
								 ViewGroup parent, int layoutId, int position, String savePath) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position, savePath);
        }
        return (ViewHolder) convertView.getTag();
    }

    /**获取Item View*/
    public View getConvertView() {
        return mConvertView;
    }

    /**获取Child View*/
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // For example, the first getView(id) calls findViewById and stores the result under that
        // id. A second call with the same id returns the cached view without searching again.
        View view = mViews.get(viewId);
        if (view == null) {
			L.d(TAG,"view is null    convertView.findViewById===");
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        else
		L.d(TAG,"view is not null    view = "+view);
        // This is an unchecked cast, so the caller's expected type must match the real view class.
        // Otherwise a ClassCastException occurs at the caller's assignment.
        return (T) view;
    }




    /**设置文本*/
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**获取 位置 */
    public int getPosition() {
        return mPosition;
    }

}
