package app.map.callback;

/**
 * Listener notified when a component is ready.
 */
public interface ReadyListener {
    /**
     * Invoked when the component is ready.
     */
    default void onReady() {
    }

    /**
     * Invoked when back is pressed while this component is shown.
     */
    default void onBackPressed() {
    }
}
