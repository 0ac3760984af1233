/*
 * Callback that is invoked with a message describing an error.
 */
package app.mvp.contract;

public interface ErrorListener {
    void onError(String message);
}
