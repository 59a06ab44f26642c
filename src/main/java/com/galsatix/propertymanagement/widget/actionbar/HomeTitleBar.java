/*
 * A title bar view that reads its look from layout attributes, inflates a fixed layout and exposes
 * chainable setters for a left text, three icons and a red badge. The three-argument constructor
 * reads every attribute into fields, then calls init(), which inflates the layout, finds the child
 * views and applies those fields to them. The setters and listener methods after that act directly
 * on the child views found by init(), so they only work once construction has finished. Each of
 * them returns this, so calls can be chained.
 */
package com.galsatix.propertymanagement.widget.actionbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.utils.DensityUtils;
import com.galsatix.propertymanagement.utils.ResUtils;
import com.galsatix.propertymanagement.widget.alpha.JSAlphaImageView;
import com.galsatix.propertymanagement.widget.alpha.JSAlphaTextView;

import util.StringUtils;

public class HomeTitleBar extends LinearLayout {

    private ConstraintLayout clRoot;
    private JSAlphaTextView tvLeftText;
    private JSAlphaImageView ivLeftIcon;
    private JSAlphaImageView ivRightIcon;
    private JSAlphaImageView ivRightSubIcon;
    private AppCompatTextView redPoint;

    /**
     * Stays 0 unless mImmersive is true, because only init() assigns it.
     */
    private int mStatusBarHeight;

    /**
     * 沉浸式
     */
    private boolean mImmersive;


    /**
     * 左边的文字，以及样式
     */
    private float leftTextSize;
    private int leftTextColor;
    private String leftText;

    /**
     * 红点
     */
    private boolean isShowRedPoint;

    /**
     * 左图标
     */
    private boolean isShowLeftIcon;

    /**
     * 右边图标
     */
    private boolean isShowRightIcon;

    /**
     * 右侧的子视图
     */
    private boolean isShowRightSubIcon;


    /**
     * icon的图
     */
    private Drawable leftImageDrawable;
    private Drawable rightSubImageDrawable;
    private Drawable rightImageDrawable;


    /**
     * Held in dp, not pixels; init() converts each one back to pixels when it sizes its icon.
     */
    private float leftImageSize;
    private float rightImageSize;
    private float rightSubImageSize;


    /**
     * 当前类的构造方法
     *
     * @param context context
     * @param attrs   attrs
     */
    public HomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleBar(Context context) {
        this(context, null);
    }

