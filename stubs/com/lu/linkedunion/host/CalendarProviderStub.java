// Stand-in for the device's calendar provider (authority com.android.calendar, absent under Robolectric): keeps events in memory.
package com.lu.linkedunion.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;

import java.util.ArrayList;
import java.util.List;

public class CalendarProviderStub extends ContentProvider {
    private final List<ContentValues> events = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static boolean isEvents(Uri uri) {
        return uri.getPathSegments().size() > 0 && "events".equals(uri.getPathSegments().get(0));
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (!isEvents(uri) || uri.getPathSegments().size() != 1) throw new IllegalArgumentException("Unknown URL " + uri);
        ContentValues event = new ContentValues(values);
        long id = nextId++;
        event.put(Events._ID, id);
        events.add(event);
        return ContentUris.withAppendedId(Events.CONTENT_URI, id);
    }

    // Answers instances/when/<begin>/<end> with the events overlapping that range.
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() != 4 || !"instances".equals(path.get(0))) throw new IllegalArgumentException("Unknown URL " + uri);
        long begin = Long.parseLong(path.get(2)), end = Long.parseLong(path.get(3));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues e : events) {
            long start = e.getAsLong(Events.DTSTART);
            long stop = e.getAsLong(Events.DTEND);
            // Each stored event gives at most one row, bounded by its DTSTART and DTEND, with no
            // expansion of recurrence rules as the platform's Instances table does; selection, its
            // arguments and the sort order are ignored here.
            if (start > end || stop < begin) continue;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String c = projection[i];
                row[i] = c.equals(Instances.EVENT_ID) ? e.get(Events._ID) : c.equals(Instances.BEGIN) ? start
                        : c.equals(Instances.END) ? stop : e.get(c);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (!isEvents(uri) || uri.getPathSegments().size() != 2) throw new IllegalArgumentException("Unknown URL " + uri);
        long id = ContentUris.parseId(uri);
        int before = events.size();
        events.removeIf(e -> e.getAsLong(Events._ID) == id);
        return before - events.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Throws where the platform provider updates events.
        throw new UnsupportedOperationException("update");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
