/*
 * Keeps the logger whose entries the communication logs screen displays, narrowing the injected
 * AppLogger to a DeviceLogger when it is one.
 */
package com.belvozo.smack.showcase.communicationlogs;

import androidx.lifecycle.ViewModel;

import log.DeviceLogger;

import app.logging.SmackLogger;

/**
 * This view model holds the logger whose entries are shown as communication logs.
 */
public final class CommunicationLogsViewModel extends ViewModel {

    public final DeviceLogger logger;

    public CommunicationLogsViewModel(final SmackLogger snackLogger) {
        super();
        // Any other AppLogger type, or a null argument, leaves logger null, and the fragment then
        // shows its fallback LiveData.
        this.logger = snackLogger instanceof DeviceLogger ? (DeviceLogger) snackLogger : null;
    }

}
