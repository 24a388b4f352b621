/*
 * The MeasurementViewState form MeasurementViewModel calls: the five texts and no error (Java
 * constructors take no default arguments).
 */
package com.belvozo.smack.showcase.commandtest.measurement

import app.measurement.MeasurementViewState

internal fun MeasurementViewState(uid: String, pressure: String, temperature: String, humidity: String, other: String): MeasurementViewState =
    MeasurementViewState(uid, pressure, temperature, humidity, other, null, 0)
