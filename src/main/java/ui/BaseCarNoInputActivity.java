/*
 * Drives an on-screen keyboard for typing a car number plate into a row of single-character slots.
 * Slot 0 takes an abbreviation from the first grid, and slots 1 to 7 take digits and letters from
 * the second grid. mCurrentIndex is the cursor: each key press writes that slot's string field and
 * TextView, moves the cursor on and redraws the highlight through updateTvBg. Taps on the slots,
 * delete, confirm and the plate-type switch all pass through onClick, which sets isFocus and
 * isFirstEdt before showBoradEndAction picks what keyboard to show. After each change, whether
 * slots 0–6 are filled (or 0–7 in the eight-slot mode) is handed to the subclass's updateBtnBg,
 * and a StringBuffer keeps a separate running record of typed keys.
 */
package ui;

import adapter.ProviceNewAdapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jslifelibary.R;

import httpClient.ResponseBase;

import mvp.base.BasePresenter;
import mvp.base.BaseProjectActivity;
import mvp.base.IBaseView;

import protocol.UserComConfig;

import log.L;
import util.StringUtils;
import util.T;

/**
 * Subclasses must implement updateBtnBg, and their layout must contain every view id that initView
 * looks up, since the listener and visibility calls on those views would otherwise throw. initView
 * must have run before initData, which uses the views it finds.
 */
public abstract class BaseCarNoInputActivity<P extends BasePresenter<? extends IBaseView, ? extends ResponseBase>> extends BaseProjectActivity<P> {
    public ImageView mIvDelete;
    protected TextView[] mEdtCarNoS1;//车牌号的显示控件（蓝牌）
    protected TextView[] mEdtCarNoS2;//车牌号的显示控件（绿牌）
    protected TextView mEdtCarNoAbbre;//车牌号简称
    /**
     * When true the plate has eight slots and slot 7 is in use. In that mode the completeness
     * checks also require mEdtStr7. clickChangeCarType is what flips this flag.
     */
    public boolean isNewOrangeCar = false;
    private TextView mEdtCarNo1;//车牌号
    private TextView mEdtCarNo2;//车牌号
    private TextView mEdtCarNo3;//车牌号
    private TextView mEdtCarNo4;//车牌号
    private TextView mEdtCarNo5;//车牌号
    private TextView mEdtCarNo6;//车牌号
    private TextView mEdtCarNo7;//车牌号（绿牌）
    //下划线
    private View mViewAbbre;//车牌号简称
    private View mView1;//车牌号
    private View mView2;//车牌号
    private View mView3;//车牌号
    private View mView4;//车牌号
    private View mView5;//车牌号
    private View mView6;//车牌号（绿牌）
    protected RelativeLayout mRlayoutCarNoAbbre;//车牌号简称
    protected RelativeLayout mRlayoutCarNo1;//车牌号
    protected RelativeLayout mRlayoutCarNo2;//车牌号
    protected RelativeLayout mRlayoutCarNo3;//车牌号
    protected RelativeLayout mRlayoutCarNo4;//车牌号
    protected RelativeLayout mRlayoutCarNo5;//车牌号
    protected RelativeLayout mRlayoutCarNo6;//车牌号
    protected RelativeLayout mRlayoutCarNo7;//车牌号（绿牌）
    /**
     * clickChangeCarType indexes this array with mCurrentIndex, so position i must be slot i's
     * container: 0 is the abbreviation slot and 7 is the extra slot.
     */
    protected RelativeLayout[] mRelativeLayoutArray;//车牌号所有控件（绿牌）
    private TextView mTvChangeCarType;
    /**
     * The confirm control; its click only closes the keyboard.
     */
    public TextView mInputSure;
    //简称键盘
    public GridView mGridviewPrivonceAbbre1;
    //数字键盘
    public GridView mGridviewPrivonceAbbre2;
    /**
     * Each adapter wraps one key array, and the grid position equals the array index, which both
     * item click listeners rely on.
     */
    public ProviceNewAdapter mProviceNewAdapter1;
    public ProviceNewAdapter mProviceNewAdapter2;
    /**
     * Parent of both grids; hiding it closes the whole keyboard whichever grid is active.
     */
    protected RelativeLayout mRlayoutKeybord;
    protected RelativeLayout mRlayoutChangeCarType;
    /**
     * 33 keys laid out in grid order. Positions 26 and 27 hold empty strings that act only as
     * gaps, which keeps the entries after them at the positions the grid draws; the grid 1
     * listener ignores those two positions.
     */
    private String[] mProvinceAbbreStr1 = new String[]{"京", "津", "沪", "渝", "蒙", "新", "藏",
            "宁", "桂", "云", "黑", "吉", "辽", "晋",
            "冀", "青", "鲁", "豫", "苏", "皖", "浙",
            "闽", "赣", "湘", "鄂", "琼", "", "", "甘", "陕", "贵", "川", "粤"};
    //空字符串无法使用，占位
    private String[] mProvinceAbbreStr2 = new String[]{"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9",
            "Q", "W", "E", "R", "T",
            "Y", "U", "P", "港", "澳",
            "A", "S", "D", "F", "G",
            "H", "J", "K", "L", "",
            "Z", "X", "C", "V", "B",
            "N", "M", "学"};
    /**
     * When true, showBoradEndAction shows the abbreviation grid, otherwise the digit and letter
     * grid. It starts true while the cursor starts at 1, but initData picks the grid by index, so
     * the flag only takes effect from the first onClick on.
     */
    private boolean isFirstEdt = true;
    //0为简称
    protected int mCurrentIndex = 1;
    /**
     * Holds the abbreviation in slot 0. It is protected so subclasses can read it, and initData
     * seeds it from firstCarNo.
     */
    protected String mEdtStr0 = "";
    /**
     * mEdtStr1 to mEdtStr7 mirror the text of mEdtCarNo1 to mEdtCarNo7. The completeness checks
     * read these fields rather than the TextViews, so any code that sets a slot's view must set
     * its field as well.
     */
    private String mEdtStr1 = "";
    private String mEdtStr2 = "";
    private String mEdtStr3 = "";
    private String mEdtStr4 = "";
    private String mEdtStr5 = "";
    private String mEdtStr6 = "";
    private String mEdtStr7 = "";
    protected static final String XMPP = "XMPP";
    /**
     * Slot taps and delete set it to true; onClick resets it to false before dispatching. At the
     * end of onClick it decides whether the keyboard stays open.
     */
    protected boolean isFocus = false;
    protected static final String HTP = "XMPP";

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mEdtCarNoAbbre = (TextView) findViewById(R.id.edt_car_no_abbre);
        mEdtCarNo1 = (TextView) findViewById(R.id.edt_car_no_1);
        mEdtCarNo2 = (TextView) findViewById(R.id.edt_car_no_2);
        mEdtCarNo3 = (TextView) findViewById(R.id.edt_car_no_3);
        mEdtCarNo4 = (TextView) findViewById(R.id.edt_car_no_4);
        mEdtCarNo5 = (TextView) findViewById(R.id.edt_car_no_5);
        mEdtCarNo6 = (TextView) findViewById(R.id.edt_car_no_6);
        mEdtCarNo7 = (TextView) findViewById(R.id.edt_car_no_7);


