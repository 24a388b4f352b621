/*
 * Access modes for motor control: reading or writing.
 */
package com.belvozo.smack.showcase.motorcontrol;

/**
 * Defines available motor control operations.
 */

public enum MotorControlOperation {
    READ, WRITE;

}
