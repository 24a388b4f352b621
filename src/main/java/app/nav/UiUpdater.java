/*
 * Observer that sends each observed value to a target chosen at construction: the constructor sets
 * kind, and onChanged switches on it. Kind 3 writes the about text, and kind 4 replaces the log
 * list and scrolls to its end. Kind 5 shows the user name and replaces the lock list. Any other
 * kind reflects the name validation state on the name screen. View updates are skipped when the
 * binding is null, but adapter contents are replaced regardless.
 */
package app.nav;

import android.view.View;
import android.widget.TextView;

import com.belvozo.smack.showcase.dev.databinding.CommunicationLogsFragmentBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.locklist.LockListAdapter;
import app.locklist.LockListSnapshot;
import app.rive.runtime.kotlin.RiveAnimationView;

import com.belvozo.smack.showcase.dev.databinding.AboutFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputLayout;
import com.belvozo.smack.showcase.about.AboutFragment;
import com.belvozo.smack.showcase.common.username.UserNameView;
import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsFragment;
import com.belvozo.smack.showcase.dev.R;
import com.belvozo.smack.showcase.locklist.LockListFragment;
import com.belvozo.smack.showcase.onboarding.username.NameFragment;

import com.belvozo.smack.showcase.dev.databinding.LockListBinding;

import com.belvozo.smack.showcase.locklist.lock.LockListItem;

import logsexport.LogsAdapter;

import com.belvozo.smack.showcase.dev.databinding.NameFragmentBinding;

import java.util.List;

import androidx.navigation.NavController;

import nameentry.NameValidationState;

/**
 * Pushes observed values into the UI; {@code kind} tells which target this instance serves.
 */
public final class UiUpdater implements Observer {
    /**
     * The object passed to the constructor; its real type follows kind, and onChanged casts it
     * back.
     */
    public final Object target;
    /**
     * Selects the branch in onChanged: 3 for about, 4 for logs, 5 for the lock list, and any other
     * value for the name screen.
     */
    public final int kind;

    public UiUpdater(NavController navController) {
        this.kind = 0;
        this.target = navController;
    }

    public UiUpdater(RiveAnimationView animationView) {
        this.kind = 1;
        this.target = animationView;
    }

    public UiUpdater(String text) {
        this.kind = 2;
        this.target = text;
    }

    public UiUpdater(AboutFragment fragment) {
        this.kind = 3;
        this.target = fragment;
    }

    public UiUpdater(CommunicationLogsFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public UiUpdater(LockListFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    public UiUpdater(NameFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // Stays null unless the name is invalid, so setError(null) clears an earlier error.
        String errorText = null;
        switch (kind) {
            case 3:
                AboutFragment me = (AboutFragment) target;
                String aboutText = (String) value;
                int i = AboutFragment.ABOUT_INDEX;
                Intrinsics.checkNotNullParameter(me, "this$0");
                AboutFragmentBinding lockActionBinding = me.binding;
                // When the binding is null, the text update is dropped without error.
                TextView aboutTextView = lockActionBinding == null ? null : (TextView) lockActionBinding.aboutText;
                if (aboutTextView != null) {
                    aboutTextView.setText(aboutText);
                }
                break;
            case 4:
                CommunicationLogsFragment me2 = (CommunicationLogsFragment) target;
                List logs = (List) value;
                LogsAdapter adapter = me2.adapter;
                adapter.getClass();
                Intrinsics.checkNotNullParameter(logs, "newItems");
                // Clearing and then adding replaces the whole list, and notifyDataSetChanged
                // redraws every row instead of animating the differences.
                adapter.items.clear();
                adapter.items.addAll(logs);
                adapter.notifyDataSetChanged();

                CommunicationLogsFragmentBinding communicationLogsBinding = me2.binding;
                RecyclerView recyclerView = communicationLogsBinding == null ? null : communicationLogsBinding.logsList;
                // Example: with 12 log entries, the list scrolls to position 11.
                if (recyclerView != null) {
                    // Scroll to the newest entry
                    recyclerView.scrollToPosition(logs.size() - 1);
                }
                break;
            case 5:
                LockListFragment me3 = (LockListFragment) target;
                LockListSnapshot lockListSnapshot = (LockListSnapshot) value;

                LockListBinding lockListBinding = me3.binding;
                TextView titleTextView = lockListBinding == null ? null : lockListBinding.infoText;
                if (titleTextView != null) {
                    titleTextView.setText(lockListSnapshot.userName);
                }

                // Lazy creates the adapter on the first value and reuses it afterwards, even when
                // the binding is null.
                LockListAdapter adapter2 = (LockListAdapter) me3.adapterLazy.getValue();
                List<LockListItem> items = lockListSnapshot.items;
                adapter2.getClass();
                Intrinsics.checkNotNullParameter(items, "lockListItems");
                // This is the same full replacement, so the adapter holds exactly the snapshot's
                // items.
                adapter2.items.clear();
                adapter2.items.addAll(items);
                adapter2.notifyDataSetChanged();
                break;
            default:
                // Every kind other than 3, 4 and 5 reaches this branch and is treated as the name
                // screen.
                NameFragment me4 = (NameFragment) target;
                NameValidationState state = (NameValidationState) value;
                int i2 = NameFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(me4, "this$0");
                NameFragmentBinding lockListBinding2 = me4.binding;
                // All name screen updates are skipped when the binding is null.
                if (lockListBinding2 != null) {
                    Intrinsics.checkNotNullExpressionValue(state, "it");

                    View nameInfoText = lockListBinding2.infoText;
                    Intrinsics.checkNotNullExpressionValue(nameInfoText, "nameInfoText");
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hidden text still keeps
                    // its space in the layout.
                    nameInfoText.setVisibility(!state.infoVisible ? 4 : 0);

                    if (state.nameInvalid) {
                        // Example: when nameInvalid is true, the invalid-name message is shown;
                        // when it is false, errorText stays null and the error is removed.
                        errorText = me4.getString(R.string.onboarding_name_invalid_error);
                    }
                    ((TextInputLayout) ((UserNameView) lockListBinding2.userNameInput).binding.inputLayout).setError(errorText);
                    break;
                }
                break;
        }
    }
}
