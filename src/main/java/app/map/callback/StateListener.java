/*
 * Declares six state callbacks: loading, loaded, empty, retry, connected and refresh.
 */
package app.map.callback;

/**
 * Listener for state changes.
 */
public interface StateListener {
    void onLoading();

    void onLoaded();

    void onEmpty();

    void onRetry();

    void onConnected();

    void onRefresh();
}
