/*
 * Callbacks to restyle a screen and reload its data after an update.
 */
package com.lu.linkedunion.listeners;

public interface AppVersionUpdateListener {
    void refreshAppearance();

    void refreshData();
}
