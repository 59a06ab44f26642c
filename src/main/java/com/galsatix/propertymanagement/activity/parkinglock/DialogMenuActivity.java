/*
 * A dialog-styled activity that shows a list of MenuItem taken from the intent and returns the one
 * the user tapped. The caller puts a serializable list under MENU_ITEM_LIST_KEY inside a bundle
 * stored under BUNDLE_KEY. Tapping a row records it as selectItem. Either button finishes with
 * RESULT_CODE and the item marked as cancelled or not. The same item is also posted on the default
 * EventBus, so callers can receive it through onActivityResult or a subscription.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.propertymanagement.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import widget.dialog.DialogMenuItemAdapter;
import widget.dialog.MenuItem;
import widget.recycle.BaseDecoration;

public class DialogMenuActivity extends AppCompatActivity {
    public static final String RESULT_KEY = "RESULT_KEY";
    public static final String MENU_ITEM_LIST_KEY = "MENU_ITEM_LIST_KEY";
    public static final String BUNDLE_KEY = "BUNDLE_KEY";
    /**
     * Sent instead of RESULT_OK, so callers must compare the result code against this value.
     */
    public static final int RESULT_CODE = 3;

    /**
     * Starts empty, so a missing bundle or list shows an empty menu instead of crashing the
     * adapter.
     */
    private List<MenuItem> menuItemList = new ArrayList<>();
    private Button mPositiveBtn;
    private Button mCancelBtn;
    private MenuItem selectItem;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(null);
        setContentView(R.layout.activity_dialog_menu);
        Bundle bundle = getIntent().getBundleExtra(BUNDLE_KEY);
        if (bundle != null && bundle.getSerializable(MENU_ITEM_LIST_KEY) != null) {
            menuItemList = (List<MenuItem>) bundle.getSerializable(MENU_ITEM_LIST_KEY);
        }

        RecyclerView rlMenu = (RecyclerView) findViewById(R.id.rl_menu);
        mCancelBtn = (Button) findViewById(R.id.btn_cancel);
        mPositiveBtn = (Button) findViewById(R.id.btn_confirm);
        DialogMenuItemAdapter adapter = new DialogMenuItemAdapter(true);
        adapter.setNewInstance(menuItemList);
        adapter.setOnDialogItemClickListener(new DialogMenuItemAdapter.OnDialogItemClickListener() {
            @Override
            public void onItemClick(MenuItem item, int position) {
                selectItem = item;
            }
        });
        rlMenu.setLayoutManager(new LinearLayoutManager(this));
        rlMenu.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(this, R.color.cl_d9d9dd), 1));
        rlMenu.setAdapter(adapter);

        mPositiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm passes false and cancel passes true; the flag travels inside the
                // returned item.
                finishDialog(false);
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog(true);
            }
        });
    }

    private void finishDialog(boolean isCancel) {
        Intent intent = new Intent();
        // With no row tapped, a blank item is returned, so receivers always get a non-null item
        // and must rely on its cancel flag and contents.
        if (selectItem == null) {
            selectItem = new MenuItem();
        }
        selectItem.setCancel(isCancel);
        intent.putExtra(RESULT_KEY, selectItem);
        setResult(RESULT_CODE, intent);
        EventBus.getDefault().post(selectItem);
        finish();
    }
}
