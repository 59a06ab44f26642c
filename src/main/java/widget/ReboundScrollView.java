/*
 * Intercepts touches before the ScrollView sees them and, when the content cannot scroll further
 * in the drag direction, moves the single child with translationY instead of scrolling. lastY and
 * dragging carry state between the events of one gesture. DOWN resets them, MOVE updates the
 * offset, and UP or CANCEL animates the child back to 0.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be dragged past its top or bottom edge and springs back on release.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * Half of each finger movement reaches the offset: a 40px drag past the edge moves the content
     * 20px.
     */
    private static final float RESISTANCE = 0.5f;
    private float lastY;
    private boolean dragging;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no child there is nothing to translate, so the view behaves as a plain ScrollView.
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running spring-back so a new touch grabs the content where it currently
                // is.
                child.animate().cancel();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float ty = child.getTranslationY();
                // Translation continues while an offset is still in place, even if the finger
                // reverses. The content is therefore pulled back toward rest before normal
                // scrolling resumes.
                if (ty != 0 || (dy > 0 && atTop) || (dy < 0 && atBottom)) {
                    float next = ty + dy * RESISTANCE;
                    // never cross the rest position while dragging back
                    if (ty > 0 && next < 0 || ty < 0 && next > 0) {
                        next = 0;
                    }
                    child.setTranslationY(next);
                    // While the content is displaced the event is consumed, so the ScrollView does
                    // not scroll at the same time. Once the offset is back at 0 the move falls
                    // through and scrolling continues within the same gesture.
                    dragging = next != 0;
                    if (dragging) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child.getTranslationY() != 0) {
                    child.animate().translationY(0).setDuration(300).start();
                }
                if (dragging) {
                    dragging = false;
                    // Turning the release into a cancel keeps the ScrollView and its children from
                    // treating the end of a rebound drag as a click or fling.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
