/*
 * Turns button presses across the auth flow into store actions. Each invocation dispatches exactly
 * one singleton action to the store's actions and returns Unit. The index picks the action from
 * the email confirm, email enter, finishing failure, loading, login, OAuth failure, passport,
 * password, phone and QR failure groups, so one class serves many clicks. Two of the actions can
 * each be reached from two different indexes.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.email.confirm.EmailConfirmBackClick;
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmHelpClick;
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmPrimaryClick;
import ru.evtatia.sdk.auth.email.enter.EmailEnterBackClick;
import ru.evtatia.sdk.auth.finishing.failure.FinishingFailureBackClick;
import ru.evtatia.sdk.auth.finishing.failure.FinishingFailureCloseClick;
import ru.evtatia.sdk.auth.finishing.failure.FinishingFailureHelpClick;
import ru.evtatia.sdk.auth.finishing.failure.FinishingFailureRetryClick;
import ru.evtatia.sdk.auth.loading.LoadingRetryClick;
import ru.evtatia.sdk.auth.login.LoginBackClick;
import ru.evtatia.sdk.auth.oauth.failure.OauthFailureRetryClick;
import ru.evtatia.sdk.auth.passport.ClickHandlerFactory;
import ru.evtatia.sdk.auth.passport.FontCache;
import ru.evtatia.sdk.auth.passport.PassportAction12;
import ru.evtatia.sdk.auth.passport.PassportAction14;
import ru.evtatia.sdk.auth.passport.PassportAction16;
import ru.evtatia.sdk.auth.passport.PassportAction17;
import ru.evtatia.sdk.auth.passport.PassportAction18;
import ru.evtatia.sdk.auth.password.create.PasswordCreateBackClick;
import ru.evtatia.sdk.auth.password.enter.PasswordEnterBackClick;
import ru.evtatia.sdk.auth.password.enter.PasswordEnterRestoreClick;
import ru.evtatia.sdk.auth.password.finish.PasswordFinishClick;
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmBackClick;
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmHelpClick;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterBackClick;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterHelpClick;
import ru.evtatia.sdk.auth.qrAuth.failure.QrFailureCloseClick;
import ru.evtatia.sdk.auth.qrAuth.failure.QrFailureRetryClick;

import unnamed.CountryCodeViewModel;

public final class EmailConfirmActionHandler implements Function0 {
    /**
     * Cases run from 0 to 28. Any other value, such as 29 or -1, reaches the default and
     * dispatches the QR retry action, the same one that 27 sends.
     */
    public final int index;
    /**
     * Every branch goes through store.actions, so a null store throws on the first invocation,
     * whatever the index.
     */
    public final CountryCodeViewModel store;

    public EmailConfirmActionHandler(CountryCodeViewModel store, int index) {
        this.index = index;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Held in locals because each is dispatched from two branches: login back from 9 and 10,
        // and QR retry from 27 and the default.
        LoginBackClick loginAction = LoginBackClick.INSTANCE;
        QrFailureRetryClick qrFailureAction = QrFailureRetryClick.INSTANCE;
        CountryCodeViewModel viewModel = this.store;
        switch (this.index) {
            // 0 to 2 send the email confirm primary, back and help clicks, and 3 sends the email
            // enter back click.
            case 0:
                viewModel.actions.dispatch(EmailConfirmPrimaryClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                viewModel.actions.dispatch(EmailConfirmBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                viewModel.actions.dispatch(EmailConfirmHelpClick.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                viewModel.actions.dispatch(EmailEnterBackClick.INSTANCE);
                return Unit.INSTANCE;
            // 4 to 7 send the finishing failure retry, back, help and close clicks, and 8 sends
            // the loading retry.
            case 4:
                viewModel.actions.dispatch(FinishingFailureRetryClick.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                viewModel.actions.dispatch(FinishingFailureBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                viewModel.actions.dispatch(FinishingFailureHelpClick.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                viewModel.actions.dispatch(FinishingFailureCloseClick.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                viewModel.actions.dispatch(LoadingRetryClick.INSTANCE);
                return Unit.INSTANCE;
            // 9 and 10 dispatch the identical login back action, so callers using either index get
            // the same result.
            case 9:
                viewModel.actions.dispatch(loginAction);
                return Unit.INSTANCE;
            case 10:
                viewModel.actions.dispatch(loginAction);
                return Unit.INSTANCE;
            // 11 retries after an OAuth failure.
            case 11:
                viewModel.actions.dispatch(OauthFailureRetryClick.INSTANCE);
                return Unit.INSTANCE;
            // 12 to 18 dispatch the passport package's objects in index order; 13 and 15 send
            // FontCache and ClickHandlerFactory as actions.
            case 12:
                viewModel.actions.dispatch(PassportAction12.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                viewModel.actions.dispatch(FontCache.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                viewModel.actions.dispatch(PassportAction14.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                viewModel.actions.dispatch(ClickHandlerFactory.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                viewModel.actions.dispatch(PassportAction16.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                viewModel.actions.dispatch(PassportAction17.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                viewModel.actions.dispatch(PassportAction18.INSTANCE);
                return Unit.INSTANCE;
            // 19 to 22 cover the password create back, password enter back, password enter restore
            // and password finish clicks.
            case 19:
                viewModel.actions.dispatch(PasswordCreateBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                viewModel.actions.dispatch(PasswordEnterBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                viewModel.actions.dispatch(PasswordEnterRestoreClick.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                viewModel.actions.dispatch(PasswordFinishClick.INSTANCE);
                return Unit.INSTANCE;
            // 23 to 26 send the phone confirm back and help clicks, then the phone enter back and
            // help clicks.
            case 23:
                viewModel.actions.dispatch(PhoneConfirmBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                viewModel.actions.dispatch(PhoneConfirmHelpClick.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                viewModel.actions.dispatch(PhoneEnterBackClick.INSTANCE);
                return Unit.INSTANCE;
            case 26:
                viewModel.actions.dispatch(PhoneEnterHelpClick.INSTANCE);
                return Unit.INSTANCE;
            case 27:
                viewModel.actions.dispatch(qrFailureAction);
                return Unit.INSTANCE;
            // 28 is the only branch that sends the QR close action.
            case 28:
                viewModel.actions.dispatch(QrFailureCloseClick.INSTANCE);
                return Unit.INSTANCE;
            default:
                viewModel.actions.dispatch(qrFailureAction);
                return Unit.INSTANCE;
        }
    }
}
