package app.nav;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.locklist.LockListAdapter;
import app.locklist.LockListSnapshot;
import app.rive.runtime.kotlin.RiveAnimationView;

import bindings.LockActionBinding;

import checks.Checks;

import com.google.android.material.textfield.TextInputLayout;
import com.belvozo.smack.showcase.about.AboutFragment;
import com.belvozo.smack.showcase.common.username.UserNameView;
import com.belvozo.smack.showcase.communicationlogs.CommunicationLogsFragment;
import com.belvozo.smack.showcase.dev.R;
import com.belvozo.smack.showcase.locklist.LockListFragment;
import com.belvozo.smack.showcase.onboarding.username.NameFragment;

import listui.LockListBinding;

import lockitems.LockListItem;

import logs.LogsAdapter;

import menubar.MenuBarView;

import java.util.List;

import routing.NavigationController;

import tasks.TaskListeners;

import username.NameState;

/**
 * Pushes observed values into the UI; {@code kind} tells which target this instance serves.
 */
public final class UiUpdater implements MenuBarView.ItemListener, TaskListeners.ResultListener, TaskListeners.FailureListener, h0_2 {
    public final Object target;
    public final int kind;

    public UiUpdater(NavigationController navController) {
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
    public void a(Object value) {
        String errorText = null;
        switch (kind) {
            case 3:
                AboutFragment me = (AboutFragment) target;
                String aboutText = (String) value;
                int i = AboutFragment.ABOUT_INDEX;
                Checks.checkParameter(me, "this$0");
                LockActionBinding lockActionBinding = me.binding;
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
                Checks.checkParameter(logs, "newItems");
                adapter.items.clear();
                adapter.items.addAll(logs);
                adapter.a.b();

                m_2 communicationLogsBinding = me2.binding;
                RecyclerView recyclerView = communicationLogsBinding == null ? null : (RecyclerView) communicationLogsBinding.g;
                if (recyclerView != null) {
                    // Scroll to the newest entry
                    recyclerView.f0(logs.size() - 1);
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

                LockListAdapter adapter2 = (LockListAdapter) me3.adapterLazy.getValue();
                List<LockListItem> items = lockListSnapshot.items;
                adapter2.getClass();
                Checks.checkParameter(items, "lockListItems");
                adapter2.items.clear();
                adapter2.items.addAll(items);
                adapter2.a.b();
                break;
            default:
                NameFragment me4 = (NameFragment) target;
                NameState state = (NameState) value;
                int i2 = NameFragment.INITIAL_INDEX;
                Checks.checkParameter(me4, "this$0");
                LockListBinding lockListBinding2 = me4.binding;
                if (lockListBinding2 != null) {
                    Checks.checkExpression(state, "it");

                    View nameInfoText = lockListBinding2.infoText;
                    Checks.checkExpression(nameInfoText, "nameInfoText");
                    nameInfoText.setVisibility(!state.infoVisible ? 4 : 0);

                    if (state.nameInvalid) {
                        errorText = me4.s(R.string.onboarding_name_invalid_error);
                    }
                    ((TextInputLayout) ((UserNameView) lockListBinding2.userNameInput).binding.inputLayout).setError(errorText);
                    break;
                }
                break;
        }
    }
}