    /**
     * 当前类的构造方法
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public HomeTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Indices read below refer to this styleable array. When attrs is null, no attributes are
        // set and every read falls back to its default.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HomeTitleBar);

        if (attributes != null) {

            // These indices are positions in R.styleable.HomeTitleBar, so adding, removing or
            // renaming an attribute there shifts them and every read here must be updated to
            // match.
            // getDimension gives pixels; init() applies the text size in sp and the icon sizes in
            // dp, so each read is turned back into that unit.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            leftTextSize = attributes.getDimension(4, 18 * metrics.scaledDensity) / metrics.scaledDensity;
            // Without the attribute, the text is opaque black.
            leftTextColor = attributes.getColor(3, Color.parseColor("#000000"));
            leftText = attributes.getString(5);

            // Immersive mode and every show flag below default to true, so a bar declared without
            // attributes shows the red badge and all three icons and reserves status bar space.
            mImmersive = attributes.getBoolean(0, true);

            isShowRedPoint = attributes.getBoolean(11, true);

            isShowLeftIcon = attributes.getBoolean(10, true);

            isShowRightIcon = attributes.getBoolean(12, true);

            isShowRightSubIcon = attributes.getBoolean(13, true);


            leftImageDrawable = ResUtils.getDrawableAttrRes(getContext(), attributes, 1);
            rightSubImageDrawable = ResUtils.getDrawableAttrRes(getContext(), attributes, 6);
            rightImageDrawable = ResUtils.getDrawableAttrRes(getContext(), attributes, 8);

            leftImageSize = attributes.getDimension(2, 22 * metrics.density) / metrics.density;
            rightImageSize = attributes.getDimension(7, 22 * metrics.density) / metrics.density;
            rightSubImageSize = attributes.getDimension(9, 22 * metrics.density) / metrics.density;

            // Recycling must come after the last read, because a recycled TypedArray can no longer
            // be read.
            attributes.recycle();
        }
        // init() is called only after every field has been filled in, because it applies those
        // fields to the inflated views.
        init();
    }


    /**
     * 初始化View
     *
     * @return HomeTitleBar
     */
    public HomeTitleBar init() {
        // Because attachToRoot is true, the inflated layout is added as a child of this
        // LinearLayout. The lookups below search that new subtree.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_title_bar, this, true);
        clRoot = (ConstraintLayout) findViewById(R.id.cl_root);
        tvLeftText = (JSAlphaTextView) findViewById(R.id.left_text);
        ivLeftIcon = (JSAlphaImageView) findViewById(R.id.left_icon);
        ivRightSubIcon = (JSAlphaImageView) findViewById(R.id.right_sub_icon);
        ivRightIcon = (JSAlphaImageView) findViewById(R.id.right_icon);
        redPoint = (AppCompatTextView) findViewById(R.id.red_point);

        // The root height must be a fixed size in the layout. The match_parent (-1) or
        // wrap_content (-2) values would simply have the status bar height added to them. For
        // example, a fixed 168 px root with a 72 px status bar becomes 240 px tall.
        if (mImmersive) {
            mStatusBarHeight = getStatusBarHeight();
            // 状态栏高度 + ToolBar固定高度
            int rootViewHeight = clRoot.getLayoutParams().height;

            ViewGroup.LayoutParams layoutParams = clRoot.getLayoutParams();
            layoutParams.height = rootViewHeight + mStatusBarHeight;
            // Reassigning the params asks for a new layout pass; changing the height field alone
            // would not re-measure the view.
            clRoot.setLayoutParams(layoutParams);
        }
        // TextView.setTextSize(float) reads its value as sp, which matches how the constructor
        // stored leftTextSize.
        tvLeftText.setTextSize(leftTextSize);   //设置左边的大小
        tvLeftText.setTextColor(leftTextColor); //设置左边的字颜色
        tvLeftText.setText(leftText);           //设置左边的文本


        showRedPoint(isShowRedPoint);

        showLeftIcon(isShowLeftIcon);
        showRightIcon(isShowRightIcon);
        showRightSubIcon(isShowRightSubIcon);

        // Drawables from attributes are applied after visibility is set, so a hidden icon still
        // holds its image when it is shown later.
        ivLeftIcon.setImageDrawable(leftImageDrawable);
        ivRightIcon.setImageDrawable(rightImageDrawable);
        ivRightSubIcon.setImageDrawable(rightSubImageDrawable);

        // Each icon is square: leftImageSize is used for both width and height, converted back to
        // pixels by DensityUtils.dp2px.
        ViewGroup.LayoutParams leftLLP = ivLeftIcon.getLayoutParams();
        leftLLP.width = DensityUtils.dp2px(getContext(), leftImageSize);
        leftLLP.height = DensityUtils.dp2px(getContext(), leftImageSize);
        ivLeftIcon.setLayoutParams(leftLLP);

        ViewGroup.LayoutParams rightLLP = ivRightIcon.getLayoutParams();
        rightLLP.width = DensityUtils.dp2px(getContext(), rightImageSize);
        rightLLP.height = DensityUtils.dp2px(getContext(), rightImageSize);
        ivRightIcon.setLayoutParams(rightLLP);

        ViewGroup.LayoutParams rightSubLLP = ivRightSubIcon.getLayoutParams();
        rightSubLLP.width = DensityUtils.dp2px(getContext(), rightSubImageSize);
        rightSubLLP.height = DensityUtils.dp2px(getContext(), rightSubImageSize);
        ivRightSubIcon.setLayoutParams(rightSubLLP);
        return this;
    }

    /**
     * Takes a drawable resource id and replaces whatever image the attributes set.
     */
    public HomeTitleBar setLeftIcon(int leftIcon) {
        ivLeftIcon.setImageResource(leftIcon);
        return this;
    }

    public HomeTitleBar showLeftIcon(boolean isShow) {
        if (isShow) {
            ivLeftIcon.setVisibility(VISIBLE);
        } else {
            ivLeftIcon.setVisibility(GONE);
        }
        return this;
    }

    public HomeTitleBar showRightIcon(boolean isShow) {
        if (isShow) {
            ivRightIcon.setVisibility(VISIBLE);
        } else {
            ivRightIcon.setVisibility(GONE);
        }
        return this;
    }

