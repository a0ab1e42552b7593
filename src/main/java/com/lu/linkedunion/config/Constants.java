/*
 * Reads the app's name string resource through the shared application instance on each call.
 */
package com.lu.linkedunion.config;

import com.lu.linkedunion.R;
import com.lu.linkedunion.utils.LinkedUnionApp;

public class Constants {
    public static String app_name() {
        return LinkedUnionApp.get().getString(R.string.app_name);
    }
}
