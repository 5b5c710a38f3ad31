/*
 * The single child is measured at its full natural size, and scrolling is clamped to the part of
 * the child that overflows this view. Every scroll change is copied to the attached date row and
 * left column. Touches go to the children until a move passes the touch slop. After that, this
 * view scrolls by each move's delta and checks the edges before moving.
 */
package com.quavoto.tomasky.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The body of a grid screen: it scrolls both ways, moves the date row and the left column with
 * it, and reports a drag past an edge to its ScrollLoad (which loads earlier or later dates).
 */
public class CustomScrollView extends FrameLayout {

    public interface ScrollLoad {
        void scrollLeft();

        void scrollRight();

        void scrollUp();

        void scrollDown();
    }

    private SyncHorizontalScrollView topView;
    private SynchroScrollView leftView;
    private ScrollLoad scrollLoad;
    /**
     * Edge reporting is on from the start and stays on until setIsMove(false) is called.
     */
    private boolean isMove = true;
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The views that follow this one: the date row sideways, the left column up and down. */
    public void setScrollView(SyncHorizontalScrollView top, SynchroScrollView left) {
        topView = top;
        leftView = left;
    }

    /** Where drags past an edge are reported; width is the visible width when it is set. */
    public void setScrollLoad(ScrollLoad scrollLoad, int width) {
        this.scrollLoad = scrollLoad;
    }

    /** Whether a drag past an edge is reported. */
    public void setIsMove(boolean isMove) {
        this.isMove = isMove;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Measuring the child with UNSPECIFIED sizes lets it grow past this view in both
        // directions. maxX and maxY rely on that overflow.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    private int maxX() {
        // For example, a child 2000 px wide in an 800 px view gives maxX 1200. A child narrower
        // than the view, or no child at all, gives 0.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getMeasuredWidth() - getWidth());
    }

    private int maxY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getMeasuredHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, whether from dragging or from outside code, is clamped to 0..maxX and
        // 0..maxY. With maxX 1200, scrollTo(1500, y) lands at 1200 and scrollTo(-40, y) lands at
        // 0.
        super.scrollTo(Math.max(0, Math.min(x, maxX())), Math.max(0, Math.min(y, maxY())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The date row follows only the horizontal offset and the left column only the vertical
        // one, so both stay lined up with the grid.
        if (topView != null) {
            topView.scrollTo(l, 0);
        }
        if (leftView != null) {
            leftView.scrollTo(0, t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Until either axis moves more than touchSlop, the child keeps the gesture, so taps on
            // cells still work. The down point stored here is where the first scrolling delta is
            // measured from.
            dragging = Math.abs(event.getX() - lastX) > touchSlop || Math.abs(event.getY() - lastY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is the previous point minus the current one, so dragging the finger
                // left gives a positive dx, which scrolls toward larger x.
                int dx = (int) (lastX - event.getX());
                int dy = (int) (lastY - event.getY());
                // Edges are checked before scrolling, so they use the position from before this
                // move.
                reportEdge(dx, dy);
                scrollTo(getScrollX() + dx, getScrollY() + dy);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void reportEdge(int dx, int dy) {
        if (scrollLoad == null || !isMove) {
            return;
        }
        // Only one edge is reported per move, and horizontal edges are checked first. The report
        // repeats on every move while the drag keeps pushing past that edge. For example, at
        // scrollX 0 a 30 px rightward finger move gives dx = -30, which calls scrollLeft.
        if (dx < 0 && getScrollX() == 0) {
            scrollLoad.scrollLeft();
        } else if (dx > 0 && getScrollX() >= maxX()) {
            scrollLoad.scrollRight();
        } else if (dy < 0 && getScrollY() == 0) {
            scrollLoad.scrollUp();
        } else if (dy > 0 && getScrollY() >= maxY()) {
            scrollLoad.scrollDown();
        }
    }
}
