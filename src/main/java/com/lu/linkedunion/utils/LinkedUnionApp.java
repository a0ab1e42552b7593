package com.lu.linkedunion.utils;

import android.app.Application;
import android.content.Context;

// Keeps the application Context for the static helpers (preferences, connectivity).
public class LinkedUnionApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context get() {
        return context;
    }
}
