/*
 * Callbacks for three screen events: turned on, turned off, user present.
 */
package com.elrazo.hz.hm.alive;

public interface ScreenStateListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
