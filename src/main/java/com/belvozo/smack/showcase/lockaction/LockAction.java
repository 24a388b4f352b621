/*
 * Lists the lock action commands: idle, lock, unlock and info.
 */
package com.belvozo.smack.showcase.lockaction;

/**
 * Defines the available lock action commands.
 */
public enum LockAction {
    IDLE,
    LOCK,
    UNLOCK,
    INFO
}
