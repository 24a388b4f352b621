/*
 * Validates entered user names and publishes each result. validateName writes a
 * NameValidationState into validationState, and state exposes that value to the fragment as
 * LiveData. The fragment reads preferences to store a name once it has passed validation.
 */
package com.belvozo.smack.showcase.onboarding.username;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.FlowLiveDataConversions;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import nameentry.NameValidationState;

import app.settings.SettingsStore;

import text.TextEncodings;

/**
 * The view model provides validation of entered username and exposes its state to UI.
 */

public final class NameViewModel extends ViewModel {
    public final SettingsStore preferences;

    /**
     * Starts as (false, false), meaning no error is shown before the first validation runs.
     */
    public final MutableStateFlow<NameValidationState> validationState;

    public final LiveData<NameValidationState> state;

    public NameViewModel(SettingsStore sharedPreferencesProvider) {
        preferences = sharedPreferencesProvider;
        this.validationState = StateFlowKt.MutableStateFlow(new NameValidationState(false, false));
        // Derived from validationState, so every value that validateName writes is seen by
        // observers of state.
        LiveData<NameValidationState> lifecyleState = FlowLiveDataConversions.asLiveData(this.validationState);
        this.state = lifecyleState;
    }

    /**
     * Checks that the name is not empty and takes at most 40 bytes, and publishes the result.
     */
    public final boolean validateName(String userName) {
        // userName must not be null, because length() would throw.
        String username = userName;
        boolean isNameValid = true;

        boolean isEmpty = false;
        // An empty name fails without being encoded at all.
        if (username.length() == 0) {
            isEmpty = true;
        }
        if (!isEmpty) {
            TextEncodings encodings = TextEncodings.INSTANCE;
            byte[] bytes = username.getBytes(TextEncodings.DEFAULT_CHARSET);
            // The limit counts encoded bytes rather than characters. For example, "Ann" is 3 bytes
            // and passes, while a name encoding to 41 bytes fails.
            if (!(bytes.length <= 40)) {
                isNameValid = false;
            }
        } else {
            isNameValid = false;
        }
        // The first flag is always false here. The second flag is true exactly when the name is
        // rejected; for example, an empty name publishes (false, true).
        this.validationState.setValue(new NameValidationState(false, !isNameValid));
        return isNameValid;
    }
}
