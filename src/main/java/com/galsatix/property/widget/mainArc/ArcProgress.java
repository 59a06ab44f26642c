/*
 * Draws a dial: a thin outer arc and a thick inner arc spanning arcAngle degrees around the top,
 * then one to five coloured 54° segments with labels, and turns a pointer image toward the segment
 * nearest a tap. onDraw rebuilds pointAngles, the segment centres, on every pass, and the touch
 * path reads them, so taps do nothing until a draw has run with data. Those centres, the touch
 * angle and pointX/pointY share one frame: 0 at the left of the centre, 90 at the top, 180 at the
 * right, which is the canvas angle minus 180. A tap passes isAngleValid, setPointAngleAnim and
 * snapAngle into a RotateAnimation, whose listener stores the resting angle and reports the
 * segment index.
 */
package com.galsatix.property.widget.mainArc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsatix.propertymanagement.R;

import java.util.ArrayList;
import java.util.List;

public class ArcProgress extends View
{
	private final float defaultStrokeWidth;
	private final float defaultBgStrokeWidth;

	/**
	 * outerRect holds the thin background arc; innerRect is the same square inset by arcPadding
	 * and holds the thick arc and the segments. Both share one centre, which the label and touch
	 * math rely on.
	 */
	private RectF outerRect = new RectF();
	private RectF innerRect = new RectF();

	private int progress = 0;

	private final int defaultFinishedColor = Color.WHITE;
	private final int defaultUnfinishedColor = Color.rgb(72, 106, 176);
	private final int defaultTextColor = Color.rgb(66, 145, 241);
	private final int defaultMax = 100;
	private final float defaultStartAngle = 270;

	private int finishedStrokeColor;
	private int unfinishedStrokeColor;
	private int max;
	private float strokeWidth;
	private float bgStrokeWidth;
	private float textSize;
	private int textColor;
	/**
	 * radius is half the view height and places the canvas labels; innerRadius is radius minus
	 * arcPadding and bounds the touch ring.
	 */
	private float radius;
	private float innerRadius;
	private float arcAngle;
	protected Paint textPaint;
	private Paint arcPaint;
	private TextView topTv;
	private ImageView pointIv;
	/**
	 * One label per segment; only sizes 1 to 5 draw segments, and any other size draws just the
	 * two base arcs.
	 */
	private List<String> data;

	/**
	 * Centre of each drawn segment in the left-zero clockwise frame, in the same order as data, so
	 * an index here is also an index into data.
	 */
	private List<Float> pointAngles = new ArrayList<>();

	/**
	 * 图片旋转角度
	 */
	float pointAngle;

	/**
	 * Angle the pointer rests at; 90 is the top and is the image's unrotated pose, since rotations
	 * are applied as angle minus 90.
	 */
	float currentAngle = 90f;

	/**
	 * True between the start and end callbacks of a pointer animation; onTouchEvent ignores taps
	 * while it is set.
	 */
	boolean animating = false;

	/**
	 * 图标点击事件
	 * 
	 * @param arcClick
	 */
	public void setArcClick(ArcClickListener arcClick)
	{
		this.arcClick = arcClick;
	}

	public ArcClickListener getArcClick()
	{
		return arcClick;
	}

	ArcClickListener arcClick;

	/**
	 * 圆弧间隔大小
	 */
	private float arcPadding = 20.0f;

	public float getStrokeWidth()
	{
		return strokeWidth;
	}

	public float getTextSize()
	{
		return textSize;
	}

	public int getTextColor()
	{
		return textColor;
	}

	public int getProgress()
	{
		return progress;
	}

	public int getMax()
	{
		return max;
	}

	public void setStrokeWidth(float strokeWidth)
	{
		this.strokeWidth = strokeWidth;
		this.invalidate();
	}

