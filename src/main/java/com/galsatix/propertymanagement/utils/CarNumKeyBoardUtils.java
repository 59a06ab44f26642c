/*
 * Drives an on-screen grid keyboard for typing a vehicle plate into an EditText and keeps the
 * system keyboard away from that field. The typed text is mirrored in a StringBuilder. Each grid
 * tap edits that builder and writes it back to the field, and the field's text watcher then calls
 * initGvData, which picks the key set and grid layout from the current length. An optional button
 * swaps the grid to province abbreviations and hands the tapped one to a callback instead of the
 * field. A LinearLayout, when given, is the panel that the show and hide methods toggle.
 */
package com.galsatix.propertymanagement.utils;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.ProviceAdapter;

import common.CallbackBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import util.ScreenUtils;
import util.StringUtils;

/**
 * 车牌自定义键盘工具类
 */
public class CarNumKeyBoardUtils {

    /**
     * Mode tags stored in isClick. The item-click switch compares against them to decide how a
     * tapped key changes the text, so they only need to be distinct.
     */
    private static final String CLICK_PROVINCE = "province";
    private static final String CLICK_LETTER = "province_letter";
    private static final String CLICK_NUMBER_AND_LETTER = "province_number_letter3";
    private static final String CLICK_NUMBER_OR_LETTER = "province_number_letter4";

    private Activity mActivity;
    private EditText mEtCarNum;
    private GridView mGridView;
    /**
     * Labels currently shown in the grid, indexed by the clicked position. They are replaced
     * whenever the mode changes.
     */
    private String[] mItemContent = null;
    private List<String> mItemContentList = null;
    /**
     * Working copy of the plate without dashes. Every edit goes here first and is then pushed to
     * the EditText.
     */
    private StringBuilder mEtContent;
    private ProviceAdapter mProviceAdapter;
    /**
     * Current input mode, always set together with mItemContent by initGvData or by the province
     * button.
     */
    private String isClick = CLICK_LETTER;
    /**
     * Keyboard panel. Only the constructors that take it set it, and isShow, showKeyboard and
     * hideKeyboard need it to be non-null.
     */
    private LinearLayout mLinearLayout;
    private Button mBtnAddPrince;

    /**
     * Receives the tapped province. Only the constructor that also takes the province button sets
     * it, and that button is the only way into province mode.
     */
    private CallbackBundle<String> mCallbackBundle;

    public CarNumKeyBoardUtils(Activity activity, EditText etCarNum, GridView gridView) {
        mActivity = activity;
        this.mEtCarNum = etCarNum;
        this.mGridView = gridView;
        initKeyBoardData();
    }

    public CarNumKeyBoardUtils(Activity activity, EditText etCarNum, GridView gridView, LinearLayout linearLayout) {
        mActivity = activity;
        this.mEtCarNum = etCarNum;
        this.mGridView = gridView;
        this.mLinearLayout = linearLayout;
        initKeyBoardData();
    }

    public CarNumKeyBoardUtils(Activity activity, EditText etCarNum, GridView gridView,
                               LinearLayout linearLayout, Button btnAddPrince, CallbackBundle<String> callbackBundle) {
        mActivity = activity;
        this.mEtCarNum = etCarNum;
        this.mGridView = gridView;
        this.mLinearLayout = linearLayout;
        this.mBtnAddPrince = btnAddPrince;
        this.mCallbackBundle = callbackBundle;
        initKeyBoardData();
    }

