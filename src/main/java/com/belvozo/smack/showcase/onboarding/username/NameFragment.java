/*
 * Shows the user-name onboarding screen. onCreateView inflates the layout and binds five required
 * child views, failing if any one is missing. onViewCreated observes the view model's state and
 * wires the button and name-field listeners. submitName validates the entered name through
 * NameViewModel, stores it in preferences, and tells the host activity. The host callback is
 * captured in onAttach, and H drops the binding. The view model is resolved lazily from suppliers
 * that the constructor builds around this fragment.
 */
package com.belvozo.smack.showcase.onboarding.username;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belvozo.smack.showcase.common.username.UserNameView;
import com.belvozo.smack.showcase.dev.R;

import clicks.ContinueButtonListener;

import androidx.viewbinding.ViewBindings;

import com.belvozo.smack.showcase.dev.databinding.NameFragmentBinding;

import app.host.HostActivityCallback;

import kotlin.Lazy;

import nameentry.BaseFragment;
import nameentry.ImeActionListener;
import nameentry.InfoIconListener;
import nameentry.NameChangedListener;

import app.nav.UiUpdater;

import kotlin.jvm.internal.Reflection;

import text.TextEncodings;

/**
 * Asks user to enter the name of the user and registers it in the application's shared preferences.
 */

public final class NameFragment extends BaseFragment {

    /**
     * Built in the constructor and resolved on the first getValue call, which getViewModel
     * performs.
     */
    public final Lazy viewModelLazy;
    /**
     * Stays null when the attaching context does not implement HostActivityCallback; in that case
     * submitName notifies no one.
     */
    public HostActivityCallback listener;

    /**
     * Set in onCreateView and cleared in H. Every user checks it for null first.
     */
    public NameFragmentBinding binding;

    public static final int INITIAL_INDEX = 0;


    public final NameViewModel getViewModel() {
        return (NameViewModel) viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here (attachToRoot is false); the fragment machinery adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.name_fragment, container, false);

        int id = R.id.name_continue_button;
        // findChildViewById searches the subtrees of the root's direct children, not the root view
        // itself.
        FloatingActionButton continueButton = ViewBindings.findChildViewById(view, id);

        // Each lookup overwrites id before it runs, so on failure id names the first view that was
        // not found.
        if (continueButton != null) {
            id = R.id.name_info_text;
            TextView infoText = ViewBindings.findChildViewById(view, id);

            if (infoText != null) {
                id = R.id.name_logo;
                ImageView logo = ViewBindings.findChildViewById(view, id);

                if (logo != null) {
                    id = R.id.name_title;
                    TextView logInTitle = ViewBindings.findChildViewById(view, id);

                    if (logInTitle != null) {
                        id = R.id.user_name_view;
                        UserNameView nameInput = ViewBindings.findChildViewById(view, id);

                        if (nameInput != null) {
                            binding = new NameFragmentBinding(
                                    (ConstraintLayout) view,
                                    continueButton,
                                    infoText,
                                    logo,
                                    logInTitle,
                                    nameInput);

                            return binding.getRoot();
                        }
                    }
                }
            }
        }

        // For example, if the logo is absent, id still holds R.id.name_logo and the exception
        // message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view lifecycle owner stops UI updates once this view is destroyed,
        // even though the fragment itself may live on.
        getViewModel().state.observe(getViewLifecycleOwner(), new UiUpdater(this));

        NameFragmentBinding bind = binding;
        if (bind != null) {
            ((FloatingActionButton) bind.continueButton).setOnClickListener(new ContinueButtonListener(this));

            ((UserNameView) bind.userNameView).setOnInfoIconClickListener(new InfoIconListener(this));

            ((UserNameView) bind.userNameView).setOnNameChangedListener(new NameChangedListener(this));

            ((UserNameView) bind.userNameView).setImeActionListener(new ImeActionListener(this));
        }

    }

    /**
     * Stores the entered name if it is valid and notifies the host.
     */
    public final void submitName() {
        NameViewModel viewModel;

        // The default is empty, so a missing binding or a null user name is validated as empty and
        // rejected.
        String nameText = "";
        NameFragmentBinding bind = binding;
        if (bind != null) {
            UserNameView nameInput = (UserNameView) bind.userNameView;
            if (nameInput != null) {
                String text = nameInput.getUserName();
                if (text != null) {
                    nameText = text;
                }
            }
        }


        // Besides returning a result, validateName publishes the validation state. On false,
        // nothing is stored and the host is not told.
        if (getViewModel().validateName(nameText)) {
            viewModel = getViewModel();

            // This repeats validateName's check and can only pass after it. For example, twenty
            // characters that each take two bytes give 40 bytes and are stored, while 41 bytes
            // would already have failed above.
            boolean fitsLimit = false;
            if (nameText.length() != 0) {
                TextEncodings encodings = TextEncodings.INSTANCE;
                // The limit counts encoded bytes in TextEncodings.CHARSET, not characters.
                byte[] bytes = nameText.getBytes(TextEncodings.DEFAULT_CHARSET);
                // The encoded name may take at most 40 bytes
                if (bytes.length <= 40) {
                    fitsLimit = true;
                }
            }
            if (fitsLimit) {
                viewModel.preferences.setUserName(nameText);
            }

            // The host is notified only after the name has passed validation.
            HostActivityCallback callback = listener;
            if (callback != null) {
                callback.onNameSubmitted();
            }

        }

    }

    @Override
    public void onAttach(Context context) {
        HostActivityCallback callback;

        // Any context that does not implement HostActivityCallback gives a null listener.
        if (context instanceof HostActivityCallback) {
            callback = (HostActivityCallback) context;
        } else {
            callback = null;
        }
        listener = callback;

        super.onAttach(context);

    }

    @Override
    public void onDestroyView() {
        // Sets the inherited flag J and drops the binding, so later uses of the binding see null
        // until onCreateView runs again.
        super.onDestroyView();
        binding = null;
    }

    public NameFragment() {
        super();
        // A single owner supplier returning this fragment feeds both the store supplier and the
        // factory supplier.
        OwnerSupplier ownerSupplier = new OwnerSupplier(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NameViewModel.class),
                new ViewModelStoreSupplier(ownerSupplier), () -> getDefaultViewModelCreationExtras(),
                new ViewModelFactorySupplier(ownerSupplier, this));

    }

}
