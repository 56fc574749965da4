/*
 * Single-method callback that passes one string key to its implementer.
 */
package com.elvovan.ineos.listeners;

public interface ReseteTimerListener {

    void resetTimer(String logKey);
}
