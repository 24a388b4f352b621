/*
 * Shows the lock list screen: a header with the user name and an edit button, and a divided
 * RecyclerView of locks whose rows offer share, edit and delete. The view model and the adapter
 * are both lazy. The view model comes from this fragment's own ViewModelStore through Owner,
 * StoreProvider and FactoryProvider, and the adapter is built with ShareHandler, EditHandler and
 * DeleteHandler bound to this fragment. onAttach records the host as a HostActivityCallback when
 * it implements one, and EditHandler later uses it. onCreateView builds the binding, starts
 * observing viewState with a UiUpdater and wires the list; H clears the binding.
 */
package com.belvozo.smack.showcase.locklist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import app.host.HostActivityCallback;

import kotlin.Lazy;

import kotlin.LazyKt;

import com.belvozo.smack.showcase.dev.databinding.LockListBinding;

import app.locklist.HiltLockListFragment;
import app.locklist.LockListAdapter;

import app.nav.UiUpdater;

import username.EditUsernameClickListener;

public final class LockListFragment extends HiltLockListFragment {

  //region [Companion/Static Fields]
  public static final int defaultValue = View.SCROLLBARS_INSIDE_OVERLAY;
  //endregion

  //region [Properties]
  public LockListBinding binding;
  /**
   * Null when the attached context is not a HostActivityCallback; callers must check it, and
   * EditHandler then does nothing.
   */
  public HostActivityCallback listener;
  /**
   * Created in the constructor but resolved only on the first getValue call, through getViewModel.
   */
  public final Lazy viewModelLazy;
  /**
   * Built lazily by AdapterProvider on first access in onCreateView.
   */
  public final Lazy adapterLazy;
  //endregion

  //region [Fragment Overrides]
  /**
   * Called to have the fragment instantiate its user interface view. Inflates the view based on
   * its layout xml {@link com.belvozo.smack.showcase.dev.R.layout#lock_list_fragment}.
   *
   * @param inflater used to inflate the layout
   * @param container the parent where the layout is added to
   * @param savedInstanceState contains the fragments former state if it was ever stored and
   * restored before
   *
   * @return a new created view out of the fragments layout, if not <code>null</code>
   */
  @Override public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    final View view = inflater.inflate(com.belvozo.smack.showcase.dev.R.layout.lock_list_fragment, container, false);
    // id of the view looked up last, reported if it is missing
    int id = com.belvozo.smack.showcase.dev.R.id.edit_username_button;
    // The id is updated before each lookup, so the throw below names the first missing view; e.g.
    // a missing user_name reports user_name.
    final ImageView editUsernameButton = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.edit_username_button);
    if (editUsernameButton != null) {
      id = com.belvozo.smack.showcase.dev.R.id.header_line;
      final View headerLine = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.header_line);
      if (headerLine != null) {
        id = com.belvozo.smack.showcase.dev.R.id.lock_list_recycler_view;
        final RecyclerView lockListRecyclerView = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_list_recycler_view);
        if (lockListRecyclerView != null) {
          id = com.belvozo.smack.showcase.dev.R.id.user_header_image;
          final ImageView userHeaderImage = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.user_header_image);
          if (userHeaderImage != null) {
            id = com.belvozo.smack.showcase.dev.R.id.user_name;
            final TextView userName = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.user_name);
            if (userName != null) {
              // The inflated root must be a ConstraintLayout; any other root type raises
              // ClassCastException.
              binding = new LockListBinding((ConstraintLayout) view,
                  editUsernameButton,
                  headerLine,
                  lockListRecyclerView,
                  userHeaderImage,
                  userName);
              // region [Observers]
              // set up the observer
              getViewModel().getViewState().observe(getViewLifecycleOwner(), new UiUpdater(this));
              // endregion
              final LockListBinding binding = this.binding;
              // Re-reads the field; the adapter and the click listener are wired only while a
              // binding is present.
              if (binding != null) {
                // region [UI Events]
                // Assign on-click listener for ui events
                binding.editUsernameButton.setOnClickListener(new EditUsernameClickListener(this));
                // endregion
                // region [Adapter Initialization]
                binding.lockListRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                // assign the RecyclerView an Adapter instance
                ((RecyclerView) binding.lockListRecyclerView).setAdapter((LockListAdapter) adapterLazy.getValue());
                // endregion
              }
              // Returns the binding's root, or null only if this.binding has been cleared since it
              // was assigned above.
              final LockListBinding currentBinding = this.binding;
              return currentBinding == null ? null : currentBinding.getRoot();
            }
          }
        }
      }
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Handles when the view is destroyed by nulling the view binding.
   */
  @Override public void onDestroyView() {
    // Once binding is cleared here, onCreateView must run again before the views can be used from
    // this fragment.
    super.onDestroyView();
    binding = null;
  }

  public LockListFragment() {
    super();
    // One Owner instance feeds both providers, so the store and the factory are looked up on the
    // same fragment.
    final Owner owner = new Owner(this);
    // No view model exists yet; createViewModelLazy defers the store and factory lookups until
    // getViewModel is first called.
    viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LockListViewModel.class),
        new StoreProvider(owner), () -> getDefaultViewModelCreationExtras(), new FactoryProvider(owner, this));
    adapterLazy = LazyKt.lazy(
        new AdapterProvider());
  }

  /**
   * Kotlin 'property' to get the fragments ViewModel
   *
   * @return the {@link LockListViewModel} instance
   */
  public final LockListViewModel getViewModel() {
    // The first call runs StoreProvider and FactoryProvider to resolve the instance from this
    // fragment's ViewModelStore.
    return (LockListViewModel) viewModelLazy.getValue();
  }

  @Override
  public void onAttach(final Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    // super.onAttach runs first, and listener is then replaced on every attach, so a new host that
    // lacks the callback resets it to null.
    super.onAttach(context);
    listener = context instanceof HostActivityCallback
        ? (HostActivityCallback) context
        : null;
  }

  /**
   * Enables the option menu
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Supports the use of the option menu
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu,
      final MenuInflater inflater) {
    Intrinsics.checkNotNullParameter(menu, "menu");
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflate fragment options menu from its menu resource.
    inflater.inflate(com.belvozo.smack.showcase.dev.R.menu.lock_list_toolbar, menu);
  }
  //endregion

  private final class AdapterProvider extends Lambda implements Function0 {
    AdapterProvider() {
      super(0);
    }

    /**
     * Each handler is bound to this fragment so that row actions reach it: share sends an intent,
     * edit goes to listener, and delete opens a confirmation dialog.
     */
    @Override public Object invoke() {
      return new LockListAdapter(new ShareHandler(LockListFragment.this),
          new EditHandler(LockListFragment.this),
          new DeleteHandler(LockListFragment.this));
    }
  }
}
