/*
 * One click listener is shared by two buttons of the command test fragment, and the action code
 * given at construction decides the reaction. Action 0 forwards a request to the fragment's host
 * callback. Any other action copies the fragment's input into the view model and then stores the
 * hex request under the selected function index.
 */
package app.commandtest;

import android.view.View;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel;

import app.host.HostActivityCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CommandTestClickListener implements View.OnClickListener {
    public final int action;
    public final CommandTestFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CommandTestFragment commandTestFragment = this.fragment;
                int defaultIndex = CommandTestFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(commandTestFragment, "this$0");
                HostActivityCallback hostActivityCallback = commandTestFragment.listener;
                // With no host callback attached, the click does nothing.
                if (hostActivityCallback != null) {
                    hostActivityCallback.onActionRequested();
                }
                break;
            default:
                CommandTestFragment commandTestFragment2 = this.fragment;
                int defaultIndex2 = CommandTestFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(commandTestFragment2, "this$0");
                // This runs before the state is read, so the index saved below comes from the
                // state as it is after this call.
                commandTestFragment2.syncInputToModel();
                CommandTestViewModel model = commandTestFragment2.getViewModel();
                // Remembers the hex request for the selected function
                model.getSharedPreferencesProvider().saveHexRequest(model.state.getValue().getHexRequest(),
                        model.state.getValue().getSelectedFunctionIndex());
                break;
        }
    }

    /**
     * Only 0 selects the host callback path; every other value, not just 1, selects the save path.
     */
    public CommandTestClickListener(CommandTestFragment commandTestFragment, int action) {
        this.action = action;
        this.fragment = commandTestFragment;
    }
}
