/*
 * Maps a domain state from the email, phone call or SMS flow to a UI state object, with kind
 * choosing the flow: 0 email, 1 phone call, any other value SMS. Init maps to a shared singleton.
 * For InitialError, an UnknownErrorException failure maps to a velocity-check screen whose button
 * runs retryAction, and any other failure maps to an error screen built from ErrorFormatter with a
 * null title and a view-model callback. Content, Confirm and Error map to one screen type per flow
 * that carries the code and session fields, and only Error adds a formatted message. An unmatched
 * variant yields null.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.qrAuth.info.presentation.ViewModelCallback;
import ru.evtatia.sdk.auth.ui.compose.FunctionCallback;
import ru.evtatia.sdk.two_fa.R;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.exception.Failure;
import ru.evtatia.sdk.two_fa.exception.UnknownErrorException;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.two_fa.utils.ErrorFormatter;

import unnamed.CountryCodeViewModel;
import unnamed.Failures;

/**
 * Holds no mutable state, so one instance can map any number of states from its own flow, but a
 * state from another flow fails its cast.
 */
public final class StateToUiMapper implements Function1 {
    /**
     * Selects the branch in invoke: 0 email, 1 phone call, and every other int SMS.
     */
    public final int kind;
    public final CountryCodeViewModel viewModel;
    public final Context context;
    public final ErrorFormatter errorFormatter;
    /**
     * Reached only through the velocity-check callback built in the InitialError path.
     */
    public final Function0 retryAction;

    /**
     * Lists its arguments in a different order from the four-argument constructor: retryAction
     * comes before the view model here.
     */
    public StateToUiMapper(final ErrorFormatter errorFormatter, final Context context, final Function0 retryAction, final CountryCodeViewModel countryCodeViewModel, int i) {
        this.kind = i;
        this.errorFormatter = errorFormatter;
        this.context = context;
        this.retryAction = retryAction;
        this.viewModel = countryCodeViewModel;
    }

