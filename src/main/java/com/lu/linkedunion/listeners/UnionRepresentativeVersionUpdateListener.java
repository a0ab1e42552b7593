/*
 * Single callback telling a listener that union representative content was updated.
 */
package com.lu.linkedunion.listeners;

public interface UnionRepresentativeVersionUpdateListener {
    void unionRepresentativeUpdated();
}
