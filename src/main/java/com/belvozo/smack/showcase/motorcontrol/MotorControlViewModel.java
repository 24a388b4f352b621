/*
 * Builds the motor control screen's view state stream from two mutable inputs, the current command
 * and the access mode, both starting as null. The constructor hands those same state objects to a
 * MotorControlViewStateController together with a transport that the SDK creates. The controller's
 * input, operation and lock streams are combined into triples by TripleFactory, and
 * TransformViewStateContinuation turns each triple into a view state. The result is wrapped in a
 * RetryingStream and exposed as state. setCommand is the only writer of the command input in this
 * class, and it writes only when the value changes.
 */
package com.belvozo.smack.showcase.motorcontrol;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;

import motorinput.MotorControlInput;

import motorcontrol.state.LockApiHolder;
import motorcontrol.state.MotorControlRepository;
import motorcontrol.state.MotorControlViewState;
import motorcontrol.state.MotorControlViewStateController;
import motorcontrol.state.TransformViewStateContinuation;
import motorcontrol.state.TripleFactory;

import retry.RetryOnError;

import app.sdk.SmackSdk;

import app.lock2.LockRepository;

import validation.ValueValidator;

/**
 * ViewModel that manages motor control view state and user commands.
 */
public final class MotorControlViewModel extends ViewModel {

    /**
     * Holds the latest command and starts as null. The controller reads the same object, so every
     * write made by setCommand reaches it.
     */
    public final MutableStateFlow<MotorControlInput> commandFlow;
    /**
     * Starts as null and is never written in this class. It is public so that code outside the
     * view model can select READ or WRITE.
     */
    public final MutableStateFlow<MotorControlOperation> accessModeFlow;
    /**
     * Emits view states built from the controller's three combined streams, with the retry policy
     * applied.
     */
    public final Flow<MotorControlViewState> state;


    public MotorControlViewModel(SmackSdk smackSdk, LockApiHolder motorControlApiController, LockRepository lockRepository, ValueValidator updateValidator, MotorControlRepository viewStateProvider) {

        commandFlow = StateFlowKt.MutableStateFlow(null);
        accessModeFlow = StateFlowKt.MutableStateFlow(null);

        // A new transport is created once per view model instance and is owned by this controller.
        MotorControlViewStateController controller = new MotorControlViewStateController(commandFlow, accessModeFlow, smackSdk.transportFactory.create(), motorControlApiController, lockRepository, updateValidator, viewStateProvider);

        /*
         * Combines the command, operation and lock flows of the controller into the view state,
         * retrying the resulting flow on errors.
         */
        Flow viewModelFlow = FlowKt.transformLatest(
                FlowKt.combine(
                                controller.inputsFlow,
                                controller.viewState,
                                controller.currentLock,
                        TripleFactory.INSTANCE),
                new TransformViewStateContinuation(controller)
            );

        // The cast goes through the raw ValueStream type, so it is unchecked, and the element type
        // is whatever the transform emits.
        state = (Flow<MotorControlViewState>) (Flow) FlowKt.retry(viewModelFlow,
                Long.MAX_VALUE,
                        new RetryOnError());
    }

    /**
     * Sets the command if it differs from the current one.
     *
     * @param command The new command to set.
     */
    public final void setCommand(MotorControlInput command) {
        // An equal command leaves the state untouched. For example, two calls with equal inputs
        // store the value only once.
        if (!Intrinsics.areEqual(commandFlow.getValue(), command)) {
            commandFlow.setValue(command);
        }
    }

}
