package com.belvozo.smack.showcase.dev.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of communication_logs_fragment.xml, written by hand: CommunicationLogsFragment looks
 * the list up itself and passes it in.
 */
public final class CommunicationLogsFragmentBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final RecyclerView logsList;

    public CommunicationLogsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView logsList) {
        this.rootView = rootView;
        this.logsList = logsList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
