/*
 * Single callback telling a listener that events content was updated.
 */
package com.lu.linkedunion.listeners;

public interface EventsVersionUpdateListener {
    void eventsUpdated();
}