    private void initKeyBoardData() {
        // 只有带省份按钮的构造方法才会设置该按钮
        if (mBtnAddPrince != null) {
            mBtnAddPrince.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loads the province abbreviations and switches to province mode, after which
                    // the grid item listener forwards taps to mCallbackBundle instead of the text.
                    mItemContent = mActivity.getResources().getStringArray(R.array.province_abbr);
                    isClick = CLICK_PROVINCE;
                    resetGvParameters();
                    mProviceAdapter = new ProviceAdapter(mActivity, mItemContent, true);
                    mGridView.setAdapter(mProviceAdapter);
                }
            });
        }

        // The field is not focusable, so a tap doesn't raise the system keyboard; instead the
        // click rebuilds the grid for the current text.
        mEtCarNum.setFocusable(false);
        mEtCarNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGvData(mEtContent.toString());
            }
        });

        // Starts the builder from any preset text with dashes stripped, so "A-12345" becomes
        // "A12345" and its length lines up with the key-set steps in initGvData.
        String columnValue = mEtCarNum.getText().toString();
        if (!StringUtils.isEmpty(columnValue) && columnValue.contains("-")) {
            columnValue = columnValue.replace("-", "");
        }
        mEtContent = new StringBuilder(columnValue);
        initGvData(mEtContent.toString());

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each tap edits mEtContent according to the mode chosen for the current length.
                // The letter and number modes need no length check here, because initGvData
                // switches mode once the length moves past their steps.
                switch (isClick) {
                    case CLICK_PROVINCE:
                        //将选择的省份返回给需要的地方
                        mCallbackBundle.callback(mItemContent[position]);
                        break;
                    case CLICK_LETTER:
                        mEtContent.append(mItemContent[position]);
                        break;
                    case CLICK_NUMBER_AND_LETTER:
                        mEtContent.append(mItemContent[position]);
                        break;
                    case CLICK_NUMBER_OR_LETTER:
                        // Below length 6 a tap appends; at length 5 this grows the plate to 6
                        // characters.
                        if (mEtContent.length() < 6) {
                            mEtContent.append(mItemContent[position]);
                        } else if (mEtContent.length() == 6) {
                            // At length 6 the last character is special-cased. If the tapped key
                            // or the current last character is one of the characters checked by
                            // isContain, the last character is replaced and the length stays 6;
                            // otherwise the key is appended, giving 7. For example, a text ending
                            // in 5 becomes one ending in 警 when 警 is tapped.
                            String cs = mEtContent.toString();
                            // cs is reduced to just the last character of the current text.
                            cs = cs.substring(mEtContent.length() - 1, mEtContent.length());
                            if (isContain(mItemContent[position])) {
                                mEtContent.replace(mEtContent.length() - 1, mEtContent.length(), mItemContent[position]);
                            } else if (isContain(cs)) {
                                mEtContent.replace(mEtContent.length() - 1, mEtContent.length(), mItemContent[position]);
                            } else {
                                mEtContent.append(mItemContent[position]);
                            }

                        } else if (mEtContent.length() == 7) {
                            // At length 7 a tap overwrites the last character, so the plate never
                            // grows past 7.
                            mEtContent.replace(mEtContent.length() - 1, mEtContent.length(), mItemContent[position]);
                        }
                        break;
                }

                // Writing the text fires the watcher below, which calls initGvData and swaps in
                // the key set for the new length. In province mode the unchanged text is written
                // back, which also returns the grid from the province keys to the normal ones.
                mEtCarNum.setText(mEtContent.toString());
            }
        });

        mEtCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the cursor once any non-blank text is present; nothing here turns it back
                // on.
                if (s.toString().trim().length() > 0) {
                    mEtCarNum.setCursorVisible(false);
                }
                // Rebuilds the grid from the field's text, so the keys follow the length whatever
                // changed it.
                initGvData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //禁止弹出系统的Edittext上的复制粘贴等选项
        mEtCarNum.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no copy or paste bar appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // Long press is turned off as well, so text selection can't start.
        mEtCarNum.setLongClickable(false);
    }

    private void resetGvParameters() {
        // Uses six columns, with spacing from ScreenUtils.px2dip. This layout serves the province
        // keys and lengths 0 to 4.
        mGridView.setHorizontalSpacing(ScreenUtils.px2dip(mActivity, 6));
        mGridView.setVerticalSpacing(ScreenUtils.px2dip(mActivity, 6));
        mGridView.setNumColumns(6);
    }

    /**
     * 删除车牌框的数据
     */
    public void deleteEtData() {
        try {
            // The guard checks the field's text rather than the builder, and any exception is only
            // printed.
            String columnValue = mEtCarNum.getText().toString();
            if (!StringUtils.isEmpty(columnValue)) {
                // Drops the last character, so "A1234" becomes "A123" and the keys go back to the
                // set for length 4.
                mEtContent.delete(mEtContent.length() - 1, mEtContent.length());
                mEtCarNum.setText(mEtContent.toString());
                initGvData(mEtContent.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除车牌框的所有数据
     */
    public void deleteEtAllData() {
        try {
            String columnValue = mEtCarNum.getText().toString();
            if (!StringUtils.isEmpty(columnValue)) {
                // Clears both the builder and the field, which returns the grid to the length-0
                // key set.
                mEtContent.delete(0, mEtContent.length());
                mEtCarNum.setText("");
                initGvData(mEtContent.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initGvData(String s) {

        // Chooses keys by text length. Length 0 uses province_letter in CLICK_LETTER mode, lengths
        // 1 to 4 use province_number_letter, and lengths 5 to 7 use province_number_2_letter in
        // CLICK_NUMBER_OR_LETTER mode with 7 columns. Longer text matches no case and keeps the
        // previous keys and mode.
        switch (s.length()) {
            case 0:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_letter);
                isClick = CLICK_LETTER;
                resetGvParameters();
                break;
            case 1:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_letter);
                isClick = CLICK_NUMBER_AND_LETTER;
                resetGvParameters();
                break;
            case 2:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_letter);
                isClick = CLICK_NUMBER_AND_LETTER;
                resetGvParameters();
                break;
            case 3:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_letter);
                isClick = CLICK_NUMBER_AND_LETTER;
                resetGvParameters();
                break;
            case 4:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_letter);
                isClick = CLICK_NUMBER_AND_LETTER;
                resetGvParameters();
                break;
            case 5:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_2_letter);
                isClick = CLICK_NUMBER_OR_LETTER;
                mGridView.setNumColumns(7);
                // Vertical spacing is derived by passing the grid's current horizontal spacing
                // through px2dip.
                mGridView.setVerticalSpacing(ScreenUtils.px2dip(mActivity, mGridView.getHorizontalSpacing()));
                break;
            case 6:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_2_letter);
                isClick = CLICK_NUMBER_OR_LETTER;
                mGridView.setNumColumns(7);
                mGridView.setVerticalSpacing(ScreenUtils.px2dip(mActivity, mGridView.getHorizontalSpacing()));
                break;
            case 7:
                mItemContent = mActivity.getResources().getStringArray(R.array.province_number_2_letter);
                isClick = CLICK_NUMBER_OR_LETTER;
                mGridView.setNumColumns(7);
                mGridView.setVerticalSpacing(ScreenUtils.px2dip(mActivity, mGridView.getHorizontalSpacing()));
                break;
        }

        // A fresh adapter is built on every call; the province button passes true for this flag,
        // while this path passes false.
        mProviceAdapter = new ProviceAdapter(mActivity, mItemContent, false);
        mGridView.setAdapter(mProviceAdapter);
    }

    private boolean isContain(String string) {
        String cs = "港澳学警";
        // Returns true when the argument occurs in the string of special final characters, which
        // for a single key means it is one of those four.
        if (cs.indexOf(string) > -1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isShow() {
        // Reads mLinearLayout, so it works only after a constructor that takes the panel.
        return mLinearLayout.getVisibility() == View.VISIBLE ? true : false;
    }

    public void showKeyboard() {
        int visibility = mLinearLayout.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            // Both GONE and INVISIBLE panels are made visible. hideKeyboard uses INVISIBLE, so a
            // hidden panel keeps its layout space.
            mLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideKeyboard() {
        int visibility = mLinearLayout.getVisibility();
        if (visibility == View.VISIBLE) {
            mLinearLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoftInputMethod() {
        // Asks the window to keep the soft keyboard hidden, then also stops the EditText from
        // opening it on focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String methodName = null;
        // From API 16 setShowSoftInputOnFocus is looked up by reflection, and on API 14 and 15
        // setSoftInputShownOnFocus is. Below 14, or when the method isn't found, the input type is
        // set to TYPE_NULL instead.
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus";
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus";
        }
        if (methodName == null) {
            mEtCarNum.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            try {
                setShowSoftInputOnFocus = cls.getMethod(methodName, boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEtCarNum, false);
            } catch (NoSuchMethodException e) {
                mEtCarNum.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
