package app.map.callback;

/**
 * Listener for action trigger events.
 * Implement to execute custom logic when the action is performed.
 */
public interface ActionListener {

    /**
     * Called when the action is executed.
     */
    void onAction();
}
