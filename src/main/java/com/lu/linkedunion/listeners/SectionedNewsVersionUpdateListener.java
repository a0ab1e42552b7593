/*
 * Single callback telling a listener that sectioned news content was updated.
 */
package com.lu.linkedunion.listeners;

public interface SectionedNewsVersionUpdateListener {
    void sectionedNewsUpdated();
}
