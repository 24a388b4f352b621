/*
 * Shows one lock's history screen: the lock id and title as read-only text, a divided list of
 * history entries, and a history label that is hidden when the list is empty. All displayed data
 * comes from navigation arguments, which NavArgsLazy builds from the Bundle that Arguments
 * supplies. The items, adapter, id and title are lazy values built on top of those arguments, so
 * nothing is parsed until onViewCreated first reads them. onCreateView must run first to build the
 * LockHistoryBinding that onViewCreated fills in, and H clears that binding again.
 */
package com.belvozo.smack.showcase.lockaction.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import lockaction.args.BaseFragment;
import lockaction.args.LockHistoryAdapter;
import lockaction.args.LockHistoryFragmentArgs;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

import com.belvozo.smack.showcase.dev.databinding.LockHistoryFragmentBinding;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavArgsLazy;

/**
 * Displays the history entries of a lock.
 */
public final class LockHistoryFragment extends BaseFragment {

  /**
   * Parsed on the first getValue call; a fragment with no arguments Bundle makes Arguments throw
   * IllegalStateException at that point, not at construction.
   */
  public final NavArgsLazy viewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(LockHistoryFragmentArgs.class),
      new Arguments(this));
  /**
   * One shared list: the adapter and the history label's visibility both read this same value, so
   * they always agree on whether there are entries.
   */
  public final Lazy items = LazyKt.lazy(
      new ItemsProvider());
  public final Lazy adapter = LazyKt.lazy(
      new AdapterProvider());
  public final Lazy lockId = LazyKt.lazy(
      new LockIdProvider());
  public final Lazy title = LazyKt.lazy(
      new TitleProvider());

  /**
   * Set by onCreateView and cleared by H; it is null outside that span, which is why onViewCreated
   * checks it before use.
   */
  public LockHistoryFragmentBinding binding;
  /**
   * Static accessor used by the provider classes; the first call triggers argument parsing through
   * the viewModel lazy.
   */
  public static final LockHistoryFragmentArgs getViewModel(LockHistoryFragment fragment) {
    return (LockHistoryFragmentArgs) fragment.viewModel.getValue();
  }

  @Override public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false, so the inflated view is not added to container here.
    final View view = inflater.inflate(com.belvozo.smack.showcase.dev.R.layout.lock_history_fragment, container, false);
    // id of the view looked up last, reported if it is missing
    int id = com.belvozo.smack.showcase.dev.R.id.dummy_label;
    // Each view is looked up in turn, and id is updated before each lookup, so the first missing
    // view stops the chain and is the one reported; e.g. if green_line is absent, id still holds
    // green_line when the code falls through to the throw.
    final TextView dummyLabel = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.dummy_label);
    if (dummyLabel != null) {
      id = com.belvozo.smack.showcase.dev.R.id.green_line;
      final View greenLine = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.green_line);
      if (greenLine != null) {
        id = com.belvozo.smack.showcase.dev.R.id.history_label;
        final TextView historyLabel = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.history_label);
        if (historyLabel != null) {
          id = com.belvozo.smack.showcase.dev.R.id.indicator_view;
          final ImageView indicatorView = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.indicator_view);
          if (indicatorView != null) {
            id = com.belvozo.smack.showcase.dev.R.id.information_label;
            final TextView informationLabel = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.information_label);
            if (informationLabel != null) {
              id = com.belvozo.smack.showcase.dev.R.id.lock_action_lock_id_info;
              final TextInputLayout lockIdInfo = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_action_lock_id_info);
              if (lockIdInfo != null) {
                id = com.belvozo.smack.showcase.dev.R.id.lock_action_lock_name_info;
                final TextInputLayout lockNameInfo = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_action_lock_name_info);
                if (lockNameInfo != null) {
                  id = com.belvozo.smack.showcase.dev.R.id.lock_history_id;
                  final TextInputEditText lockHistoryId = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_history_id);
                  if (lockHistoryId != null) {
                    id = com.belvozo.smack.showcase.dev.R.id.lock_history_recyclerview;
                    final RecyclerView lockHistoryRecyclerView = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_history_recyclerview);
                    if (lockHistoryRecyclerView != null) {
                      id = com.belvozo.smack.showcase.dev.R.id.lock_history_title;
                      final TextInputEditText lockHistoryTitle = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_history_title);
                      if (lockHistoryTitle != null) {
                        id = com.belvozo.smack.showcase.dev.R.id.lock_image_background;
                        final ImageView lockImageBackground = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_image_background);
                        if (lockImageBackground != null) {
                          id = com.belvozo.smack.showcase.dev.R.id.lock_info_root;
                          final ConstraintLayout lockInfoRoot = ViewBindings.findChildViewById(view, com.belvozo.smack.showcase.dev.R.id.lock_info_root);
                          if (lockInfoRoot != null) {
                            // The cast requires the layout's top view to be a NestedScrollView;
                            // any other root raises ClassCastException instead of the missing-view
                            // error.
                            final NestedScrollView root = (NestedScrollView) view;
                            binding = new LockHistoryFragmentBinding(root,
                                dummyLabel,
                                greenLine,
                                historyLabel,
                                indicatorView,
                                informationLabel,
                                lockIdInfo,
                                lockNameInfo,
                                lockHistoryId,
                                lockHistoryRecyclerView,
                                lockHistoryTitle,
                                lockImageBackground,
                                lockInfoRoot);
                            return root;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the last tried id into its
    // full resource name for the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Sets J and drops the binding, so any later use of binding must expect null.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Read into a local once; if onCreateView never produced a binding, the whole setup is skipped
    // without error.
    final LockHistoryFragmentBinding binding = this.binding;
    if (binding != null) {
      // The first adapter access builds the adapter, which in turn builds items and parses the
      // navigation arguments.
      binding.lockHistoryRecyclerview.setAdapter((LockHistoryAdapter) adapter.getValue());
      binding.lockHistoryRecyclerview.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
      binding.lockHistoryId.setText((String) lockId.getValue());
      binding.lockHistoryTitle.setText((String) title.getValue());
      final View historyLabel = binding.historyLabel;
      Intrinsics.checkNotNullExpressionValue(historyLabel, "historyLabel");
      // Example: zero history entries give an empty list, so the label is GONE and takes no layout
      // space; one or more entries make it VISIBLE.
      final boolean hasItems = !((List) items.getValue()).isEmpty();
      historyLabel.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }
  }

  // Copies the history items of the navigation arguments into a list
  private final class ItemsProvider extends Lambda implements Function0 {
    ItemsProvider() {
      super(0);
    }

    /**
     * Picks the list shape by array length: 0 returns the shared EmptyList.INSTANCE, 1 wraps the
     * single element via listOf, and 2 or more are copied into a new ArrayList; e.g. three entries
     * give an ArrayList of size three in array order.
     */
    @Override public Object invoke() {
      final HistoryListItem[] historyItems = getViewModel(LockHistoryFragment.this).getLockHistory();
      final List list;
      // The historyItems array in the arguments must be non-null; a null array fails this check.
      Intrinsics.checkNotNullParameter(historyItems, "<this>");
      int size = historyItems.length;
      switch (size) {
        case 0: 
          list = EmptyList.INSTANCE;
          break;
        case 1: 
          list = CollectionsKt.listOf(historyItems[0]);
          break;
        default: 
          {
            Intrinsics.checkNotNullParameter(historyItems, "<this>");
            list = ArraysKt.toMutableList(historyItems);
          }
          break;
      }
      return list;
    }
  }

  /**
   * Builds the LockHistoryAdapter over the shared items list, so creating it forces items to be
   * computed first.
   */
  private final class AdapterProvider extends Lambda implements Function0 {
    AdapterProvider() {
      super(0);
    }

    @Override public Object invoke() {
      return new LockHistoryAdapter((List) items.getValue());
    }
  }

  /**
   * Yields the lock id string from the navigation arguments for the lockHistoryId field.
   */
  private final class LockIdProvider extends Lambda implements Function0 {
    LockIdProvider() {
      super(0);
    }

    @Override public Object invoke() {
      return getViewModel(LockHistoryFragment.this).getLockId();
    }
  }

  /**
   * Yields the title from the navigation arguments for the lockHistoryTitle field.
   */
  private final class TitleProvider extends Lambda implements Function0 {
    TitleProvider() {
      super(0);
    }

    @Override public Object invoke() {
      return getViewModel(LockHistoryFragment.this).getLockName();
    }
  }
}
