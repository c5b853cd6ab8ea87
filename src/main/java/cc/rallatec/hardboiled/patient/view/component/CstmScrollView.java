/*
 * Adds edge pull gestures to a ScrollView: a drag that goes on downward after the content reaches
 * the top, or upward after it reaches the bottom, calls the listener's top or bottom callback when
 * the finger lifts. Move events record, once per arrival at an edge, the finger position in lastY
 * and raise the matching flag; the lift compares the final position with lastY. Every event is
 * still passed on to ScrollView, so normal scrolling is unchanged.
 */
package cc.rallatec.hardboiled.patient.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.socks.library.KLog;

public class CstmScrollView extends ScrollView {

    private String TAG = CstmScrollView.class.getSimpleName();

    /**
     * Shared by both edges; when the content is no taller than the view both edge tests hold at
     * once, and the same move sets it for both.
     */
    private float lastY;
    private boolean isAtTopFlag;
    private boolean isAtBottomFlag;
    private OnSlideRefreshListener onSlideRefreshListener;

    public CstmScrollView(Context context) {
        super(context);
    }

    public CstmScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstmScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        KLog.i("action = " + ev.getAction() + ", y = " + ev.getY());
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only the first move after reaching the top records lastY; later moves at the top
                // leave it alone, so travel is measured from the arrival point.
                if (isAtTop()) {
                    if (!isAtTopFlag) {
                        isAtTopFlag = true;
                        lastY = curY;
                    }
                } else {
                    isAtTopFlag = false;
                }
                if (isAtBottom()) {
                    if (!isAtBottomFlag) {
                        isAtBottomFlag = true;
                        lastY = curY;
                    }
                } else {
                    isAtBottomFlag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Needs a downward travel of over 100px since reaching the top; both flags are
                // cleared on every lift, so each gesture is measured only from its own edge
                // arrival.
                if (isAtTop() && curY - lastY > 100 && isAtTopFlag) {
                    if (onSlideRefreshListener != null) {
                        isAtTopFlag = false;
                        onSlideRefreshListener.onTopRefresh();
                    }
                }
                // For example, reaching the bottom at y=600 and lifting at y=450 gives -150, which
                // passes the -100 threshold.
                if (isAtBottom() && curY - lastY < -100 && isAtBottomFlag) {
                    if (onSlideRefreshListener != null) {
                        isAtBottomFlag = false;
                        onSlideRefreshListener.onBottomRefresh();
                    }
                }
                isAtTopFlag = false;
                isAtBottomFlag = false;
                break;
            // ACTION_DOWN and ACTION_CANCEL land here, so after a cancel the flags stay as they
            // were until the next lift or a move away from the edge.
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    private boolean isAtBottom() {
        // True once the visible bottom, scroll offset plus view height, reaches the content height
        // reported by computeVerticalScrollRange.
        return getScrollY() + getMeasuredHeight() >= computeVerticalScrollRange();
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    public void setOnSlideRefreshListener(OnSlideRefreshListener onSlideRefreshListener) {
        this.onSlideRefreshListener = onSlideRefreshListener;
    }

    public interface OnSlideRefreshListener {
        void onTopRefresh();
        void onBottomRefresh();
    }
}
