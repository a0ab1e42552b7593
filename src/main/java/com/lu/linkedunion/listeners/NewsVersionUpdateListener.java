/*
 * Single callback telling a listener that news content was updated.
 */
package com.lu.linkedunion.listeners;

public interface NewsVersionUpdateListener {
    void newsUpdated();
}
