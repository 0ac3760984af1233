package app.map.callback;

/**
 * Listener for dismissal events carrying a time value.
 */
public interface DismissListener {

    /**
     * Called when the view should be dismissed.
     *
     * @param time The time value associated with the dismissal event
     */
    void onDismiss(long time);
}
