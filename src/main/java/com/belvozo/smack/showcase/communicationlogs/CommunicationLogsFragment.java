/*
 * Shows the device communication log entries in a list and lets the user export them from a
 * toolbar share action. The constructor builds the view model from FragmentProvider,
 * ViewModelStoreProvider and ViewModelFactoryProvider. onCreateView inflates the layout and
 * attaches the adapter. It then feeds the logger's logItemsState, mapped through LogItemMapper,
 * into a LiveData that UiUpdater observes for the view's lifetime. onDestroyView drops the
 * binding, so it is valid only between onCreateView and onDestroyView.
 */
package com.belvozo.smack.showcase.communicationlogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.belvozo.smack.showcase.dev.databinding.CommunicationLogsFragmentBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.flow.FlowKt;

import com.belvozo.smack.showcase.dev.R;

import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;

import log.DeviceLogger;

import app.logexport.LogsExportController;

import logsexport.BaseLogsFragment;
import logsexport.ExportLogsContinuation;
import logsexport.LogItemMapper;
import logsexport.LogsAdapter;

import app.nav.UiUpdater;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineStart;

/**
 * This fragment shows the communication logs.
 */
public final class CommunicationLogsFragment extends BaseLogsFragment {

    /**
     * Obtained through m0_2.a, which is given one FragmentProvider shared by both the store
     * provider and the factory provider; onCreateView reads it with getValue().
     */
    public final kotlin.Lazy viewModel;
    /**
     * Created once per fragment instance and attached again to each newly inflated list, so it
     * outlives any single view hierarchy.
     */
    public final LogsAdapter adapter;
    public CommunicationLogsFragmentBinding binding;
    public LogsExportController tracker;

    public CommunicationLogsFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The store provider and the factory provider both resolve the fragment through the same
        // FragmentProvider, so the store and the fallback factory come from this fragment.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(CommunicationLogsViewModel.class),
                new ViewModelStoreProvider(fragmentProvider),
                this::getDefaultViewModelCreationExtras,
                new ViewModelFactoryProvider(fragmentProvider, this));
        adapter = new LogsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.communication_logs_fragment, container, false);
        final RecyclerView list = ViewBindings.findChildViewById(root, R.id.logs_list);
        // The layout must contain logs_list; if it does not, the resource name is looked up only
        // to build the exception message before failing.
        if (list == null) {
            final String missingId = root.getResources().getResourceName(R.id.logs_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        this.binding = new CommunicationLogsFragmentBinding((ConstraintLayout) root, list);
        RecyclerView recycler = binding.logsList;
        if (recycler != null) {
            recycler.setAdapter(adapter);
        }
        // logger is null whenever the view model was built with an AppLogger that is not a
        // DeviceLogger.
        DeviceLogger logger = ((CommunicationLogsViewModel) viewModel.getValue()).logger;
        kotlinx.coroutines.flow.Flow items;
        LiveData logs;
        // The assignment inside the condition reads logItemsState only once, and only after the
        // logger is known to be non-null.
        if (logger != null && (items = logger.logItemsState) != null) {
            logs = FlowLiveDataConversions.asLiveData(
                    FlowKt.mapLatest(items, new LogItemMapper())
                    );
        } else {
            logs = null;
        }
        if (logs == null) {
            // Falls back to a MutableLiveData holding l6.p_2.f, so the observer below is always
            // attached even when there is no DeviceLogger or state.
            logs = new MutableLiveData<>(CollectionsKt.emptyList());
        }
        // Observing with the view lifecycle owner stops updates once onDestroyView runs, which
        // matches the binding being cleared there.
        logs.observe(getViewLifecycleOwner(), new UiUpdater(this));
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the fragment from holding views that no longer belong to a
        // live hierarchy; code reading binding after this point sees null.
        this.binding = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.communication_logs_toolbar, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean isHandled = false;
        if (item.getItemId() == R.id.toolbar_share) {
            // Only the share item is handled here; it hands this fragment to a new
            // ExportLogsContinuation, and every other item returns false.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportLogsContinuation(this));
            isHandled = true;
        }
        return isHandled;
    }
}
