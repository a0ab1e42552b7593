/*
 * Debugging aid that opens a helper on the shared connection, sends each users-table JSON value to
 * AppLog at error level, and closes the cursor afterwards.
 */
package com.lu.linkedunion.database_handler;

import android.content.Context;
import android.database.Cursor;

import com.lu.linkedunion.utils.AppLog;

public class DatabaseUtils {
    // Logs every stored member row.
    public static void peekAllDataFromUsers(Context context) {
        try (Cursor c = new DatabaseHelper(context).getReadableDatabase().rawQuery("SELECT json FROM users", null)) {
            while (c.moveToNext())
                AppLog.e("Users", c.getString(0));
        }
    }
}
