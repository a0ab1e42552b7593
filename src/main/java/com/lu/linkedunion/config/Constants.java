package com.lu.linkedunion.config;

import android.content.Context;

import com.lu.linkedunion.R;
import com.lu.linkedunion.utils.LinkedUnionApp;

public class Constants {
    public static String app_name() {
        Context context = LinkedUnionApp.get();
        return context != null ? context.getString(R.string.app_name) : "Linked Union";
    }
}