    public HomeTitleBar showRightSubIcon(boolean isShow) {
        if (isShow) {
            ivRightSubIcon.setVisibility(VISIBLE);
        } else {
            ivRightSubIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * An empty string or "0" hides the badge and clears its text; for example, "3" shows the badge
     * reading 3. Unlike showRedPoint, this method sets the text as well as the visibility.
     */
    public HomeTitleBar showRedPointContent(String content) {
        if (StringUtils.isEmpty(content) || content.equals("0")) {
            redPoint.setVisibility(GONE);
            redPoint.setText("");
        } else {
            redPoint.setVisibility(VISIBLE);
            redPoint.setText(content);
        }
        return this;
    }

    /**
     * Toggles visibility only and leaves the current badge text as it is.
     */
    public HomeTitleBar showRedPoint(boolean isShow) {
        if (isShow) {
            redPoint.setVisibility(VISIBLE);
        } else {
            redPoint.setVisibility(GONE);
        }
        return this;
    }


    /**
     * Width and height are given in dp and may differ, unlike the square sizing init() applies
     * from attributes.
     */
    public HomeTitleBar setLeftIconSize(int width, int height) {
        ViewGroup.LayoutParams lLLP = ivLeftIcon.getLayoutParams();
        lLLP.width = DensityUtils.dp2px(getContext(), width);
        lLLP.height = DensityUtils.dp2px(getContext(), height);
        ivLeftIcon.setLayoutParams(lLLP);
        return this;
    }

    public HomeTitleBar setRightIconSize(int width, int height) {
        ViewGroup.LayoutParams rLLP = ivRightIcon.getLayoutParams();
        rLLP.width = DensityUtils.dp2px(getContext(), width);
        rLLP.height = DensityUtils.dp2px(getContext(), height);
        ivRightIcon.setLayoutParams(rLLP);
        return this;
    }

    public HomeTitleBar setRightSubIconSize(int width, int height) {
        ViewGroup.LayoutParams rsLLP = ivRightSubIcon.getLayoutParams();
        rsLLP.width = DensityUtils.dp2px(getContext(), width);
        rsLLP.height = DensityUtils.dp2px(getContext(), height);
        ivRightSubIcon.setLayoutParams(rsLLP);
        return this;
    }

    /**
     * 设置左边文字
     */
    public HomeTitleBar setLeftText(String text) {
        tvLeftText.setText(text);
        return this;
    }

    /**
     * Expects a color resource id, not an ARGB value. An id that does not resolve makes Resources
     * throw NotFoundException.
     */
    public HomeTitleBar setLeftTextColor(int colorResId) {
        int color = getResources().getColor(colorResId);
        tvLeftText.setTextColor(color);
        return this;
    }

    /**
     * The size is read as sp, the same unit used for the attribute value.
     */
    public HomeTitleBar setLeftTextSize(int size) {
        tvLeftText.setTextSize(size);
        return this;
    }

    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";

    /**
     * Static, and based on system resources rather than this view's context, so it can be called
     * without an instance. It returns 0 when the platform has no such dimension.
     */
    public static int getStatusBarHeight() {
        return getInternalDimensionSize(Resources.getSystem(), STATUS_BAR_HEIGHT_RES_NAME);
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, which leaves result at 0.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 左边按钮
     *
     * @param onLeftClickListener onLeftClickListener
     */
    public HomeTitleBar setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        tvLeftText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClickListener.onLeftClick(view);
            }
        });

        ivLeftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClickListener.onLeftClick(view);
            }
        });

        return this;
    }


    /**
     * Callback for taps on the left text or left icon.
     */
    public interface OnLeftClickListener {
        void onLeftClick(View view);
    }


    /**
     * Attaches to the right sub icon only, replacing any earlier handler. A tap only reaches it
     * while the icon is visible.
     */
    public HomeTitleBar setOnRightSubClickListener(OnRightSubClickListener onRightSubClickListener) {
        ivRightSubIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightSubClickListener.onRightSubClick(view);
            }
        });
        return this;
    }

    /**
     * Callback for taps on the right sub icon.
     */
    public interface OnRightSubClickListener {
        void onRightSubClick(View view);
    }


    /**
     * Attaches to the right icon only, replacing any earlier handler. The red badge is a separate
     * view and gets no handler here.
     */
    public HomeTitleBar setOnRightClickListener(OnRightClickListener onRightClickListener) {
        ivRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClickListener.onRightClick(view);
            }
        });
        return this;
    }

    /**
     * Callback for taps on the right icon.
     */
    public interface OnRightClickListener {
        void onRightClick(View view);
    }

}
