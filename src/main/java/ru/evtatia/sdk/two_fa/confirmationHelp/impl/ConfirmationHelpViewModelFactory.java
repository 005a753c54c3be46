package ru.evtatia.sdk.two_fa.confirmationHelp.impl;

import ru.evtatia.sdk.auth.acceptTerms.impl.ActionMapper;
import ru.evtatia.sdk.two_fa.domain.SessionType;

import androidx.lifecycle.ViewModel;
import unnamed.UiUtils;
import androidx.lifecycle.ViewModelProvider;

/**
 * sessionType must be non-null; getClass() rejects null at construction.
 */
public final class ConfirmationHelpViewModelFactory implements ViewModelProvider.Factory {
    public final boolean actionVisible;
    public final SessionType sessionType;

    public ConfirmationHelpViewModelFactory(SessionType sessionType, boolean actionVisible) {
        sessionType.getClass();
        this.sessionType = sessionType;
        this.actionVisible = actionVisible;
    }

    /**
     * The requested class is only null-checked. A ConfirmationHelp view model is always built,
     * with this factory feeding ActionMapper's last kind (the help's start).
     */
    @Override
    public ViewModel create(Class cls) {
        cls.getClass();
        return UiUtils.createViewModel("ConfirmationHelp", new ActionMapper(this, 29), new ConfirmationHelpBusinessLogic());
    }
}
