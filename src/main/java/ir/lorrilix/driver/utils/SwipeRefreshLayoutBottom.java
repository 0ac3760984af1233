/*
 * The first child other than the spinner is treated as the list. onInterceptTouchEvent takes over
 * the gesture once the finger moves up past the touch slop while the list cannot scroll further
 * down. onTouchEvent then lifts the spinner with the drag and decides on release whether to
 * refresh. refreshing, dragging and startY are shared by both touch methods and setRefreshing.
 */
package ir.lorrilix.driver.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import ir.lorrilix.driver.utils.Components.AndroidUtilities;
import ir.lorrilix.driver.utils.Components.LayoutHelper;
import ir.lorrilix.driver.utils.Components.RadialProgressView;

/**
 * Pull-up-to-refresh around a list: when the list is scrolled to its end and is dragged further up
 * by at least 64dp, a spinner shows at the bottom and the listener's onRefresh is called. The
 * spinner stays until setRefreshing(false).
 */
public class SwipeRefreshLayoutBottom extends FrameLayout {

    public interface OnBottomRefreshListener {
        void onRefresh();
    }

    private final RadialProgressView progressView;
    private final int touchSlop;
    private OnBottomRefreshListener listener;
    private boolean refreshing = false;
    private boolean dragging = false;
    /**
     * Y of the finger when the gesture began; startY minus the current Y is the upward drag
     * distance.
     */
    private float startY;

    public SwipeRefreshLayoutBottom(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        progressView = new RadialProgressView(context);
        progressView.setVisibility(View.GONE);
        addView(progressView, LayoutHelper.createFrame(36, 36, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnBottomRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Puts the spinner back at its fixed resting offset, undoing any lift left over from a
        // drag.
        progressView.setTranslationY(-AndroidUtilities.dp(12));
        progressView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // Children from the layout are added after the spinner and would draw over it;
        // bringToFront moves it to the top.
        if (refreshing) progressView.bringToFront();
    }

    /**
     * The spinner takes the first colour.
     */
    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) progressView.setProgressColor(ContextCompat.getColor(getContext(), colorResIds[0]));
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            // The spinner is always a child, so the content is the first other child.
            if (getChildAt(i) != progressView) return getChildAt(i);
        }
        return null;
    }

    private boolean canPull() {
        View target = getTarget();
        // canScrollVertically(1) is false once the list is at its bottom, so a pull can only start
        // there. A refresh already running, or a missing listener or child, blocks it.
        return isEnabled() && !refreshing && listener != null && target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only an upward move counts: startY minus Y must be positive and above the slop.
                // Returning true then sends the child a cancel and routes the rest of the gesture
                // to onTouchEvent.
                if (startY - ev.getY() > touchSlop) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that is already dragging is followed to its end, even if canPull turns false
        // meanwhile.
        if (!dragging && !canPull()) return super.onTouchEvent(ev);
        float distance = startY - ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing under the finger took the touch: follow it from here
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (distance > touchSlop) dragging = true;
                if (dragging) {
                    progressView.setVisibility(View.VISIBLE);
                    // The spinner rises by half the drag, capped at half of
                    // AndroidUtilities.dp(64). A 40 px drag lifts it 20 px, as long as the cap is
                    // higher than that.
                    progressView.setTranslationY(-Math.min(distance, AndroidUtilities.dp(64)) / 2f);
                    progressView.bringToFront();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release counts, and only when the drag reached AndroidUtilities.dp(64). A
                // cancel or a shorter drag passes false, which hides the spinner.
                boolean refresh = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= AndroidUtilities.dp(64);
                dragging = false;
                setRefreshing(refresh);
                // setRefreshing(true) has already run, so canPull blocks new pulls while the
                // listener loads.
                if (refresh) listener.onRefresh();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this method.
        return true;
    }
}
