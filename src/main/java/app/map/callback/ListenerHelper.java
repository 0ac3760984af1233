package app.map.callback;

/**
 * Holds only static methods. Null listeners are accepted because neither method dereferences its
 * arguments.
 */
public final class ListenerHelper {

    /**
     * Does nothing.
     *
     * @param listener Listener (unused).
     * @param args Arguments (unused).
     */
    public static void dispatch(CancelableListener listener, Object... args) {

    }

    /**
     * Does nothing.
     *
     * @param listener Listener (unused).
     */
    public static void dispatchCancel(CancelableListener listener) {

    }
}
