/*
 * BaseLogsFragment casts its generated component to this type and calls inject once per fragment.
 */
package logs;

import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsFragment;

public interface LogsInjector {
    void inject(CommunicationLogsFragment communicationLogsFragment);
}