        mViewAbbre = findViewById(R.id.view_abbre);
        mView1 = findViewById(R.id.view_1);
        mView2 = findViewById(R.id.view_2);
        mView3 = findViewById(R.id.view_3);
        mView4 = findViewById(R.id.view_4);
        mView5 = findViewById(R.id.view_5);
        mView6 = findViewById(R.id.view_6);

        mRlayoutCarNoAbbre = (RelativeLayout) findViewById(R.id.rlayout_car_no_abbre);
        mRlayoutCarNo1 = (RelativeLayout) findViewById(R.id.rlayout_car_no_1);
        mRlayoutCarNo2 = (RelativeLayout) findViewById(R.id.rlayout_car_no_2);
        mRlayoutCarNo3 = (RelativeLayout) findViewById(R.id.rlayout_car_no_3);
        mRlayoutCarNo4 = (RelativeLayout) findViewById(R.id.rlayout_car_no_4);
        mRlayoutCarNo5 = (RelativeLayout) findViewById(R.id.rlayout_car_no_5);
        mRlayoutCarNo6 = (RelativeLayout) findViewById(R.id.rlayout_car_no_6);
        mRlayoutCarNo7 = (RelativeLayout) findViewById(R.id.rlayout_car_no_7);
        mRlayoutCarNoAbbre.setOnClickListener(this);
        mRlayoutCarNo1.setOnClickListener(this);
        mRlayoutCarNo2.setOnClickListener(this);
        mRlayoutCarNo3.setOnClickListener(this);
        mRlayoutCarNo4.setOnClickListener(this);
        mRlayoutCarNo5.setOnClickListener(this);
        mRlayoutCarNo6.setOnClickListener(this);
        mRlayoutCarNo7.setOnClickListener(this);

        mRlayoutChangeCarType = (RelativeLayout) findViewById(R.id.rlayout_change_car_type);
        mRlayoutChangeCarType.setOnClickListener(this);
        mTvChangeCarType = (TextView) findViewById(R.id.tv_change_car_type);

        mRlayoutKeybord = (RelativeLayout) findViewById(R.id.rlayout_gridview);
        mInputSure = (TextView) findViewById(R.id.imgview_input_sure);
        mInputSure.setOnClickListener(this);

        mGridviewPrivonceAbbre1 = (GridView) findViewById(R.id.gridview_keybord_1);
        mGridviewPrivonceAbbre1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridviewPrivonceAbbre2 = (GridView) findViewById(R.id.gridview_keybord_2);
        mGridviewPrivonceAbbre2.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mIvDelete = (ImageView) findViewById(R.id.imgview_input_delete);
        mIvDelete.setOnClickListener(this);
        // Slot views in plate order for the seven-slot mode; getInputCarNo concatenates them by
        // index.
        mEdtCarNoS1 = new TextView[]{mEdtCarNoAbbre, mEdtCarNo1, mEdtCarNo2, mEdtCarNo3, mEdtCarNo4, mEdtCarNo5, mEdtCarNo6};
        // The same views plus slot 7, used by getInputCarNo in the eight-slot mode.
        mEdtCarNoS2 = new TextView[]{mEdtCarNoAbbre, mEdtCarNo1, mEdtCarNo2, mEdtCarNo3, mEdtCarNo4, mEdtCarNo5, mEdtCarNo6, mEdtCarNo7};
        mRelativeLayoutArray = new RelativeLayout[]{mRlayoutCarNoAbbre, mRlayoutCarNo1, mRlayoutCarNo2, mRlayoutCarNo3, mRlayoutCarNo4, mRlayoutCarNo5, mRlayoutCarNo6, mRlayoutCarNo7};

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The keyboard starts open, with no tap needed.
        mRlayoutKeybord.setVisibility(View.VISIBLE);
        mProviceNewAdapter1 = new ProviceNewAdapter(this, mProvinceAbbreStr1);
        mProviceNewAdapter2 = new ProviceNewAdapter(this, mProvinceAbbreStr2);
        mGridviewPrivonceAbbre1.setAdapter(mProviceNewAdapter1);
        mGridviewPrivonceAbbre2.setAdapter(mProviceNewAdapter2);
        // sb is created only here, so deleteLastCarNo, getCurrentCarNo and setCurrentCarNo depend
        // on initData having run. It starts empty, and the preset abbreviation written below is
        // not appended to it.
        sb = new StringBuffer();


