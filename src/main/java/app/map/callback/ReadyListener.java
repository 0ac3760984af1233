package app.map.callback;

/**
 * Listener notified when a component is ready.
 */
public interface ReadyListener {
    /**
     * Invoked when the component is ready.
     */
    void onReady();
}
