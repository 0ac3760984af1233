/*
 * Uses the class name as the log tag and the step as the message, and passes the exception so its
 * stack trace is logged.
 */
package ir.lorrilix.driver.utils;

import android.util.Log;

/**
 * Writes a caught exception to the log under the class and the step where it happened.
 */
public class ErrorLogger {

    public static void log(String className, String where, Throwable e) {
        Log.e(className, where, e);
    }
}
