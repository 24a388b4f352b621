/*
 * Handles a pick in the function list. It syncs the fragment's input into the view model, then
 * replaces the model state with one whose selected function is the clicked position.
 */
package app.commandtest;

import android.view.View;
import android.widget.AdapterView;

import com.belvozo.smack.showcase.commandtest.CommandTestFragment;
import com.belvozo.smack.showcase.commandtest.CommandTestViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class CommandTestItemClickListener implements AdapterView.OnItemClickListener {
    public final CommandTestFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CommandTestFragment commandTestFragment = this.fragment;
        int defaultIndex = CommandTestFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(commandTestFragment, "this$0");
        commandTestFragment.syncInputToModel();
        CommandTestViewModel model = commandTestFragment.getViewModel();
        // Clicking the entry that is already selected sets no new state. Otherwise
        // withSelectedFunction builds the new state and also receives the preferences object.
        if (position != model.state.getValue().getSelectedFunctionIndex()) {
            model.mutableState.setValue(model.state.getValue().restoreFromPreferences(model.getSharedPreferencesProvider(), position));
        }
    }

    public CommandTestItemClickListener(CommandTestFragment commandTestFragment) {
        this.fragment = commandTestFragment;
    }
}
