package com.galsatix.property.widget.dispatchPerson;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.widget.AlertDialogBuilder;
import com.galsatix.property.widget.CustomDialog;

import connective.XMPPRequest;

import entity.DispatchPerson;
import entity.StaffInfo;
import entity.TaskInfo;

import request.DispatchRequester;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 派工人选择
 */
public class DispatchPersonActivity extends PropertyBaseActivity {

	private SideBar sideBar;
	private TextView letterHint;
	
	ListView listView;
	ImageView clearButton;
	EditText searchEditText;
	
	List<ContactItem> contactList;
	ContactsSortAdapter adapter;
	private PinyinParser pinyinHelper;
	String chinesePattern="[\\u4E00-\\u9FA5]+";
	private ArrayList<StaffInfo> staffList;
	PinyinComparator pinyinComparator;
	
	int pendingCount;
	
	DispatchRequester dispatchRequester;
	TaskInfo taskInfo;
	CustomDialog dialog;
	
	//初始化视图
	private void initViews() {
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterHint = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterHint);
		clearButton = (ImageView) findViewById(R.id.sre_clear);
		searchEditText = (EditText) findViewById(R.id.sre_search);
		listView = (ListView) findViewById(R.id.staff_sort_lv);
		
		// The dialog is only built here, not shown.
		showDispatchDialog();
		pinyinHelper = PinyinParser.getInstance();
		contactList = new ArrayList<ContactItem>();
		
		pinyinComparator = new PinyinComparator();
		// The adapter keeps this same list instance, so later updates must change it in place.
		Collections.sort(contactList, pinyinComparator);
		
		staffList = new ArrayList<StaffInfo>();
		adapter = new ContactsSortAdapter(this, contactList,staffList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
	}

	/**
	 * 取字符串的首字母(大写), 不是字母时返回"#"
	 * 
	 * @param firstLetter
	 */
	private String getInitialLetter(String firstLetter) {
		// Returns null for a null or blank input, "#" when the first character is not A-Z, and the
		// upper-case letter otherwise. For example, "zhang san" gives "Z" and "3a" gives "#".
		String firstLetter1 = null;
		if(firstLetter != null && !"".equals(firstLetter.trim())){
			firstLetter1 = "#";
			String initialLetterString = firstLetter.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
			if (initialLetterString.matches("[A-Z]")) {
				firstLetter1 = initialLetterString.toUpperCase(Locale.CHINESE);
			}
		}
		return firstLetter1;
	}
	
	// 根据输入框中的值来过滤数据
	final List<ContactItem> searchContacts(String filterStr) {
		List<ContactItem> itemList = new ArrayList<ContactItem>();
		for (ContactItem contacts : contactList) {
			if(contacts.getName()!= null){
				if (contacts.getName().toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
						|| contacts.getPinyin().toLowerCase(Locale.CHINESE)
								.replace(" ", "").contains(filterStr.toLowerCase(Locale.CHINESE))) {
					if (!itemList.contains(contacts)) {
						itemList.add(contacts);
					}
				}
			}
		}
		return itemList;
	}
	
	private void showDispatchDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setTitle("分派");
		builder.setHint("备注");
		builder.setEditable(true);
		builder.setPositiveButton("确定", new ConfirmClickListener(this, builder));
		builder.setNegativeButton("取消", new CancelClickListener(this));
		dialog = builder.create();
	}

	private void bindListeners() {
		clearButton.setOnClickListener(new ClearClickListener(this));
	    
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));
	}
	
	@Override
	public void handleMsg(ServiceResponseData arg0) {
		switch (arg0.getServiceId()) {
		case "ac.estate.dispatchreport":
			if (arg0.getResultCode() == 0) {
				Toast.makeText(DispatchPersonActivity.this, "分派成功", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				Toast.makeText(DispatchPersonActivity.this, "分派失败", Toast.LENGTH_SHORT).show();
			}
			break;
		case "ac.estate.diapatchqueryuserlist":
			if (arg0.getResultCode() == 0) {
				ArrayList<DispatchPerson> dispatchUsers = dispatchRequester.parseDispatchUsers(arg0);
				// The list is cleared and refilled rather than replaced, because the adapter holds
				// this same list instance.
				contactList.clear();
				for (int m = 0; m < dispatchUsers.size(); m++) {
					DispatchPerson dispatchPerson = dispatchUsers.get(m);
					ContactItem contactItem = new ContactItem();
					contactItem.setPhotoUrl(dispatchPerson.getPhotoUrl());
					contactItem.setName(dispatchPerson.getPersonName());
					contactItem.setPinyin(pinyinHelper.toPinyin(contactItem.getName()));
					// The sort letter comes from the pinyin, so a blank name gives a null sort
					// letter.
					contactItem.setSortLetter(getInitialLetter(contactItem.getPinyin()));
					contactItem.setPersonId(dispatchPerson.getPersonId());
					contactList.add(contactItem);
				}
				// runOnUiThread runs at once when already on the UI thread, and posts to it
				// otherwise.
				runOnUiThread(new UpdateListRunnable(this));
			} else {
				util.T.showShort(DispatchPersonActivity.this,
						dispatchRequester.getErrorMessage(
								"ac.estate.queryreportlistbydispatch",
								arg0.getResultCode()));
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void initData(Bundle arg0) {
		dispatchRequester = new DispatchRequester();
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		showLoadingProgress();
		// The user list request runs asynchronously, and its response comes back through
		// handleMsg.
		XMPPRequest.addToRequestQueue(this,
				dispatchRequester.buildQueryUserListRequest(userId, areaId), DispatchPersonActivity.this);
	}

	@Override
	protected void initView(Bundle arg0) {
		setCustomView(R.layout.activity_dispatch);
		setCustomTitle("选择派工对象");
		// Views must be found before bindListeners attaches listeners to them.
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned result, whatever its code, ends this screen with RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
