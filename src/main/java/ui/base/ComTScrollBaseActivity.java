/*
 * Generic variant of the pull-to-refresh list activity that also holds an adapter and a typed data
 * list for subclasses to fill. initBaseView inflates the scroll layout and adds it to
 * flContentBase so it fills the area.
 */
package ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.jslifelibary.R;
import com.pulltorefresh.tyk.library.PtrDefRecyclerView;
import com.pulltorefresh.tyk.library.adapter.MultipleAdapter;

import java.util.List;

/**
 * ScrollView相关列表Activity
 */
public abstract class ComTScrollBaseActivity<T> extends ComTBaseActivity {
	protected PtrDefRecyclerView prv_fragmentthree_content;
	/**
	 * Neither adapter nor datas is set here; both stay null until a subclass assigns them.
	 */
	protected MultipleAdapter adapter;
	protected List<T> datas;
	protected Handler handler = new Handler();

	@Override
	protected void initBaseView(Bundle savedInstanceState) {
		super.initBaseView(savedInstanceState);
		View scrollView = LayoutInflater.from(this).inflate(R.layout.view_base_scroll, null);
		prv_fragmentthree_content = (PtrDefRecyclerView) scrollView.findViewById(R.id.prv_fragmentthree_content);
		flContentBase.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setEmptyView(int layoutRes) {
		prv_fragmentthree_content.setmEmptyView(layoutRes);
	}
}
