package app.map.callback;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface ToastListener {

    /**
     * Called when a toast should be shown.
     *
     * @param string Message to be shown in the toast.
     */
    void showToast(String string);
}
