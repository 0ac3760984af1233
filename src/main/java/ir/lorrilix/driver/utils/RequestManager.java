/*
 * Maps each tag to the Disposable of its latest request; a newer request under the same tag
 * disposes the older one.
 */
package ir.lorrilix.driver.utils;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the running requests by tag, so a screen can cancel what it started.
 */
public class RequestManager {

    private final Map<String, Disposable> requests = new HashMap<>();

    public synchronized void add(String tag, Disposable request) {
        Disposable previous = requests.put(tag, request);
        // Adding the same Disposable again under its tag does not dispose it.
        if (previous != null && previous != request) {
            previous.dispose();
        }
    }

    public synchronized void cancel(String tag) {
        // An unknown tag does nothing. A found request is removed from the map before it is
        // disposed.
        Disposable request = requests.remove(tag);
        if (request != null) {
            request.dispose();
        }
    }

    public void log(String message) {
        Log.d("RequestManager", message);
    }
}
