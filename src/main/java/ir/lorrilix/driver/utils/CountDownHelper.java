package ir.lorrilix.driver.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * A countdown of {@code duration} units that calls onTick every {@code step} units with the units
 * left, then onFinish. Runs on the main thread, whichever thread starts it.
 */
public abstract class CountDownHelper {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long duration;
    private final int step;
    private final TimeUnit unit;
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                onFinish();
                return;
            }
            onTick((int) remaining);
            long next = Math.min(step, remaining);
            remaining -= next;
            handler.postDelayed(this, unit.toMillis(next));
        }
    };

    public CountDownHelper(long duration, int step, TimeUnit unit) {
        this.duration = duration;
        this.step = Math.max(1, step);
        this.unit = unit;
    }

    public abstract void onTick(int remaining);

    public abstract void onFinish();

    public void start() {
        handler.removeCallbacks(tick);
        remaining = duration;
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }
}
