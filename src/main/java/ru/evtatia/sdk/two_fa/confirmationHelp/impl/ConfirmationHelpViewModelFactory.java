package ru.evtatia.sdk.two_fa.confirmationHelp.impl;

import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindDiLambdas;
import ru.evtatia.sdk.two_fa.domain.SessionType;

import unnamed.BaseViewModel;
import unnamed.ComposableHelper;
import unnamed.ViewModelFactory;

/**
 * sessionType must be non-null; getClass() rejects null at construction.
 */
public final class ConfirmationHelpViewModelFactory implements ViewModelFactory {
    public final boolean actionVisible;
    public final SessionType sessionType;

    public ConfirmationHelpViewModelFactory(SessionType sessionType, boolean actionVisible) {
        sessionType.getClass();
        this.sessionType = sessionType;
        this.actionVisible = actionVisible;
    }

    /**
     * The requested class is only null-checked. A ConfirmationHelp view model is always built,
     * with this factory feeding mapper mode 0.
     */
    @Override
    public BaseViewModel create(Class cls) {
        cls.getClass();
        return ComposableHelper.createViewModel("ConfirmationHelp", new ConfirmationHelpMapper(this, 0), new UnbindDiLambdas(5));
    }
}
