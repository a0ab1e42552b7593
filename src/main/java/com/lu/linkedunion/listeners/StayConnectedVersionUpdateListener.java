/*
 * Single callback telling a listener that stay-connected content was updated.
 */
package com.lu.linkedunion.listeners;

public interface StayConnectedVersionUpdateListener {
    void stayConnectedUpdated();
}
