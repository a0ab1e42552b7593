/*
 * Writes error-level log lines and logs the text "null" for a null message.
 */
package com.lu.linkedunion.utils;

import android.util.Log;

public class AppLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