        // firstCarNo must not return null, since length() is called on its result. Only the first
        // character is kept because slot 0 holds one abbreviation: a prefix of "京A" becomes "京",
        // while a value of one character or none is used unchanged.
        String carNo = firstCarNo();
        if (carNo.length() > 1) {
            carNo = carNo.substring(0, 1);
        }

        mEdtStr0 = carNo;
        L.d("car", "开始设置mEdtStr0 = " + mEdtStr0);

        mEdtCarNoAbbre.setText(carNo);

        // The cursor starts on slot 1, so the digit and letter grid is shown and slot 1 is
        // highlighted; the abbreviation is preset rather than typed.
        updateKeyBoard(mCurrentIndex);
        //开始默认选中索引为1元素
        updateTvBg(mCurrentIndex);

        // An abbreviation key only writes anything while the cursor is on slot 0. In that case it
        // fills slot 0, appends to sb and moves the cursor to 1, and updateTvBg(1) swaps to the
        // second grid. Any other press only reruns the completeness check.
        mGridviewPrivonceAbbre1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //空白占位按钮不可点击
                if (position == 26 || position == 27) {
                    return;
                } else {
                    if (mCurrentIndex == 0) {
                        mEdtStr0 = mProvinceAbbreStr1[position];
                        mEdtCarNoAbbre.setText("" + mEdtStr0);
                        sb.append("" + mEdtStr0);
                        //点击完成后,current索引值加一,并更新tv的背景
                        mCurrentIndex = 1;
                        isFirstEdt = false;
                        updateTvBg(mCurrentIndex);
                    }
                    // Runs for every non-placeholder key, whether or not slot 0 was written.
                    editChangeWatch();
                }
            }
        });

        // Position 29 is the empty gap after L in the second key array, so taps there are dropped
        // before any state changes.
        mGridviewPrivonceAbbre2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //该字段无法点击，故直接返回
                if (position == 29) {
                    return;
                }
                // Once a key from this grid is taken, the next showBoradEndAction keeps this grid
                // visible.
                isFirstEdt = false;

                // Appended once per accepted key, before the slot branches run, whichever slot
                // receives the key. Typing 1 and then 2 into slots 1 and 2 leaves "12" in sb.
                sb.append("" + mProvinceAbbreStr2[position]);

                L.d("car", "mCurrentIndex = " + mCurrentIndex);
                L.d("car", "mEdtStr0 = " + mEdtStr0 + "," + mEdtStr1 + "," + mEdtStr2 + "," + mEdtStr3 + "," + mEdtStr4 + "," + mEdtStr5 + "," + mEdtStr6 + "," + mEdtStr7);
                // Slots 1 to 5 share one pattern: store the key, show it, move the cursor on by
                // one, redraw and recheck. With the cursor on 3, pressing A sets mEdtStr3 to "A"
                // and moves the cursor to 4.
                if (mCurrentIndex == 1) {
                    mEdtStr1 = mProvinceAbbreStr2[position];
                    mEdtCarNo1.setText("" + mEdtStr1);
                    mCurrentIndex = 2;
                    updateTvBg(mCurrentIndex);
                    editChangeWatch();
                } else if (mCurrentIndex == 2) {
                    mEdtStr2 = mProvinceAbbreStr2[position];
                    mEdtCarNo2.setText("" + mEdtStr2);
                    mCurrentIndex = 3;
                    updateTvBg(mCurrentIndex);
                    editChangeWatch();
                } else if (mCurrentIndex == 3) {
                    mEdtStr3 = mProvinceAbbreStr2[position];
                    mEdtCarNo3.setText("" + mEdtStr3);
                    mCurrentIndex = 4;
                    updateTvBg(mCurrentIndex);
                    editChangeWatch();
                } else if (mCurrentIndex == 4) {
                    mEdtStr4 = mProvinceAbbreStr2[position];
                    mEdtCarNo4.setText("" + mEdtStr4);
                    mCurrentIndex = 5;
                    updateTvBg(mCurrentIndex);
                    editChangeWatch();
                } else if (mCurrentIndex == 5) {
                    mEdtStr5 = mProvinceAbbreStr2[position];
                    mEdtCarNo5.setText("" + mEdtStr5);
                    mCurrentIndex = 6;
                    updateTvBg(mCurrentIndex);
                    editChangeWatch();
                } else if (mCurrentIndex == 6) {
                    mEdtStr6 = mProvinceAbbreStr2[position];
                    mEdtCarNo6.setText("" + mEdtStr6);
                    // The cursor is not advanced past slot 6 here, so in the seven-slot mode later
                    // keys overwrite slot 6.
                    updateTvBg(mCurrentIndex);

                    // In the eight-slot mode the highlight moves on to slot 7; the updateTvBg(6)
                    // call above is immediately replaced by updateTvBg(7).
                    if (isNewOrangeCar) {
                        mCurrentIndex = 7;
                        updateTvBg(mCurrentIndex);
                        //判断是否可以
                        editChangeWatch();
                    } else {
                        // This is the same test as the seven-slot branch of editChangeWatch,
                        // written inline. Because the cursor stays on 6, this branch is reached
                        // again on each later key.
                        if (StringUtils.isEmpty(mEdtStr0)
                                || StringUtils.isEmpty(mEdtStr1)
                                || StringUtils.isEmpty(mEdtStr2)
                                || StringUtils.isEmpty(mEdtStr3)
                                || StringUtils.isEmpty(mEdtStr4)
                                || StringUtils.isEmpty(mEdtStr5)
                                || StringUtils.isEmpty(mEdtStr6)) {
                            updateBtnBg(false, isNewOrangeCar);
                        } else {
                            updateBtnBg(true, isNewOrangeCar);
                        }
                    }
                } else if (mCurrentIndex == 7) {
                    // Slot 7 is the last slot, so the cursor stays on 7 and later keys overwrite
                    // it.
                    mEdtStr7 = mProvinceAbbreStr2[position];
                    mEdtCarNo7.setText("" + mEdtStr7);
                    updateTvBg(mCurrentIndex);
                    if (StringUtils.isEmpty(mEdtStr0)
                            || StringUtils.isEmpty(mEdtStr1)
                            || StringUtils.isEmpty(mEdtStr2)
                            || StringUtils.isEmpty(mEdtStr3)
                            || StringUtils.isEmpty(mEdtStr4)
                            || StringUtils.isEmpty(mEdtStr5)
                            || StringUtils.isEmpty(mEdtStr6)
                            || StringUtils.isEmpty(mEdtStr7)
                            ) {
                        updateBtnBg(false, isNewOrangeCar);
                    } else {
                        updateBtnBg(true, isNewOrangeCar);
                    }
                }
            }
        });
    }


    /**
     * monitor all editView ,for change, if length < some val, then set btn can not clickable
     */
    protected void editChangeWatch() {
        // In the seven-slot mode slots 0–6 must all be non-empty; mEdtStr7 is not consulted. The
        // method changes no state itself and only reports the result through updateBtnBg.
        if (!isNewOrangeCar) {
            if (StringUtils.isEmpty(mEdtStr0)
                    || StringUtils.isEmpty(mEdtStr1)
                    || StringUtils.isEmpty(mEdtStr2)
                    || StringUtils.isEmpty(mEdtStr3)
                    || StringUtils.isEmpty(mEdtStr4)
                    || StringUtils.isEmpty(mEdtStr5)
                    || StringUtils.isEmpty(mEdtStr6)
                    ) {
                updateBtnBg(false, isNewOrangeCar);
            } else {
                updateBtnBg(true, isNewOrangeCar);
            }
        } else {
            // The eight-slot mode adds slot 7 to the same test.
            if (StringUtils.isEmpty(mEdtStr0)
                    || StringUtils.isEmpty(mEdtStr1)
                    || StringUtils.isEmpty(mEdtStr2)
                    || StringUtils.isEmpty(mEdtStr3)
                    || StringUtils.isEmpty(mEdtStr4)
                    || StringUtils.isEmpty(mEdtStr5)
                    || StringUtils.isEmpty(mEdtStr6)
                    || StringUtils.isEmpty(mEdtStr7)
                    ) {
                updateBtnBg(false, isNewOrangeCar);
            } else {
                updateBtnBg(true, isNewOrangeCar);
            }
        }
    }


    /**
     * Supplies the seed for slot 0 in initData, by default the area prefix stored through
     * UserComConfig. Subclasses may override it but must not return null.
     */
    protected String firstCarNo() {
        return UserComConfig.getAreaPlateNumberPrefix(this);
    }


    /**
     * Receives true when every slot required by the current mode is filled and false otherwise,
     * along with the current mode flag; how to show this is left to the subclass.
     */
    public abstract void updateBtnBg(boolean b, boolean isNewOrangeCar);

    //更新输入框状态
    private void updateTvBg(int index) {
        // Index 0 gets the abbreviation grid and any other index gets the digit and letter grid,
        // matching what updateKeyBoard does.
        if (index == 0) {
            mGridviewPrivonceAbbre1.setVisibility(View.VISIBLE);
            mGridviewPrivonceAbbre2.setVisibility(View.GONE);
        } else {
            mGridviewPrivonceAbbre1.setVisibility(View.GONE);
            mGridviewPrivonceAbbre2.setVisibility(View.VISIBLE);
        }
        // For an index outside 0–7 the grids are still swapped, but no slot is redrawn.
        switch (index) {
            case 0:
                updateTvBg0();
                break;
            case 1:
                updateTvBg1();
                break;
            case 2:
                updateTvBg2();
                break;
            case 3:
                updateTvBg3();
                break;
            case 4:
                updateTvBg4();
                break;
            case 5:
                updateTvBg5();
                break;
            case 6:
                updateTvBg6();
                break;
            case 7:
                updateTvBg7();
                break;
            default:
                break;
        }

    }

    /**
     * Highlights slot 0 with a left-rounded border and clears every other slot's border. Each
     * separator view sits to the right of its slot: mViewAbbre between slots 0 and 1, mViewN
     * between slot N and slot N+1. Separators that touch the highlighted slot are hidden. mView6
     * only shows in the eight-slot mode, where slot 7 exists. This redraw also reopens the
     * keyboard container.
     */
    private void updateTvBg0() {
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mRlayoutCarNoAbbre.setBackgroundResource(R.drawable.shape_rectangle_orange_stroke_left_up_down_radius);
        mViewAbbre.setVisibility(View.GONE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);

        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    /**
     * updateTvBg1 to updateTvBg5 follow the same scheme with a plain rounded border on the target
     * slot. For index 3, mView2 and mView3 are hidden, slot 3 gets the border and every other slot
     * container is cleared.
     */
    private void updateTvBg1() {
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mViewAbbre.setVisibility(View.GONE);
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);
        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    private void updateTvBg2() {
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    private void updateTvBg3() {
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.GONE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    private void updateTvBg4() {
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.GONE);
        mView4.setVisibility(View.GONE);
        mView5.setVisibility(View.VISIBLE);
        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    private void updateTvBg5() {
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.GONE);
        mView5.setVisibility(View.GONE);
        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }


    /**
     * Slot 6 is drawn differently in each mode. In the eight-slot mode it gets the plain border
     * because slot 7 follows it; in the seven-slot mode it ends the row and gets a right-rounded
     * border.
     */
    private void updateTvBg6() {
        if (isNewOrangeCar) {

            mViewAbbre.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.VISIBLE);
            mView4.setVisibility(View.VISIBLE);
            mView5.setVisibility(View.GONE);
            mView6.setVisibility(View.GONE);
            mRlayoutCarNoAbbre.setBackground(null);
            mRlayoutCarNo1.setBackground(null);
            mRlayoutCarNo2.setBackground(null);
            mRlayoutCarNo3.setBackground(null);
            mRlayoutCarNo4.setBackground(null);
            mRlayoutCarNo5.setBackground(null);
            mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
            mRlayoutCarNo7.setBackground(null);
            mRlayoutKeybord.setVisibility(View.VISIBLE);
            return;
        }
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.GONE);
        mView6.setVisibility(View.GONE);

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        // Right-rounded border because slot 6 is the end of the row in this mode.
        mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_right_up_down_radius);
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    /**
     * Only the eight-slot mode has a slot 7 to draw; in the seven-slot mode this changes nothing.
     */
    private void updateTvBg7() {
        if (isNewOrangeCar) {

            mViewAbbre.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.VISIBLE);
            mView4.setVisibility(View.VISIBLE);
            mView5.setVisibility(View.VISIBLE);
            mView6.setVisibility(View.GONE);
            mRlayoutCarNoAbbre.setBackground(null);
            mRlayoutCarNo1.setBackground(null);
            mRlayoutCarNo2.setBackground(null);
            mRlayoutCarNo3.setBackground(null);
            mRlayoutCarNo4.setBackground(null);
            mRlayoutCarNo5.setBackground(null);
            mRlayoutCarNo6.setBackground(null);
            mRlayoutCarNo7.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_right_up_down_radius);
            mRlayoutKeybord.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Puts the cursor on slot 1, draws the same highlight as updateTvBg1 and marks focus so
     * onClick keeps the keyboard open. Unlike updateTvBg1, it leaves grid and container visibility
     * to showBoradEndAction. It is public, so it can be called from outside this class.
     */
    public void showEidtBoardAction02() {
        isFocus = true;
        isFirstEdt = false;
        mCurrentIndex = 1;
        mViewAbbre.setVisibility(View.GONE);
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }
        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Reset before dispatch so that only handlers which set isFocus keep the keyboard open.
        // Confirm, the plate-type switch and any other view routed here leave it false, and the
        // keyboard closes.
        isFocus = false;
        int id = v.getId();
        if (id == R.id.rlayout_car_no_abbre) {
            clickCarNoAbbre();
        } else if (id == R.id.rlayout_car_no_1) {
            clickCarNo1();
        } else if (id == R.id.rlayout_car_no_2) {
            clickCarNo2();
        } else if (id == R.id.rlayout_car_no_3) {
            clickCarNo3();
        } else if (id == R.id.rlayout_car_no_4) {
            clickCarNo4();
        } else if (id == R.id.rlayout_car_no_5) {
            clickCarNo5();
        } else if (id == R.id.rlayout_car_no_6) {
            clickCarNo6();
        } else if (id == R.id.rlayout_car_no_7) {
            clickCarNo7();
        } else if (id == R.id.imgview_input_sure) {
            clickInputSure();
        } else if (id == R.id.rlayout_change_car_type) {
            clickChangeCarType();
        } else if (id == R.id.imgview_input_delete) {
            clickInputDelete();
        }

        // Must stay after the dispatch, because it reads the isFocus and isFirstEdt values the
        // handlers just set.
        showBoradEndAction();
    }

    /**
     * Sets isFirstEdt so showBoradEndAction shows the abbreviation grid. The highlight matches
     * updateTvBg0, but the container is left to showBoradEndAction.
     */
    private void clickCarNoAbbre() {
        isFocus = true;
        isFirstEdt = true;
        mCurrentIndex = 0;
        mRlayoutCarNoAbbre.setBackgroundResource(R.drawable.shape_rectangle_orange_stroke_left_up_down_radius);
        mViewAbbre.setVisibility(View.GONE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
    }

    /**
     * Tapping slot 1 shares showEidtBoardAction02 with any outside caller.
     */
    private void clickCarNo1() {
        showEidtBoardAction02();
    }

    /**
     * Taps on slots 2 to 5 move the cursor and draw the same highlight as the matching updateTvBg
     * method. Grid and container visibility are left to showBoradEndAction.
     */
    private void clickCarNo2() {
        isFocus = true;
        isFirstEdt = false;
        mCurrentIndex = 2;
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
    }

    private void clickCarNo3() {
        isFocus = true;
        isFirstEdt = false;
        mCurrentIndex = 3;
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.GONE);
        mView3.setVisibility(View.GONE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
    }

    private void clickCarNo4() {
        isFocus = true;
        isFirstEdt = false;
        mCurrentIndex = 4;
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.GONE);
        mView4.setVisibility(View.GONE);
        mView5.setVisibility(View.VISIBLE);
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
    }

    private void clickCarNo5() {
        isFocus = true;
        isFirstEdt = false;
        mCurrentIndex = 5;
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.GONE);
        mView5.setVisibility(View.GONE);
        if (isNewOrangeCar) {
            mView6.setVisibility(View.VISIBLE);
        } else {
            mView6.setVisibility(View.GONE);
        }

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackground(null);
    }


    /**
     * Both modes put the cursor on slot 6; only the eight-slot path opens the keyboard container
     * directly.
     */
    private void clickCarNo6() {
        isFocus = true;
        isFirstEdt = false;
        if (isNewOrangeCar) {
            mCurrentIndex = 6;
            mViewAbbre.setVisibility(View.VISIBLE);
            mView1.setVisibility(View.VISIBLE);
            mView2.setVisibility(View.VISIBLE);
            mView3.setVisibility(View.VISIBLE);
            mView4.setVisibility(View.VISIBLE);
            mView5.setVisibility(View.GONE);
            mView6.setVisibility(View.GONE);

            mRlayoutCarNoAbbre.setBackground(null);
            mRlayoutCarNo1.setBackground(null);
            mRlayoutCarNo2.setBackground(null);
            mRlayoutCarNo3.setBackground(null);
            mRlayoutCarNo4.setBackground(null);
            mRlayoutCarNo5.setBackground(null);
            mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
            mRlayoutCarNo7.setBackground(null);
            mRlayoutKeybord.setVisibility(View.VISIBLE);
            return;
        }
        mCurrentIndex = 6;
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.GONE);
        mView6.setVisibility(View.GONE);

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        // In the seven-slot mode, a tap gives slot 6 its own drawable, which differs from the
        // right-rounded one updateTvBg6 applies when slot 6 is reached by typing.
        mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_last_car_no);
        mRlayoutCarNo7.setBackground(null);
    }

    /**
     * No mode check here; the cursor moves to slot 7 whenever its container receives the tap.
     */
    private void clickCarNo7() {
        isFocus = true;
        isFirstEdt = false;
        mCurrentIndex = 7;
        mViewAbbre.setVisibility(View.VISIBLE);
        mView1.setVisibility(View.VISIBLE);
        mView2.setVisibility(View.VISIBLE);
        mView3.setVisibility(View.VISIBLE);
        mView4.setVisibility(View.VISIBLE);
        mView5.setVisibility(View.VISIBLE);
        mView6.setVisibility(View.GONE);

        mRlayoutCarNoAbbre.setBackground(null);
        mRlayoutCarNo1.setBackground(null);
        mRlayoutCarNo2.setBackground(null);
        mRlayoutCarNo3.setBackground(null);
        mRlayoutCarNo4.setBackground(null);
        mRlayoutCarNo5.setBackground(null);
        mRlayoutCarNo6.setBackground(null);
        mRlayoutCarNo7.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_right_up_down_radius);
    }


    /**
     * Closes the keyboard container. isFocus stays false, so showBoradEndAction also keeps it
     * closed.
     */
    private void clickInputSure() {
        mRlayoutKeybord.setVisibility(View.GONE);
    }


    /**
     * Works in two stages. It first sets slot borders for the row shape that will exist after the
     * switch, then flips the mode and shows or hides slot 7. It ends by rechecking completeness
     * under the new mode.
     */
    private void clickChangeCarType() {
        // Leaving the eight-slot mode with the cursor on slot 7: slot 7 is about to be hidden, so
        // the cursor moves back to 6 and slot 6 gets the right-rounded end border.
        if (isNewOrangeCar && mCurrentIndex == 7) {
            mCurrentIndex = 6;
            mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_right_up_down_radius);
        } else if (isNewOrangeCar && mCurrentIndex == 6) {
            mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_right_up_down_radius);
        } else if (!isNewOrangeCar && mCurrentIndex == 6) {
            mRlayoutCarNo7.setBackground(null);
            mRlayoutCarNo6.setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        } else if (mCurrentIndex >= 1) {
            mRelativeLayoutArray[mCurrentIndex].setBackground(null);
            mRelativeLayoutArray[mCurrentIndex].setBackgroundResource(R.drawable.car_shape_rectangle_orange_stroke_radius);
        }
        // Slot 7 is hidden, but mEdtStr7 and its text are kept. The seven-slot checks do not read
        // them.
        if (isNewOrangeCar) {
            mRlayoutCarNo7.setVisibility(View.GONE);
            mView6.setVisibility(View.GONE);
            isNewOrangeCar = false;
            mTvChangeCarType.setText("切换为绿牌车");

        } else {
            //和当前显示的字段有关，序号为6时，应该设置不显示
            if (mCurrentIndex == 6) {
                // mView6 separates slots 6 and 7. It is hidden when slot 6 is highlighted,
                // following the same separator rule as updateTvBg.
                mView6.setVisibility(View.GONE);
            } else {
                mView6.setVisibility(View.VISIBLE);
            }
            mRlayoutCarNo7.setVisibility(View.VISIBLE);
            // Slot 7 starts empty each time the eight-slot mode is entered, so the plate reads as
            // incomplete until slot 7 is typed.
            mEdtCarNo7.setText("");
            mEdtStr7 = "";
            isNewOrangeCar = true;
            mTvChangeCarType.setText("切换为蓝牌车");

        }
        // Recomputes completeness under the new mode. onClick has already reset isFocus, so the
        // keyboard closes after the switch.
        changeBtnBg();
    }

    /**
     * Applies the same rule as editChangeWatch; used by the plate-type switch, delete and
     * clearAllText.
     */
    private void changeBtnBg() {
        if (isNewOrangeCar) {
            if (StringUtils.isEmpty(mEdtStr0)
                    || StringUtils.isEmpty(mEdtStr1)
                    || StringUtils.isEmpty(mEdtStr2)
                    || StringUtils.isEmpty(mEdtStr3)
                    || StringUtils.isEmpty(mEdtStr4)
                    || StringUtils.isEmpty(mEdtStr5)
                    || StringUtils.isEmpty(mEdtStr6)
                    || StringUtils.isEmpty(mEdtStr7)
                    ) {
                updateBtnBg(false, isNewOrangeCar);
            } else {
                updateBtnBg(true, isNewOrangeCar);
            }
        } else {
            if (StringUtils.isEmpty(mEdtStr0)
                    || StringUtils.isEmpty(mEdtStr1)
                    || StringUtils.isEmpty(mEdtStr2)
                    || StringUtils.isEmpty(mEdtStr3)
                    || StringUtils.isEmpty(mEdtStr4)
                    || StringUtils.isEmpty(mEdtStr5)
                    || StringUtils.isEmpty(mEdtStr6)
                    ) {
                updateBtnBg(false, isNewOrangeCar);
            } else {
                updateBtnBg(true, isNewOrangeCar);
            }
        }
    }

    /**
     * Works as a backspace. If the cursor's slot is filled, it is cleared and the cursor stays. If
     * it is empty, the cursor moves back one and that slot is cleared instead. With the cursor on
     * 3, slot 3 empty and slot 2 holding "7", the cursor becomes 2, slot 2 empties and sb loses
     * its last character. With the cursor on 0, only the completeness recheck runs.
     */
    private void clickInputDelete() {
        isFocus = true;
        int currentIndex = mCurrentIndex;
        if (currentIndex > 0) {
            String str = getNumText(mCurrentIndex);

            if (StringUtils.isEmpty(str)) {
                // Pre-decrement, so both the redraw and the clear act on the slot before the old
                // cursor.
                updateTvBg(--mCurrentIndex);
                // When the cursor backs onto 0, clearText(0) does nothing, so the abbreviation
                // survives and only its grid comes up.
                clearText(mCurrentIndex);

                // showBoradEndAction reads this flag after onClick to choose the grid: the
                // abbreviation grid at 0, digits and letters elsewhere.
                if (mCurrentIndex == 0) {
                    isFirstEdt = true;
                } else {
                    isFirstEdt = false;
                }
            } else {
                clearText(mCurrentIndex);
            }
        }
        // Runs whether or not anything was cleared, so the callback always reflects the current
        // slots.
        changeBtnBg();
    }

    /**
     * Maps a slot index to its string field; an index outside 0–7 yields "".
     */
    private String getNumText(int index) {
        String str = "";
        switch (index) {
            case 0:
                str = mEdtStr0;
                break;
            case 1:
                str = mEdtStr1;
                break;
            case 2:
                str = mEdtStr2;
                break;
            case 3:
                str = mEdtStr3;
                break;
            case 4:
                str = mEdtStr4;
                break;
            case 5:
                str = mEdtStr5;
                break;
            case 6:
                str = mEdtStr6;
                break;
            case 7:
                str = mEdtStr7;
                break;
        }
        return str;
    }


    public void showBoradEndAction() {
        // Container visibility follows isFocus, and separately the grid follows isFirstEdt;
        // exactly one grid is left visible. The visibility checks only skip redundant
        // setVisibility calls.
        if (isFocus) {
            if (mRlayoutKeybord.getVisibility() != View.VISIBLE) {
                mRlayoutKeybord.setVisibility(View.VISIBLE);
            }
        } else {
            mRlayoutKeybord.setVisibility(View.GONE);
        }

        if (isFirstEdt) {
            if (mGridviewPrivonceAbbre1.getVisibility() != View.VISIBLE) {
                mGridviewPrivonceAbbre1.setVisibility(View.VISIBLE);
            }
            mGridviewPrivonceAbbre2.setVisibility(View.GONE);
        } else {
            mGridviewPrivonceAbbre1.setVisibility(View.GONE);
            if (mGridviewPrivonceAbbre2.getVisibility() != View.VISIBLE) {
                mGridviewPrivonceAbbre2.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 清空所有输入框-更新当前输入框
     */
    public void clearAllText() {

        // Clears slots 1–7 but leaves slot 0 and sb untouched.
        mEdtCarNo1.setText("");
        mEdtStr1 = "";
        mEdtCarNo2.setText("");
        mEdtStr2 = "";
        mEdtCarNo3.setText("");
        mEdtStr3 = "";
        mEdtCarNo4.setText("");
        mEdtStr4 = "";
        mEdtCarNo5.setText("");
        mEdtStr5 = "";
        mEdtCarNo6.setText("");
        mEdtStr6 = "";
        mEdtCarNo7.setText("");
        mEdtStr7 = "";

        // Order matters here: updateTvBg(1) reopens the container through updateTvBg1, so
        // hideBoard must come after it to leave the keyboard closed.
        mCurrentIndex = 1;
        updateTvBg(1);
        hideBoard();
        changeBtnBg();
    }

    /**
     * Clears one slot's field and view and drops the last character of sb. Index 0 and indexes
     * outside 0–7 change nothing, so the abbreviation cannot be removed this way.
     */
    private void clearText(int currentIndex) {

        switch (currentIndex) {
            case 0:
                break;
            case 1:
                mEdtCarNo1.setText("");
                mEdtStr1 = "";
                deleteLastCarNo();
                break;
            case 2:
                mEdtCarNo2.setText("");
                mEdtStr2 = "";
                deleteLastCarNo();
                break;
            case 3:
                mEdtCarNo3.setText("");
                mEdtStr3 = "";
                deleteLastCarNo();

                break;
            case 4:
                mEdtCarNo4.setText("");
                mEdtStr4 = "";
                deleteLastCarNo();

                break;
            case 5:
                mEdtCarNo5.setText("");
                mEdtStr5 = "";
                deleteLastCarNo();
                break;
            case 6:
                mEdtCarNo6.setText("");
                mEdtStr6 = "";
                deleteLastCarNo();

                break;
            case 7:
                mEdtCarNo7.setText("");
                mEdtStr7 = "";
                deleteLastCarNo();
                break;
        }

    }

    /**
     * 按车牌类型拼接输入框中的车牌号
     */
    public String getInputCarNo() {
        // Reads the TextViews, not the mEdtStr fields: seven slots in the seven-slot mode, eight
        // in the eight-slot mode. Slots "京","A","1","2","3","4","5" give "京A12345". An empty slot
        // contributes nothing, so the result is shorter.
        String checkCarNo = "";
        if (!isNewOrangeCar) {
            checkCarNo = checkCarNo + mEdtCarNoS1[0].getText()
                    + mEdtCarNoS1[1].getText()
                    + mEdtCarNoS1[2].getText()
                    + mEdtCarNoS1[3].getText()
                    + mEdtCarNoS1[4].getText()
                    + mEdtCarNoS1[5].getText()
                    + mEdtCarNoS1[6].getText()
            ;
            return checkCarNo;

        } else {
            checkCarNo = checkCarNo + mEdtCarNoS2[0].getText()
                    + mEdtCarNoS2[1].getText()
                    + mEdtCarNoS2[2].getText()
                    + mEdtCarNoS2[3].getText()
                    + mEdtCarNoS2[4].getText()
                    + mEdtCarNoS2[5].getText()
                    + mEdtCarNoS2[6].getText()
                    + mEdtCarNoS2[7].getText();
            return checkCarNo;
        }

    }

    /**
     * When StringUtils.isCarNo accepts the input, a hyphen is inserted after the first character,
     * so "京A12345" becomes "京-A12345". Otherwise slots 1–7 are cleared, the keyboard closes, a
     * short error message is shown and "" is returned.
     */
    public String takeCarNo(String no) {
        String tempNo = no;
        if (StringUtils.isCarNo(tempNo)) {
            StringBuilder builder = new StringBuilder(tempNo);
            builder.insert(1, "-");
            tempNo = builder.toString();
        } else {
            clearAllText();
            tempNo = "";
            T.showShort(this, R.string.car_no_is_wrong);

        }
        return tempNo;
    }


    //删除时，sb中的字段从后向前删除
    private StringBuffer sb;

    /**
     * Removes one trailing character when sb is non-empty. Any exception is caught and printed, so
     * a failure leaves sb as it was and is not passed to the caller.
     */
    private void deleteLastCarNo() {
        try {
            if (!StringUtils.isEmpty(sb.toString())) {
                sb.delete(sb.length() - 1, sb.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the container is hidden; which grid is active does not change.
     */
    public void hideBoard() {
        mRlayoutKeybord.setVisibility(View.GONE);
    }

    public void showBoard() {
        mRlayoutKeybord.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the key record in sb, not the slot contents, so it can differ from getInputCarNo.
     * For example, the abbreviation preset in initData is absent unless setCurrentCarNo put it
     * there.
     */
    protected String getCurrentCarNo() {
        return sb.toString();
    }

    /**
     * Uses the same grid choice as updateTvBg without redrawing any slot. The visibility checks
     * only avoid redundant calls.
     */
    protected void updateKeyBoard(int index) {
        if (index == 0) {
            if (mGridviewPrivonceAbbre1.getVisibility() != View.VISIBLE) {
                mGridviewPrivonceAbbre1.setVisibility(View.VISIBLE);
            }
            mGridviewPrivonceAbbre2.setVisibility(View.GONE);
        } else {
            mGridviewPrivonceAbbre1.setVisibility(View.GONE);
            if (mGridviewPrivonceAbbre2.getVisibility() != View.VISIBLE) {
                mGridviewPrivonceAbbre2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces everything in sb with carNo, leaving the slot fields and views unchanged; later
     * deletes trim from the end of this value. A null argument is appended by StringBuffer as the
     * text "null".
     */
    protected void setCurrentCarNo(String carNo) {
        int length = sb.length();
        sb.delete(0, length);
        sb.append(carNo);
    }

}