    /**
     * Always maps email states, because it fixes kind at 0.
     */
    public StateToUiMapper(final ErrorFormatter errorFormatter, final Context context, final CountryCodeViewModel countryCodeViewModel, final Function0 retryAction) {
        this.kind = 0;
        this.errorFormatter = errorFormatter;
        this.context = context;
        this.viewModel = countryCodeViewModel;
        this.retryAction = retryAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CountryCodeViewModel countryCodeViewModel = this.viewModel;
        Function0 retryAction = this.retryAction;
        Context context = this.context;
        ErrorFormatter errorFormatter = this.errorFormatter;
        switch (this.kind) {
            case 0:
                EmailConfirm.State state = (EmailConfirm.State) obj;
                // Both callbacks are built on each call, but only the InitialError branch hands
                // one out.
                final ViewModelCallback technicalErrorAction = new ViewModelCallback(countryCodeViewModel, 14);
                final FunctionCallback velocityCheckAction = new FunctionCallback(8, retryAction);
                if (state instanceof EmailConfirm.State.Init) {
                    return EmailConfirmInitState.INSTANCE;
                } else if (state instanceof EmailConfirm.State.InitialError) {
                    EmailConfirm.State.InitialError initialError = (EmailConfirm.State.InitialError) state;
                    // The UnknownErrorException check comes before formatting, so those failures
                    // never reach ErrorFormatter and instead show the fixed velocity-check
                    // strings.
                    if (initialError.getFailure() instanceof UnknownErrorException) {
                        // The title goes in unchecked, but the description and action text pass
                        // through requireNonNull, which throws NullPointerException if either
                        // resource lookup returns null.
                        return new EmailConfirmErrorState(context.getString(R.string.two_fa_error_velocity_check_title), Objects.requireNonNull(context.getString(R.string.two_fa_error_velocity_check_descritpion)), Objects.requireNonNull(context.getString(R.string.two_fa_error_velocity_check_action)), velocityCheckAction);
                    }
                    // The formatter gets null for the attempts count because InitialError has no
                    // session, and the title is null.
                    return new EmailConfirmErrorState(null, errorFormatter.format(initialError.getFailure(), null), Objects.requireNonNull(context.getString(R.string.two_fa_technical_error_action)), technicalErrorAction);
                } else if (state instanceof EmailConfirm.State.Content) {
                    EmailConfirm.State.Content content = (EmailConfirm.State.Content) state;
                    // Content keeps the state's own confirm-action flag and has no message.
                    return new EmailConfirmResendState(content.getConfirmCode(), content.getSession().getEmail(), content.getSession().getNextAvailableFrom(), content.getEnabledConfirmAction(), content.isEnabledProgressIndicator(), null);
                } else if (state instanceof EmailConfirm.State.Error) {
                    EmailConfirm.State.Error error = (EmailConfirm.State.Error) state;
                    // Error forces the confirm action to false and formats the failure with the
                    // session's attemptsLeft. For example, with 2 attempts left, the formatter
                    // receives the failure and 2.
                    return new EmailConfirmResendState(error.getConfirmCode(), error.getSession().getEmail(), error.getSession().getNextAvailableFrom(), false, error.isEnabledProgressIndicator(), errorFormatter.format(error.getFailure(), error.getSession().getAttemptsLeft()));
                } else if (state instanceof EmailConfirm.State.Confirm) {
                    EmailConfirm.State.Confirm confirm = (EmailConfirm.State.Confirm) state;
                    // Confirm forces the confirm action to true and has no message.
                    return new EmailConfirmResendState(confirm.getConfirmCode(), confirm.getSession().getEmail(), confirm.getSession().getNextAvailableFrom(), true, confirm.isEnabledProgressIndicator(), null);
                } else {
                    // An unmatched email state calls Failures.noWhenBranchMatched() and returns null.
                    Failures.noWhenBranchMatched();
                    return null;
                }
            case 1:
                // Phone call screens carry code length, attempts left, resend time and
                // nextSessionType instead of an email address, and they have no confirm-action
                // flag.
                PhoneCall.State state2 = (PhoneCall.State) obj;
                final FunctionCallback velocityCheckAction2 = new FunctionCallback(19, retryAction);
                final ViewModelCallback technicalErrorAction2 = new ViewModelCallback(countryCodeViewModel, 17);
                if (state2 instanceof PhoneCall.State.Init) {
                    return ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallInitState.INSTANCE;
                } else if (state2 instanceof PhoneCall.State.InitialError) {
                    Failure failure = ((PhoneCall.State.InitialError) state2).getFailure();
                    if (failure instanceof UnknownErrorException) {
                        return new ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallErrorState(context.getString(R.string.two_fa_error_velocity_check_title), Objects.requireNonNull(context.getString(R.string.two_fa_error_velocity_check_descritpion)), Objects.requireNonNull(context.getString(R.string.two_fa_error_velocity_check_action)), velocityCheckAction2);
                    }
                    return new ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallErrorState(null, errorFormatter.format(failure, null), Objects.requireNonNull(context.getString(R.string.two_fa_technical_error_action)), technicalErrorAction2);
                } else if (state2 instanceof PhoneCall.State.Confirm) {
                    PhoneCall.State.Confirm confirm2 = (PhoneCall.State.Confirm) state2;
                    return new ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallState(confirm2.getConfirmCode(), confirm2.getSession().getCodeLength(), confirm2.getSession().getAttemptsLeft(), confirm2.isEnabledProgressIndicator(), confirm2.getSession().getNextAvailableFrom(), confirm2.getNextSessionType(), null);
                } else if (state2 instanceof PhoneCall.State.Content) {
                    PhoneCall.State.Content content2 = (PhoneCall.State.Content) state2;
                    return new ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallState(content2.getConfirmCode(), content2.getSession().getCodeLength(), content2.getSession().getAttemptsLeft(), content2.isEnabledProgressIndicator(), content2.getSession().getNextAvailableFrom(), content2.getNextSessionType(), null);
                } else if (state2 instanceof PhoneCall.State.Error) {
                    PhoneCall.State.Error error2 = (PhoneCall.State.Error) state2;
                    // Only Error passes a message, and the session's attemptsLeft feeds both the
                    // screen field and the formatter.
                    return new ru.evtatia.sdk.two_fa.phoneCall.presentation.PhoneCallState(error2.getConfirmCode(), error2.getSession().getCodeLength(), error2.getSession().getAttemptsLeft(), error2.isEnabledProgressIndicator(), error2.getSession().getNextAvailableFrom(), error2.getNextSessionType(), errorFormatter.format(error2.getFailure(), error2.getSession().getAttemptsLeft()));
                } else {
                    // An unmatched phone call state calls Failures.noWhenBranchMatched() and returns null.
                    Failures.noWhenBranchMatched();
                    return null;
                }
            default:
                // Any kind other than 0 or 1 maps SMS states, and its screens add the session's
                // phone number to the phone call field set.
                SmsConfirm.State state3 = (SmsConfirm.State) obj;
                final FunctionCallback velocityCheckAction3 = new FunctionCallback(21, retryAction);
                final ViewModelCallback technicalErrorAction3 = new ViewModelCallback(countryCodeViewModel, 20);
                if (state3 instanceof SmsConfirm.State.Init) {
                    return ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmInitState.INSTANCE;
                } else if (state3 instanceof SmsConfirm.State.InitialError) {
                    SmsConfirm.State.InitialError initialError3 = (SmsConfirm.State.InitialError) state3;
                    if (initialError3.getFailure() instanceof UnknownErrorException) {
                        // This branch uses the same velocity-check and technical-error split as
                        // the email and phone call branches, with its own pair of callbacks.
                        return new ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmErrorState(context.getString(R.string.two_fa_error_velocity_check_title), Objects.requireNonNull(context.getString(R.string.two_fa_error_velocity_check_descritpion)), Objects.requireNonNull(context.getString(R.string.two_fa_error_velocity_check_action)), velocityCheckAction3);
                    }
                    return new ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmErrorState(null, errorFormatter.format(initialError3.getFailure(), null), Objects.requireNonNull(context.getString(R.string.two_fa_technical_error_action)), technicalErrorAction3);
                } else if (state3 instanceof SmsConfirm.State.Confirm) {
                    SmsConfirm.State.Confirm confirm3 = (SmsConfirm.State.Confirm) state3;
                    return new ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmResendState(confirm3.getConfirmCode(), confirm3.getSession().getPhone(), confirm3.getSession().getCodeLength(), confirm3.getSession().getAttemptsLeft(), confirm3.isEnabledProgressIndicator(), confirm3.getSession().getNextAvailableFrom(), null);
                } else if (state3 instanceof SmsConfirm.State.Content) {
                    SmsConfirm.State.Content content3 = (SmsConfirm.State.Content) state3;
                    return new ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmResendState(content3.getConfirmCode(), content3.getSession().getPhone(), content3.getSession().getCodeLength(), content3.getSession().getAttemptsLeft(), content3.isEnabledProgressIndicator(), content3.getSession().getNextAvailableFrom(), null);
                } else if (state3 instanceof SmsConfirm.State.Error) {
                    SmsConfirm.State.Error error3 = (SmsConfirm.State.Error) state3;
                    // Error gets a formatted message that uses attemptsLeft, while Confirm and
                    // Content above pass null.
                    return new ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui.SmsConfirmResendState(error3.getConfirmCode(), error3.getSession().getPhone(), error3.getSession().getCodeLength(), error3.getSession().getAttemptsLeft(), error3.isEnabledProgressIndicator(), error3.getSession().getNextAvailableFrom(), errorFormatter.format(error3.getFailure(), error3.getSession().getAttemptsLeft()));
                } else {
                    // An unmatched SMS state calls Failures.noWhenBranchMatched() and returns null.
                    Failures.noWhenBranchMatched();
                    return null;
                }
        }
    }
}
