/*
 * Creates the entry point view model, choosing its starting state from the saved state handle and
 * keeping that handle subscribed to the states it emits. If a ContextFailure is stored under
 * FAILURE_KEY the store starts in InitialError, otherwise in Init, both with the configured
 * process id. The view model's state flow is observed through LiveData until the view model is
 * cleared.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl;

import kotlin.jvm.internal.Intrinsics;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.EntryPointActivity;
import ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui.ConfirmationHelpAction;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.StateObserver;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.StateSubscriber;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.exception.ContextFailure;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import unnamed.CountryCodeViewModel;
import unnamed.StateSink;
import unnamed.UiUtils;

public final class EntryPointViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Config config;
    public final EntryPointInteractor loader;

    public EntryPointViewModelFactory(Config config, EntryPointInteractor loader, EntryPointActivity activity) {
        // The activity serves as the saved-state registry owner; null means no default arguments.
        super(activity, null);
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(activity, "owner");
        this.config = config;
        this.loader = loader;
    }

    @Override
    public final ViewModel create(String key, Class viewModelClass, SavedStateHandle state) {
        Intrinsics.checkNotNullParameter(viewModelClass, "viewModelClass");
        EntryPoint.State initialState;
        // A failure stored earlier in this handle makes the view model start in InitialError
        // rather than Init.
        ContextFailure failure = (ContextFailure) state.get(FAILURE_KEY);
        Config config = this.config;
        if (failure == null) {
            initialState = new EntryPoint.State.Init(config.getProcessId());
        } else {
            initialState =
                    new EntryPoint.State.InitialError(config.getProcessId(), failure);
        }
        // The store is named "EntryPoint"; EntryPointStart receives the chosen initial state and
        // this factory.
        CountryCodeViewModel viewModel = UiUtils.createStore(
                "EntryPoint", new EntryPointStart(initialState, this),
                new ConfirmationHelpAction(this, 2)
        );
        // The subscriber chain is built around the same SavedStateHandle the failure was read
        // from.
        StateSubscriber subscriber = new StateSubscriber(new StateObserver(new StateSink(state), 1), 1);
        // observeForever has no lifecycle owner, so the subscriber receives every state the store
        // emits until the view model is cleared, which removes it.
        LiveData liveData = FlowLiveDataConversions.asLiveData(viewModel.getFlow());
        liveData.observeForever(subscriber);
        viewModel.addCloseable(() -> liveData.removeObserver(subscriber));
        return viewModel;
    }

    /**
     * Prefixed with the class name so the key is unique, e.g.
     * ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory.failure.
     */
    public static final String FAILURE_KEY = EntryPointViewModelFactory.class.getName() + ".failure";
}
