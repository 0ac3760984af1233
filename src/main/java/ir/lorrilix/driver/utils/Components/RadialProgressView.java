/*
 * Draws a 270-degree arc with round caps that turns one full circle per second. The step is taken
 * from the time between frames, not fixed per frame. onDraw both advances the angle and asks for
 * the next frame, so the animation lasts exactly as long as the view keeps being drawn while
 * visible.
 */
package ir.lorrilix.driver.utils.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small spinning arc. It turns while it is drawn: each frame asks for the next one, so nothing
 * runs while it is hidden or detached.
 */
public class RadialProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();
    /**
     * Zero means no frame has been drawn yet.
     */
    private long lastFrame;
    private float angle;

    public RadialProgressView(Context context) {
        this(context, null);
    }

    public RadialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke width also shrinks the arc's box in onDraw.
        paint.setStrokeWidth(AndroidUtilities.dp(3));
        // Default colour until setProgressColor replaces it.
        paint.setColor(0xff2196f3);
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size: resolveSize returns it unless the parent's spec is EXACTLY, which gives
        // the spec size, or AT_MOST with a smaller limit, which gives the limit.
        int size = AndroidUtilities.dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Example: 16 ms between frames adds 16 * 360 / 1000 = 5.76 degrees. The first frame keeps
        // the angle, because there is no earlier time.
        if (lastFrame != 0) angle = (angle + (now - lastFrame) * 360f / 1000f) % 360f;
        lastFrame = now;
        // The stroke is centred on the path, so taking off twice its width leaves room for the
        // round caps. Example: a 100x80 view with a 6 px stroke gives size 68, left 16, top 6.
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth() * 2;
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        // Sweeping 270 degrees leaves a gap that makes the turning visible.
        canvas.drawArc(rect, angle, 270f, false, paint);
        // When not VISIBLE, no next frame is asked for. lastFrame is kept, so the first frame
        // after a pause jumps by the whole pause, wrapped to 360.
        if (getVisibility() == VISIBLE) postInvalidateOnAnimation();
    }
}
