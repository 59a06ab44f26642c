/*
 * Lets the user choose a staff member to receive a task and sends the dispatch with a note.
 * initView builds the views, a reusable note dialog, an empty contact list and its adapter, then
 * wires up search and the letter sidebar. initData reads the task from the intent and queues a
 * query for the user list. handleMsg routes replies by service id: the user list becomes contact
 * items with pinyin and a sort letter, shown sorted on the UI thread, and a successful dispatch
 * closes the screen. Static listener classes each hold the activity and share its package-private
 * fields.
 */
package com.galsatix.property.widget.dispatchPerson;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import com.galsatix.propertymanagement.dispatchPerson.CharacterParser;
import com.galsatix.propertymanagement.dispatchPerson.SideBar;
import java.util.Comparator;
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
	private CharacterParser pinyinHelper;
	String chinesePattern="[\\u4E00-\\u9FA5]+";
	private ArrayList<StaffInfo> staffList;
	PinyinComparator pinyinComparator;
	
	/**
	 * Position of the tapped row; set by the item listener and read when the dialog is confirmed.
	 */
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
		
		// The dialog is built once here and is only shown on each row tap.
		showDispatchDialog();
		pinyinHelper = CharacterParser.getInstance();
		contactList = new ArrayList<ContactItem>();
		
		pinyinComparator = new PinyinComparator();
		// Sorting the still-empty list does nothing; the real sort runs after the user list
		// arrives.
		Collections.sort(contactList, pinyinComparator);
		
		staffList = new ArrayList<StaffInfo>();
		// The adapter starts with this same list, so the clear and the adds in handleMsg change
		// what it holds.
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
		// Blank or null input gives null. Otherwise the trimmed first character, uppercased, is
		// kept if it is A to Z and becomes "#" if not. For example, "zhang san" gives "Z" and "3d"
		// gives "#".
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
		// Matches without regard to case, on the name or on the pinyin with spaces removed, so
		// "gsan" finds pinyin "zhang san". Items without a name are skipped, and the result keeps
		// the sorted order of contactList.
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
		// Result code 0 means success for both services; any other service id is ignored.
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
				// Cleared first so that a repeated reply replaces the list instead of adding to
				// it.
				contactList.clear();
				for (int m = 0; m < dispatchUsers.size(); m++) {
					DispatchPerson dispatchPerson = dispatchUsers.get(m);
					ContactItem contactItem = new ContactItem();
					contactItem.setPhotoUrl(dispatchPerson.getPhotoUrl());
					contactItem.setName(dispatchPerson.getPersonName());
					contactItem.setPinyin(pinyinHelper.getSelling(contactItem.getName()));
					// The sort letter comes from the pinyin, not from the name, so Chinese names
					// still fall under A to Z.
					contactItem.setSortLetter(getInitialLetter(contactItem.getPinyin()));
					contactItem.setPersonId(dispatchPerson.getPersonId());
					contactList.add(contactItem);
				}
				// Sorting, handing the list to the adapter and hiding the progress all run on the
				// UI thread.
				runOnUiThread(new UpdateListRunnable(this));
			} else {
				// On failure the progress is hidden here, and the requester maps the result code
				// to a message.
				dismissLoadingProgress();
				util.T.showShort(DispatchPersonActivity.this,
						dispatchRequester.getErrorMessage(
								"ac.estate.diapatchqueryuserlist",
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
		// The confirm listener reads this task's record id, so the intent must carry a "taskInfo"
		// extra.
		taskInfo = (TaskInfo) getIntent().getSerializableExtra("taskInfo");
		showLoadingProgress();
		XMPPRequest.addToRequestQueue(this,
				dispatchRequester.buildQueryUserListRequest(userId, areaId), DispatchPersonActivity.this);
	}

	@Override
	protected void initView(Bundle arg0) {
		setCustomView(R.layout.activity_dispatch);
		setCustomTitle("选择派工对象");
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Whatever codes come back, the screen reports RESULT_OK and closes.
		setResult(RESULT_OK);
		finish();
	}

	/** A tapped person is kept and the dispatch dialog asks for a note. */
	private static class ItemClickListener implements AdapterView.OnItemClickListener {
		private final DispatchPersonActivity activity;

		ItemClickListener(DispatchPersonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.pendingCount = position;
			activity.dialog.show();
		}
	}

	/** Dispatches the task to the chosen person with the note typed in the dialog. */
	private static class ConfirmClickListener implements DialogInterface.OnClickListener {
		private final DispatchPersonActivity activity;
		private final AlertDialogBuilder builder;

		ConfirmClickListener(DispatchPersonActivity activity, AlertDialogBuilder builder) {
			this.activity = activity;
			this.builder = builder;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Looks up the stored position in the adapter's current list, filtered or full, so it
			// matches the row that was on screen. builder.getInput() supplies the note.
			ContactItem person = (ContactItem) activity.adapter.getItem(activity.pendingCount);
			XMPPRequest.addToRequestQueue(activity, activity.dispatchRequester.buildDispatchRequest(activity.userId,
					activity.areaId, activity.taskInfo.getRecordId(), person.getPersonId(), builder.getInput()), activity);
		}
	}

	private static class CancelClickListener implements DialogInterface.OnClickListener {
		private final DispatchPersonActivity activity;

		CancelClickListener(DispatchPersonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.dialog.dismiss();
		}
	}

	private static class ClearClickListener implements View.OnClickListener {
		private final DispatchPersonActivity activity;

		ClearClickListener(DispatchPersonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Emptying the box fires the text watcher, which restores the full list and hides this
			// button.
			activity.searchEditText.setText("");
		}
	}

	/** Shows the people whose name or pinyin contains the search text; all of them when it is empty. */
	private static class SearchTextWatcher implements TextWatcher {
		private final DispatchPersonActivity activity;

		SearchTextWatcher(DispatchPersonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Trimming makes whitespace-only input count as empty, so it shows the full list and
			// hides the clear button.
			String text = s.toString().trim();
			activity.clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
			activity.adapter.setContacts(text.length() > 0 ? activity.searchContacts(text) : activity.contactList);
		}
	}

	/** Scrolls the list to the first person under the touched letter. */
	private static class SideBarListener implements SideBar.OnTouchingLetterChangedListener {
		private final DispatchPersonActivity activity;

		SideBarListener(DispatchPersonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onTouchingLetterChanged(String letter) {
			// The letter's first char is passed as its code. A result of -1 means nobody is under
			// that letter, and the list stays where it is.
			int position = activity.adapter.getPositionForSection(letter.charAt(0));
			if (position != -1) {
				activity.listView.setSelection(position);
			}
		}
	}

	/** Shows the loaded people sorted by letter. */
	private static class UpdateListRunnable implements Runnable {
		private final DispatchPersonActivity activity;

		UpdateListRunnable(DispatchPersonActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// Sorts in place, then hands over the same list, which triggers a refresh. Any search
			// text is ignored here and the full list is shown.
			Collections.sort(activity.contactList, activity.pinyinComparator);
			activity.adapter.setContacts(activity.contactList);
			activity.dismissLoadingProgress();
		}
	}

	/** By sort letter, with "#" (not a letter) after Z. */
	private static class PinyinComparator implements Comparator<ContactItem> {
		@Override
		public int compare(ContactItem a, ContactItem b) {
			// A null sort letter, which getInitialLetter returns for blank pinyin, counts as "#".
			String x = a.getSortLetter() == null ? "#" : a.getSortLetter();
			String y = b.getSortLetter() == null ? "#" : b.getSortLetter();
			if (x.equals(y)) return 0;
			if (x.equals("#")) return 1;
			if (y.equals("#")) return -1;
			// Letters are compared in plain string order, and equal letters give 0. Because
			// Collections.sort is stable, people under one letter keep their loaded order. For
			// example, B, #, A sorts to A, B, #.
			return x.compareTo(y);
		}
	}
}