	public void setTextSize(float textSize)
	{
		this.textSize = textSize;
		this.invalidate();
	}

	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
		this.invalidate();
	}

	public float getArcAngle()
	{
		return arcAngle;
	}

	public void setArcAngle(float arcAngle)
	{
		this.arcAngle = arcAngle;
		this.invalidate();
	}

	public int getFinishedStrokeColor()
	{
		return finishedStrokeColor;
	}

	public int getUnfinishedStrokeColor()
	{
		return unfinishedStrokeColor;
	}

	public void setFinishedStrokeColor(int finishedStrokeColor)
	{
		this.finishedStrokeColor = finishedStrokeColor;
		this.invalidate();
	}

	public void setUnfinishedStrokeColor(int unfinishedStrokeColor)
	{
		this.unfinishedStrokeColor = unfinishedStrokeColor;
		this.invalidate();
	}

	private final int minSize;

	private float defaultTextSize;

	public ArcProgress(Context context)
	{
		this(context, null);
	}

	/**
	 * Colours by position: four and five segments start at index 0, two and three at index 1, and
	 * a single segment uses index 2, so the segment on the top is index 2 for counts of 1, 3 and
	 * 5.
	 */
	private int[] arcColors = new int[] {
	0xff914ff5, 0xffff5a00, 0xffffd200, 0xff90fd35, 0xff02fef5
	};

	public ArcProgress(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		defaultTextSize = DisplayUtil.sp2px(getResources(), 18);

		minSize = (int) DisplayUtil.dp2px(getResources(), 100);
		// This 40sp value replaces the 18sp one above and is the text size initAttributes falls
		// back to.
		defaultTextSize = DisplayUtil.sp2px(getResources(), 40);
		defaultStrokeWidth = DisplayUtil.dp2px(getResources(), 10);
		defaultBgStrokeWidth = DisplayUtil.dp2px(getResources(), 1.5f);
		// arcPadding starts as 20 in dp and is turned into pixels once here; onMeasure and
		// onTouchEvent use the pixel value.
		arcPadding = DisplayUtil.dp2px(getResources(), arcPadding);

		final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
		R.styleable.ArcProgress, defStyleAttr, 0);

		initAttributes(attributes);

		attributes.recycle();

		// Paints are built after every attribute is read; the invalidate calls made by setMax and
		// setProgress inside initAttributes ran initPaints before strokeWidth had its value.
		initPaints();

	}

	/**
	 * Maps an angle in the left-zero frame to x on a circle of the outer radius; cos(180 − a)
	 * equals −cos a, so 0 gives centreX − radius and 180 gives centreX + radius.
	 */
	private float pointX(float angle)
	{
		return (float) (innerRect.centerX() + Math.cos((180 - angle) / 180 * Math.PI) * radius);
	}

	/**
	 * Screen y grows downward, so subtracting sin puts 90 at centreY − radius, the top, and angles
	 * past 180 below the centre.
	 */
	private float pointY(float angle)
	{
		return (float) (innerRect.centerY() - Math.sin(angle / 180 * Math.PI) * radius);
	}

	/**
	 * 判断触摸角度是否落在当前数据段覆盖的范围内
	 */
	private boolean isAngleValid(float angle)
	{
		// Each range runs from the first centre minus 27 to the last centre plus 27; two segments
		// centred 63 and 117 accept 36 to 144. For four and five the span passes below the left
		// end, where angleBetween returns values near 360, so it is written as a gap: four accept
		// up to 198 or from 342, five reject only 225 to 315. Bounds themselves count as valid.
		switch (pointAngles.size())
		{
		case 0:
			return false;

		case 1:
			if (angle > 117f || angle < 63f)
				return false;
			break;

		case 2:
			if (angle > 144f || angle < 36f)
				return false;
			break;

		case 3:
			if (angle > 171f || angle < 9f)
				return false;
			break;

		case 4:
			if (angle > 198f && angle < 342f)
				return false;
			break;

		case 5:
			if (angle > 225f && angle < 315f)
				return false;
			break;

		default:
			break;
		}
		return true;
	}

	int selectedIndex = -1;

	/**
	 * 将角度吸附到最近的数据段中心角度
	 */
	private float snapAngle(float angle)
	{
		// Angles above 315 become negative so a point just below the left end can match the −18
		// centre; setPointAngleAnim already does this for anything above 270.
		if (angle > 315f)
			angle -= 360f;

		int choice = 0;

		// Takes a centre within 27°, half a segment; if several match the last wins, and if none
		// match index 0 is used. With centres 9, 63, 117, 171, an angle of 100 is 17 from 117
		// only, so 117 is returned and selectedIndex becomes 2.
		for (int i = 0, size = pointAngles.size(); i < size; i++)
		{
			float differ = Math.abs(pointAngles.get(i) - angle);
			if (differ < 27f)
			{
				choice = i;
				selectedIndex = i;
			}
		}

		// Throws if pointAngles is empty; isAngleValid returns false for an empty list, so the
		// touch path never reaches here then.
		return pointAngles.get(choice);
	}

	public double distance(float x1, float y1, float x2, float y2)
	{
		return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * 以 (x1, y1) 为顶点，计算另外两点之间的夹角（0~360 度）
	 */
	public double angleBetween(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		// The law of cosines gives the unsigned angle at (x1, y1), 0 to 180; either arm of zero
		// length gives NaN, which the 70dp inner bound in onTouchEvent keeps away.
		double d12 = distance(x1, y1, x2, y2);
		double d13 = distance(x1, y1, x3, y3);
		double d23 = distance(x2, y2, x3, y3);
		double a = Math.acos((d12 * d12 + d13 * d13 - d23 * d23) / (d12 * 2 * d13))
		* (180 / Math.PI);
		// acos cannot tell above from below, so a third point lower on screen than the vertex is
		// mirrored: a touch slightly below-left at 20 becomes 340.
		if (y3 > y1) a = 360 - a;
		return a;
	}

	/**
	 * Rebuilds both paints from the fields; invalidate calls this, so changes to text colour, text
	 * size and stroke width reach the paints on the next draw, though onDraw still resets
	 * arcPaint's colour and width per arc.
	 */
	protected void initPaints()
	{
		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		arcPaint = new Paint();
		arcPaint.setColor(defaultUnfinishedColor);
		arcPaint.setAntiAlias(true);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeCap(Paint.Cap.BUTT);
	}

	/**
	 * setMax runs before setProgress so the wrap in setProgress uses the XML max rather than the
	 * initial 0.
	 */
	protected void initAttributes(TypedArray attributes)
	{
		finishedStrokeColor = attributes.getColor(
		R.styleable.ArcProgress_finished_stroke_color, defaultFinishedColor);
		unfinishedStrokeColor = attributes.getColor(
		R.styleable.ArcProgress_unfinished_stroke_color, defaultUnfinishedColor);
		textColor = attributes.getColor(R.styleable.ArcProgress_text_color, defaultTextColor);
		textSize = attributes.getDimension(R.styleable.ArcProgress_text_size, defaultTextSize);
		arcAngle = attributes.getFloat(R.styleable.ArcProgress_arc_angle, 270);
		setMax(attributes.getInt(R.styleable.ArcProgress_max, defaultMax));
		setProgress(attributes.getInt(R.styleable.ArcProgress_progress, 0));

		strokeWidth = attributes.getDimension(R.styleable.ArcProgress_arc_stroke_width,
		defaultStrokeWidth);
		bgStrokeWidth = attributes.getDimension(R.styleable.ArcProgress_arc_bg_stroke_width,
		defaultBgStrokeWidth);
	}

	@Override
	protected int getSuggestedMinimumHeight()
	{
		return minSize;
	}

	@Override
	protected int getSuggestedMinimumWidth()
	{
		return minSize;
	}

	@Override
	public void invalidate()
	{
		initPaints();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Canvas angles run clockwise from 3 o'clock, so 270 is straight up; with the default span
		// of 270 the arc runs from 135 to 405.
		float finishedStartAngle = 270 - arcAngle / 2;
		// Segments are 5dp thinner than the base arc, so the base shows around them.
		float highlightStrokeWidth = strokeWidth - DisplayUtil.dp2px(getResources(), 5);

		/*
		 * 绘制外层线
		 */
		arcPaint.setColor(getContext().getResources().getColor(R.color.trans_white));
		arcPaint.setStrokeWidth(bgStrokeWidth);
		canvas.drawArc(outerRect, finishedStartAngle, arcAngle, false, arcPaint);

		/*
		 * 绘制内层线
		 */
		arcPaint.setColor(unfinishedStrokeColor);
		arcPaint.setStrokeWidth(strokeWidth);
		// The base arc reaches 2° past each end of arcAngle.
		canvas.drawArc(innerRect, finishedStartAngle - 2f, arcAngle + 4f, false, arcPaint);

		// With null data, or a size outside 1 to 5, pointAngles stays empty and taps are ignored.
		pointAngles.clear();

		if (data == null)
		{
			if (pointIv != null) pointIv.setVisibility(GONE);
			return;
		}

		// Every layout centres its 54° segments on the top: the first starts (5 − n) × 27 degrees
		// after finishedStartAngle, so +108, +81, +54, +27 or +0. The stored centres assume the
		// default span: for two segments the start is 135 + 81 = 216, canvas centres 243 and 297,
		// which are 63 and 117 in pointAngles.
		switch (data.size())
		{
		case 1:

			arcPaint.setColor(arcColors[2]);
			// The lone segment spans canvas 243 to 297; its label goes only to topTv.
			pointAngles.add(90f);
			arcPaint.setStrokeWidth(highlightStrokeWidth);
			canvas.drawArc(innerRect, finishedStartAngle + 108f, 54f, false,
			arcPaint);

			// 文字
			if (topTv != null)
			{
				topTv.setText(data.get(0));
				topTv.setVisibility(VISIBLE);
			}
			break;

		case 2:

			// 此段开始的角度
			float startAngle = finishedStartAngle + 81f;
			pointAngles.add(63f);
			pointAngles.add(117f);
			// 绘制第一段颜色
			arcPaint.setColor(arcColors[1]);
			arcPaint.setStrokeWidth(highlightStrokeWidth);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr1 = data.get(0);
			// Labels left of the top are shifted left by length × textSize, a rough width
			// estimate, so they end near the anchor; labels right of the top start at it. The
			// anchor is the segment centre, start + 27 less 180, on the outer radius.
			canvas.drawText(
			longestStr1,
			pointX(27f + startAngle - 180f)
			- longestStr1.length() * textSize,
			pointY(27f + startAngle - 180f), textPaint);

			// 文字
			if (topTv != null)
			{
				// With an even count no segment sits on the top, so the top label is hidden.
				topTv.setVisibility(GONE);
			}

			// 累加此段角度
			startAngle += 54f;
			// 绘制第二段颜色
			arcPaint.setColor(arcColors[2]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr2 = data.get(1);
			canvas.drawText(longestStr2,
			pointX(27f + startAngle - 180f), pointY(startAngle
			+ 27f - 180f), textPaint);

			break;

		case 3:

			// 此段开始的角度
			startAngle = finishedStartAngle + 54f;
			pointAngles.add(36f);
			pointAngles.add(90f);
			pointAngles.add(144f);
			// 绘制第一段颜色
			arcPaint.setColor(arcColors[1]);
			arcPaint.setStrokeWidth(highlightStrokeWidth);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr3 = data.get(0);
			canvas.drawText(
			longestStr3,
			pointX(27f + startAngle - 180f)
			- longestStr3.length() * textSize,
			pointY(27f + startAngle - 180f), textPaint);

			// 累加此段角度
			startAngle += 54f;
			// 绘制第二段颜色
			arcPaint.setColor(arcColors[2]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			if (topTv != null)
			{
				// The middle segment sits on the top, so its label goes to topTv instead of the
				// canvas and is not drawn when topTv is null.
				topTv.setText(data.get(1));
				topTv.setVisibility(VISIBLE);
			}

			// 累加此段角度
			startAngle += 54f;
			// 绘制第三段颜色
			arcPaint.setColor(arcColors[3]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr5 = data.get(2);
			canvas.drawText(longestStr5,
			pointX(27f + startAngle - 180f), pointY(startAngle
			+ 27f - 180f), textPaint);
			break;

		case 4:

			// 此段开始的角度
			startAngle = finishedStartAngle + 27f;
			pointAngles.add(9f);
			pointAngles.add(63f);
			pointAngles.add(117f);
			pointAngles.add(171f);
			// 绘制第一段颜色
			arcPaint.setColor(arcColors[0]);
			arcPaint.setStrokeWidth(highlightStrokeWidth);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr4 = data.get(0);
			canvas.drawText(
			longestStr4,
			pointX(27f + startAngle - 180f)
			- longestStr4.length() * textSize,
			pointY(27f + startAngle - 180f), textPaint);

			// 累加此段角度
			startAngle += 54f;
			// 绘制第二段颜色
			arcPaint.setColor(arcColors[1]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr2A = data.get(1);
			canvas.drawText(longestStr2A,
			pointX(27f + startAngle - 180f) - longestStr2A.length()
			* textSize,
			pointY(27f + startAngle - 180f), textPaint);

			// 文字
			if (topTv != null)
			{
				topTv.setVisibility(GONE);
			}

			// 累加此段角度
			startAngle += 54f;
			// 绘制第三段颜色
			arcPaint.setColor(arcColors[2]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr3A = data.get(2);
			canvas.drawText(longestStr3A,
			pointX(27f + startAngle - 180f), pointY(27f + startAngle
			- 180f), textPaint);

			// 累加此段角度
			startAngle += 54f;
			// 绘制第四段颜色
			arcPaint.setColor(arcColors[3]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr5A = data.get(3);
			canvas.drawText(longestStr5A,
			pointX(27f + startAngle - 180f), pointY(startAngle
			+ 27f - 180f), textPaint);
			break;

		case 5:

			// 此段开始的角度
			startAngle = finishedStartAngle;
			// The first centre, −18, lies below the left end; touches there come from angleBetween
			// as about 342 and are made negative before snapping.
			pointAngles.add(-18f);
			pointAngles.add(36f);
			pointAngles.add(90f);
			pointAngles.add(144f);
			pointAngles.add(198f);
			// 绘制第一段颜色
			arcPaint.setColor(arcColors[0]);
			arcPaint.setStrokeWidth(highlightStrokeWidth);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr4A = data.get(0);
			canvas.drawText(
			longestStr4A,
			pointX(27f + startAngle - 180f)
			- longestStr4A.length() * textSize,
			pointY(27f + startAngle - 180f), textPaint);

			// 累加此段角度
			startAngle += 54f;
			// 绘制第二段颜色
			arcPaint.setColor(arcColors[1]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longest = data.get(1);
			canvas.drawText(longest,
			pointX(27f + startAngle - 180f) - longest.length()
			* textSize,
			pointY(27f + startAngle - 180f), textPaint);

			// 累加此段角度
			startAngle += 54f;
			// 绘制第三段颜色
			arcPaint.setColor(arcColors[2]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			if (topTv != null)
			{
				topTv.setText(data.get(2));
				topTv.setVisibility(VISIBLE);
			}

			// 累加此段角度
			startAngle += 54f;
			// 绘制第四段颜色
			arcPaint.setColor(arcColors[3]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr5B = data.get(3);
			canvas.drawText(longestStr5B,
			pointX(27f + startAngle - 180f), pointY(27f + startAngle
			- 180f), textPaint);

			// 累加此段角度
			startAngle += 54f;
			// 绘制第五段颜色
			arcPaint.setColor(arcColors[4]);
			canvas.drawArc(innerRect, startAngle, 54f, false, arcPaint);
			// 文字
			String longestStr6 = data.get(4);
			canvas.drawText(longestStr6,
			pointX(27f + startAngle - 180f), pointY(startAngle
			+ 27f - 180f), textPaint);
			break;
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// The arcs fill a height-sized square centred horizontally, inset by half the background
		// stroke so that stroke is not clipped. With width 1080, height 600 and bgStrokeWidth 3,
		// outerRect is 241.5, 1.5, 838.5, 598.5.
		radius = (float) (height / 2.0f);
		outerRect.set(bgStrokeWidth / 2.0f + (width - height) / 2.0f, bgStrokeWidth / 2.0f,
		(width + height) / 2.0f - bgStrokeWidth / 2.0f, height - bgStrokeWidth / 2.0f);

		innerRadius = radius - arcPadding;

		// Same square inset by arcPadding on every side, so both rects share a centre; its radius
		// is innerRadius minus half bgStrokeWidth.
		innerRect.set(bgStrokeWidth / 2.0f + (width - height) / 2.0f + arcPadding, bgStrokeWidth / 2.0f
		+ arcPadding, (width + height) / 2.0f - bgStrokeWidth / 2.0f - arcPadding, height - bgStrokeWidth
		/ 2.0f - arcPadding);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state)
	{
		// Missing keys read as 0, except arc_angle, which keeps the current value; a max of 0 is
		// ignored by setMax, and max is restored before progress for the same reason as in
		// initAttributes.
		if (state instanceof Bundle)
		{
			final Bundle bundle = (Bundle) state;
			strokeWidth = bundle.getFloat("stroke_width");
			textSize = bundle.getFloat("text_size");
			textColor = bundle.getInt("text_color");
			arcAngle = bundle.getFloat("arc_angle", arcAngle);
			setMax(bundle.getInt("max"));
			setProgress(bundle.getInt("progress"));
			finishedStrokeColor = bundle.getInt("finished_stroke_color");
			unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");

			// Rebuilt after every field is set; the paints made by setMax and setProgress saw only
			// part of them.
			initPaints();

			// The View's own state was nested under saved_instance and is handed back to the
			// superclass.
			super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
		} else
		{
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState()
	{
		// data, bgStrokeWidth and the pointer angle are not among the stored values.
		final Bundle bundle = new Bundle();
		bundle.putParcelable("saved_instance", super.onSaveInstanceState());
		bundle.putFloat("stroke_width", getStrokeWidth());
		bundle.putFloat("text_size", getTextSize());
		bundle.putInt("text_color", getTextColor());
		bundle.putInt("progress", getProgress());
		bundle.putInt("max", getMax());
		bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
		bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
		bundle.putFloat("arc_angle", getArcAngle());
		return bundle;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches count only in a ring around the shared centre: farther than 70dp and closer than
		// innerRadius plus 30 pixels, not dp. Every event passed in is checked, not just a tap
		// down.
		double distance2center = distance(innerRect.centerX(), innerRect.centerY(), event.getX(), event.getY());

		if (distance2center < innerRadius + 30f && distance2center > DisplayUtil.dp2px(getResources(), 70))
		{
			float centerX = innerRect.centerX(), centerY = innerRect.centerY();
			// The reference point is the inner rect's left edge at the centre's height plus half
			// bgStrokeWidth, so angles are measured from the left as in pointAngles.
			float leftX = innerRect.left, leftY = innerRect.top + innerRadius;

			double angle = angleBetween(centerX, centerY, leftX, leftY, event.getX(), event.getY());
			// A new turn is refused while one runs; animating becomes true only when the
			// animation's start callback fires.
			if (!animating && isAngleValid((float) angle))
			{
				setPointAngleAnim((float) angle);
			}
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Sets the current progress to the specified value.
	 */
	public void setProgress(int progress)
	{
		this.progress = progress;

		// Values above max wrap by remainder: with max 100, 250 becomes 50 and 200 becomes 0;
		// values up to max, negatives included, are kept.
		if (this.progress > getMax())
		{
			this.progress %= getMax();
		}

		invalidate();
	}

	/**
	 * Sets the maximum progress that this ArcProgress can be.
	 */
	public void setMax(int max)
	{
		// Zero or negative values are ignored and the previous max stays.
		if (max > 0)
		{
			this.max = max;
			invalidate();
		}
	}

	/**
	 * 设置展示图标
	 * 
	 * @param pointIv
	 */
	public void setPointIv(ImageView pointIv)
	{
		this.pointIv = pointIv;
	}

	public ImageView getPointIv()
	{
		return pointIv;
	}

	/**
	 * @param topTv
	 */
	public void setTopTv(TextView topTv)
	{
		this.topTv = topTv;
	}

	public TextView getTopTv()
	{
		return topTv;
	}

	/**
	 * 设置数据
	 * 
	 * @param data
	 */
	public void setData(List<String> data)
	{
		this.data = data;

		// Needs pointIv set first and a non-null list; an empty list leaves the pointer's
		// visibility unchanged and draws no segments.
		if (!this.data.isEmpty()) pointIv.setVisibility(VISIBLE);

		invalidate();
	}

	public void setPointAngleAnim(float pointAngle)
	{
		float realCurAngle = currentAngle;
		this.pointAngle = pointAngle;

		Log.e("ArcProgress", realCurAngle + ":" + this.pointAngle);

		// Touches above 270 lie below the left side: a touch at 340 becomes −20
		// and can then snap to the −18 centre of the 5-segment layout.
		if (pointAngle > 270f)
		{
			this.pointAngle -= 360f;
		}

		Log.e("ArcProgress", "处理:" + realCurAngle + ":" + this.pointAngle);

		// The snapped value is taken from pointAngles, so the equality test below and indexOf
		// later compare exact stored floats.
		this.pointAngle = snapAngle(this.pointAngle);

		// Tapping the segment already pointed at starts no animation, so the listener is not told.
		if (this.pointAngle == realCurAngle)
		{
			return;
		}

		if (this.pointAngle > realCurAngle)
		{
			Log.e("ArcProgress", "执行右动画：");
			if (pointIv != null)
			{
				// Rotation is angle minus 90, so the unrotated image points at 90; the pivot is
				// half the width and 92% of the height. From 90 to 144 the image turns clockwise
				// from 0° to 54°, overshoots and settles over 1000 ms, and fillAfter keeps the
				// final rotation.
				RotateAnimation rotateAnimation = new RotateAnimation(realCurAngle - 90f, this.pointAngle - 90f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.92f);
				rotateAnimation.setDuration(1000);
				rotateAnimation.setInterpolator(new OvershootInterpolator(3f));
				rotateAnimation.setFillAfter(true);
				rotateAnimation.setAnimationListener(new RightAnimationListener(ArcProgress.this));
				pointIv.startAnimation(rotateAnimation);
			}
		} else
		{
			Log.e("ArcProgress", "执行左动画：");
			if (pointIv != null)
			{
				// Same animation as the clockwise branch; only the listener class differs, and
				// both listeners behave alike.
				RotateAnimation rotateAnimation = new RotateAnimation(realCurAngle - 90f, this.pointAngle - 90f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.92f);
				rotateAnimation.setDuration(1000);
				rotateAnimation.setInterpolator(new OvershootInterpolator(3f));
				rotateAnimation.setFillAfter(true);
				rotateAnimation.setAnimationListener(new LeftAnimationListener(ArcProgress.this));
				pointIv.startAnimation(rotateAnimation);
			}
		}
	}

	/** Told which segment the pointer settled on after a tap. */
	public interface ArcClickListener
	{
		void onArcClick(int index);
	}

	/** Taps are ignored while the pointer turns; when it stops, its angle is current and the listener is told. */
	void onPointerAnimation(boolean running)
	{
		animating = running;
		if (!running)
		{
			// pointAngle holds the snapped target, so the resting angle becomes that segment's
			// centre.
			currentAngle = pointAngle;
			if (arcClick != null)
			{
				// indexOf compares boxed values and gives −1 if a draw since the tap rebuilt
				// pointAngles without this angle, as after setData changed the count.
				arcClick.onArcClick(pointAngles.indexOf(pointAngle));
			}
		}
	}

	/** Reports the start and end of a pointer turn to the view. */
	private static class PointerAnimationListener implements Animation.AnimationListener
	{
		private final ArcProgress view;

		PointerAnimationListener(ArcProgress view)
		{
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation)
		{
			view.onPointerAnimation(true);
		}

		@Override
		public void onAnimationEnd(Animation animation)
		{
			view.onPointerAnimation(false);
		}

		/**
		 * The rotation here is never set to repeat, so there is nothing to do.
		 */
		@Override
		public void onAnimationRepeat(Animation animation)
		{
		}
	}

	/**
	 * Adds nothing to PointerAnimationListener; used for clockwise turns.
	 */
	private static class RightAnimationListener extends PointerAnimationListener
	{
		RightAnimationListener(ArcProgress view)
		{
			super(view);
		}
	}

	/**
	 * Likewise adds nothing; used for counter-clockwise turns.
	 */
	private static class LeftAnimationListener extends PointerAnimationListener
	{
		LeftAnimationListener(ArcProgress view)
		{
			super(view);
		}
	}
}
