/*
 * A drop-down popup lists status names supplied by the caller, turns the tapped name into a status
 * code string and reports it through a callback. The constructor sizes the window (100 dp wide,
 * height wrapping its content), makes it focusable and closable by an outside touch, registers
 * itself as its own dismiss listener, then builds the list. Showing it with showAsDropDown(View)
 * dims the host activity's window to 0.7 alpha. Dismissing restores full opacity and hands the
 * last chosen name to the callback. The chosen name is kept in itemName between a click and the
 * dismissal that follows it.
 */
package com.js.report.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.js.report.adapter.BillStatusPopWindonAdapter;
import com.jswg.report.R;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtils;

public class BillStatusPopWindon extends PopupWindow implements PopupWindow.OnDismissListener,View.OnClickListener {


    private ListView listView;
    private View rootView;
    private BillStatusPopWindonCallBack callBack;

    private Activity activity;
    private BillStatusPopWindonAdapter adapter;
    private List<String> list = new ArrayList<>();
    /**
     * Stays empty until an item is clicked, and is never reset, so dissMiss receives the
     * previously chosen name when the popup later closes without a new choice.
     */
    private String itemName = "";

    public BillStatusPopWindon(Activity activity, List<String> list,BillStatusPopWindonCallBack callBack) {
        super();
        this.activity = activity;
        // The caller's list replaces the default empty one, so the adapter and the click handler
        // index into the same list.
        this.list = list;
        this.callBack = callBack;
        this.setWidth(ScreenUtils.dip2px(activity, 100));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that a tap outside the
        // popup can dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setOnDismissListener(this);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.bill_status_popwindon_view, null);
        listView = (ListView) rootView.findViewById(R.id.bill_status_popwindon_view_listview);
        this.setContentView(rootView);
        adapter = new BillStatusPopWindonAdapter(activity,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // With a null callback a tap does nothing at all: no name is stored and the popup
                // stays open.
                if(callBack!=null){
                    String name = list.get(index);
                    itemName = name;
                    String type;
                    // Names are compared case-insensitively with localized strings; for example a
                    // name equal to string_processing gives "HANDLING", and any name matching none
                    // of the four gives all four codes joined by commas.
                    if(name.equalsIgnoreCase(activity.getString(R.string.string_unprocess))){
                        type = "WF-HANDLING";
                    }
                    else if(name.equalsIgnoreCase(activity.getString(R.string.string_processing))){
                        type = "HANDLING";
                    }
                    else  if(name.equalsIgnoreCase(activity.getString(R.string.string_unevaluate))){
                        type = "WF_FEEDBACK";
                    }
                    else  if(name.equalsIgnoreCase(activity.getString(R.string.string_completion))){
                        type = "COMPLETED";
                    }
                    else {
                        type = "WF-HANDLING,HANDLING,WF_FEEDBACK,COMPLETED";
                    }
                    callBack.clickAction(type);
                    // dismiss() fires onDismiss, so dissMiss always follows clickAction with the
                    // same name just stored in itemName.
                    BillStatusPopWindon.this.dismiss();
                }
            }
        });
    }


    @Override
    public void onDismiss() {
        // Undoes the 0.7 dim applied when the popup was shown.
        setWindowBg(1f);
        if(callBack!=null){
            callBack.dissMiss(itemName);
        }
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        setWindowBg(0.7f);
        // Shifts the popup 10 pixels up from the anchor's bottom edge; only this one-argument
        // overload dims the window, other show methods leave it as it is.
        super.showAsDropDown(anchor,0,-10);
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Changes the alpha of the whole activity window; FLAG_DIM_BEHIND is added on every call and
     * never cleared, only the alpha differs between calls.
     */
    private void setWindowBg(float a) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams windowManagerParams = window.getAttributes();
        windowManagerParams.alpha = a;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowManagerParams);
    }



    public interface BillStatusPopWindonCallBack{
        void clickAction(String type);  //点击的时候调用
        void dissMiss(String name);   //每次关闭的时候调用
    }

}
