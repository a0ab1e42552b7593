/*
 * Single callback telling a listener that industry news and events were updated.
 */
package com.lu.linkedunion.listeners;

public interface IndustryNewsAndEventsVersionUpdateListener {
    void industryNewsAndEventsUpdated();
}
