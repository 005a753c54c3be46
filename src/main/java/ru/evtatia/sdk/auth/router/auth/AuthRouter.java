/*
 * Turns the authentication process states returned by the API into destinations in the navigation
 * graph, and drives a NavHostController with them. It also handles going back, restarting and
 * cancelling the auth flow. showRegistration maps the registration family, and showOauth maps the
 * enrollment, login and password-recovery families. Each picks one AuthRoute per concrete step
 * type and passes it to navigator.navigate with a BackStackAction built from the screen that asked
 * for the step. The controller, product configuration and activity are set once in the constructor
 * and read by the methods. The product type matters only for a finished password recovery, and the
 * activity only for close.
 */
package ru.evtatia.sdk.auth.router.auth;

import android.app.Activity;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.Process;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcess;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessAcceptTerms;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessAcquireAuthorization;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessConfirmEmail;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessConfirmPhone;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessFailure;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetEmail;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetPassword;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSetPhone;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSuccess;
import ru.evtatia.sdk.auth.api.enrollment.model.EnrollmentProcessSuggestAccount;
import ru.evtatia.sdk.auth.api.login.model.LoginProcess;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessAcquireAuthorization;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessChooseAccount;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmEmail;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessConfirmPhone;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterIdentifier;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterPassword;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessFailure;
import ru.evtatia.sdk.auth.api.login.model.LoginProcessSuccess;
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport;
import ru.evtatia.sdk.auth.api.model.ErrorInvalidOauthSecret;
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcess;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessChooseAccount;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessEnterPhone;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessFailure;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessSetPassword;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessSuccess;
import ru.evtatia.sdk.auth.api.registrationV2.domain.PrefilledPhone;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationAuthorizationStep;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationEmailStep;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationFailure;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationPasswordStep;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationPhoneStep;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationSuccess;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmFactory;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.account.BackStackAction;
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt;

import unnamed.Errors;
import unnamed.LogHolder;

/**
 * Holds no mutable state of its own, so each routing decision depends only on the process passed
 * in, the fixed product type and the controller's current back stack.
 */
public final class AuthRouter implements AuthNavigator, DefaultNavigationActions {
    /**
     * Every route change, back-stack query and pop goes through this controller.
     */
    public final NavHostController navigator;
    /**
     * Read only in showOauth, to choose the screen after a successful password recovery.
     */
    public final ProductTypeRoute productConfig;
    /**
     * May be null; close then does nothing, so cancelling without an activity leaves the current
     * screen in place.
     */
    public final Activity activity;

    /**
     * Stores the references without checks; every method except close dereferences navigator, so
     * it must not be null.
     */
    public AuthRouter(NavHostController navigator, ProductTypeRoute productConfig, Activity activity) {
        this.navigator = navigator;
        this.productConfig = productConfig;
        this.activity = activity;
    }

    /**
     * Either pops one entry or ends the activity; it never navigates forward.
     */
    @Override
    public void back() {
        // Back handling looks at the entry behind the current one (graph entries skipped), so that
        // going back onto the loading screen closes the activity instead.
        NavBackStackEntry previous = navigator.getPreviousBackStackEntry();
        // The previous entry is null when the current screen is the only one, and the code then
        // falls through to a normal pop. For example, with a stack of AuthLoading then LoginEnter,
        // back on LoginEnter finds AuthLoading here and calls close, so the activity ends with
        // RESULT_CANCELED.
        if (previous != null && NavDestination.Companion.hasRoute(previous.getDestination(),
                Reflection.getOrCreateKotlinClass(AuthRoute.AuthLoading.class))) {
            close();
            return;
        }
        // In every other case the current entry is removed and the screen below it is shown.
        navigator.popBackStack();
    }

    // The nav hosts' navigation commands (DefaultNavigationActions) are this router's own under other names.
    @Override
    public void reset() { finish(); }

    /**
     * Cancelling ends the whole activity, not just the current step.
     */
    @Override
    public void cancelProcess() { close(); }

    /**
     * Which navigate overload runs is decided at compile time by the declared type of the
     * argument. An argument typed as RegistrationProcess reaches showRegistration, and one typed
     * as Process reaches showOauth.
     */
    @Override
    public void navigate(Process process, AuthRoute currentRoute) { showOauth(process, currentRoute); }

    @Override
    public void navigate(RegistrationProcess process, AuthRoute currentRoute) { showRegistration(process, currentRoute); }

    @Override
    public void finish() {
        // Restarting does not pop back to an earlier screen. It pushes a fresh AuthLoading route,
        // with navigation options supplied by a PhoneConfirmFactory instance.
        navigator.navigate(new AuthRoute.AuthLoading(false, false, 3, null), new PhoneConfirmFactory(14));
    }

    @Override
    public void close() {
        // Both cancelProcess and a back press onto the loading screen end here.
        Activity activity2 = activity;
        if (activity2 != null) {
            // The result is set before finish, so the caller receives a cancellation rather than
            // the default result.
            activity2.setResult(Activity.RESULT_CANCELED);
            activity2.finish();
        }
    }

    @Override
    public void showRegistration(RegistrationProcess process, AuthRoute routeScreen) {
        // Each branch below assigns the route exactly once, and the single navigate call at the
        // end uses it.
        Object route;
        if (process instanceof RegistrationEmailStep) {
            RegistrationEmailStep registrationProcess = (RegistrationEmailStep) process;
            Collection selectAccounts = registrationProcess.accounts;
            // A null or empty account list leads to plain email entry. A non-empty one, for
            // example two accounts, leads to SelectAccount, which carries the entered email and
            // the account list.
            if (selectAccounts == null || selectAccounts.isEmpty()) {
                route = new AuthRoute.EmailEnter(registrationProcess.processId, ProcessType.REGISTRATION, null, registrationProcess.email, registrationProcess.addToBackStack, 4, null);
            } else {
                route = new AuthRoute.SelectAccount(registrationProcess.processId, ProcessType.REGISTRATION, registrationProcess.accounts, null, registrationProcess.email, registrationProcess.addToBackStack, 8, null);
            }
        } else if (process instanceof RegistrationPasswordStep) {
            // Passes true where the enrollment branch passes isEmailSet() and the recovery branch
            // passes false. It also takes no addToBackStack value from the registration step.
            route = new AuthRoute.PasswordCreate(((RegistrationPasswordStep)process).processId, ProcessType.REGISTRATION, null, true, false, 20, null);
        } else if (process instanceof RegistrationPhoneStep) {
            RegistrationPhoneStep phoneProcess = (RegistrationPhoneStep) process;
            String accountId = phoneProcess.processId;
            List countryCallingCodes = phoneProcess.countryCallingCodes;
            PrefilledPhone phoneCountry = phoneProcess.prefilledPhone;
            // When prefilledPhone is null, both the number and the calling code become null.
            // Otherwise they are taken from it, so the phone screen opens pre-filled.
            route = new AuthRoute.PhoneEnter(accountId, ProcessType.REGISTRATION, countryCallingCodes, null, phoneCountry != null ? phoneCountry.number : null, phoneCountry != null ? phoneCountry.countryCallingCode : null, phoneProcess.addToBackStack, 8, null);
        } else if (process instanceof RegistrationSuccess) {
            RegistrationSuccess successProcess = (RegistrationSuccess) process;
            String accessToken = successProcess.accessToken;
            // The access token and the result of binding a social account are forwarded unchanged
            // to the success screen.
            route = new AuthRoute.AuthFinishingSuccess(successProcess.processId, ProcessType.REGISTRATION, accessToken, successProcess.bindSocialAccountResult, null, false, 48, null);
        } else if (process instanceof RegistrationAuthorizationStep) {
            // An authorization step reuses the success screen, but with no token and no bind
            // result.
            route = new AuthRoute.AuthFinishingSuccess(((RegistrationAuthorizationStep)process).processId, ProcessType.REGISTRATION, null, null, null, false, 60, null);
        } else if (process instanceof RegistrationFailure) {
            ProcessError error = ((RegistrationFailure)process).error;
            // Only the error is forwarded; the step's process id is not passed to the failure
            // screen.
            route = new AuthRoute.AuthFinishingFailure(error, false, 2, null);
        }
        else
        {
            // An unrecognised registration step is logged, and the route is left null.
            LogHolder.Log2.report(process, "unsupported process: ");
            route = null;
        }
        // Every branch ends in this one navigate call. The BackStackAction is built from the
        // screen that requested the step, with a different second argument from the one showOauth
        // uses.
        navigator.navigate(route, new BackStackAction(routeScreen, 2));
    }

    @Override
    public void showOauth(Process authProcess, AuthRoute routeScreen) {
        Object route;
        // Dispatch happens in two levels: first by process family (enrollment, login, recovery),
        // then by the concrete step within that family.
        if (authProcess instanceof EnrollmentProcess) {
            EnrollmentProcess process = (EnrollmentProcess) authProcess;
            if (process instanceof EnrollmentProcessSetPhone) {
                // Expiry times from the process are wrapped in WrappedOffsetDateTime before they
                // enter a route. Here the prefilled phone is passed whole, and the calling-code
                // slot stays null, unlike the registration phone screen.
                route = new AuthRoute.PhoneEnter(((EnrollmentProcessSetPhone)process).getId(), AuthScreensKt.toProcessType(process), ((EnrollmentProcessSetPhone)process).getCountryCallingCodes(), new WrappedOffsetDateTime(((EnrollmentProcessSetPhone)process).getExpireAt()), ((EnrollmentProcessSetPhone)process).getPrefilledPhone(), null, ((EnrollmentProcessSetPhone)process).getAddToBackStack(), 32, null);
            } else if (process instanceof EnrollmentProcessConfirmPhone) {
                // The confirmation screens receive the expiry time, the earliest time a code may
                // be resent, and the expected secret length. This holds for every family.
                route = new AuthRoute.PhoneConfirm(((EnrollmentProcessConfirmPhone)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((EnrollmentProcessConfirmPhone)process).getExpireAt()), ((EnrollmentProcessConfirmPhone)process).getPhone(), new WrappedOffsetDateTime(((EnrollmentProcessConfirmPhone)process).getNextResendFrom()), ((EnrollmentProcessConfirmPhone)process).getSecretLength(), ((EnrollmentProcessConfirmPhone)process).getAddToBackStack());
            } else if (process instanceof EnrollmentProcessConfirmEmail) {
                // The flag after the secret length is passed as false for email confirmation in
                // all three families.
                route = new AuthRoute.EmailConfirm(((EnrollmentProcessConfirmEmail)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((EnrollmentProcessConfirmEmail)process).getExpireAt()), ((EnrollmentProcessConfirmEmail)process).getEmail(), new WrappedOffsetDateTime(((EnrollmentProcessConfirmEmail)process).getNextResendFrom()), ((EnrollmentProcessConfirmEmail)process).getSecretLength(), false, ((EnrollmentProcessConfirmEmail)process).getAddToBackStack(), 64, null);
            } else if (process instanceof EnrollmentProcessSuggestAccount) {
                route = new AuthRoute.SelectAccount(((EnrollmentProcessSuggestAccount)process).getId(), AuthScreensKt.toProcessType(process), ((EnrollmentProcessSuggestAccount)process).getAccounts(), new WrappedOffsetDateTime(((EnrollmentProcessSuggestAccount)process).getExpireAt()), null, ((EnrollmentProcessSuggestAccount)process).getAddToBackStack(), 16, null);
            } else if (process instanceof EnrollmentProcessSetPassword) {
                route = new AuthRoute.PasswordCreate(((EnrollmentProcessSetPassword)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((EnrollmentProcessSetPassword)process).getExpireAt()), ((EnrollmentProcessSetPassword)process).isEmailSet(), ((EnrollmentProcessSetPassword)process).getAddToBackStack());
            } else if (process instanceof EnrollmentProcessSetEmail) {
                route = new AuthRoute.EmailEnter(((EnrollmentProcessSetEmail)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((EnrollmentProcessSetEmail)process).getExpireAt()), ((EnrollmentProcessSetEmail)process).getPrefilledEmail(), ((EnrollmentProcessSetEmail)process).getAddToBackStack());
            } else if (process instanceof EnrollmentProcessAcquireAuthorization) {
                // Like the registration authorization step, this opens the success screen with no
                // token.
                route = new AuthRoute.AuthFinishingSuccess(((EnrollmentProcessAcquireAuthorization)process).getId(), AuthScreensKt.toProcessType(process), null, null, null, ((EnrollmentProcessAcquireAuthorization)process).getAddToBackStack(), 28, null);
            } else if (process instanceof EnrollmentProcessSuccess) {
                String accessToken = ((EnrollmentProcessSuccess)process).getAccessToken();
                route = new AuthRoute.AuthFinishingSuccess(((EnrollmentProcessSuccess)process).getId(), AuthScreensKt.toProcessType(process), accessToken, ((EnrollmentProcessSuccess)process).getBindSocialAccountResult(), null, ((EnrollmentProcessSuccess)process).getAddToBackStack(), 16, null);
            } else if (process instanceof EnrollmentProcessFailure) {
                route = new AuthRoute.AuthFinishingFailure(((EnrollmentProcessFailure) process).getError(), ((EnrollmentProcessFailure) process).getAddToBackStack());
            } else if (process instanceof EnrollmentProcessAcceptTerms) {
                route = new AuthRoute.AcceptTerms(((EnrollmentProcessAcceptTerms)process).getId(), AuthScreensKt.toProcessType(process), ((EnrollmentProcessAcceptTerms)process).getAddToBackStack());
            } else {
                // An unrecognised enrollment step does not crash. It shows the failure screen with
                // ErrorContactTechnicalSupport and keeps the step's addToBackStack value.
                route = new AuthRoute.AuthFinishingFailure(ErrorContactTechnicalSupport.INSTANCE, process.getAddToBackStack());
            }
        } else if (authProcess instanceof LoginProcess) {
            LoginProcess process = (LoginProcess) authProcess;
            if (process instanceof LoginProcessEnterIdentifier) {
                // Passes false where the password-recovery success branch passes true into
                // LoginEnter.
                route = new AuthRoute.LoginEnter(((LoginProcessEnterIdentifier)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((LoginProcessEnterIdentifier)process).getExpireAt()), false, ((LoginProcessEnterIdentifier)process).getAddToBackStack(), 8, null);
            } else if (process instanceof LoginProcessConfirmPhone) {
                route = new AuthRoute.PhoneConfirm(((LoginProcessConfirmPhone)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((LoginProcessConfirmPhone)process).getExpireAt()), ((LoginProcessConfirmPhone)process).getPhone(), new WrappedOffsetDateTime(((LoginProcessConfirmPhone)process).getNextResendFrom()), ((LoginProcessConfirmPhone)process).getSecretLength(), ((LoginProcessConfirmPhone)process).getAddToBackStack());
            } else if (process instanceof LoginProcessConfirmEmail) {
                route = new AuthRoute.EmailConfirm(((LoginProcessConfirmEmail)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((LoginProcessConfirmEmail)process).getExpireAt()), ((LoginProcessConfirmEmail)process).getEmail(), new WrappedOffsetDateTime(((LoginProcessConfirmEmail)process).getNextResendFrom()), ((LoginProcessConfirmEmail)process).getSecretLength(), false, ((LoginProcessConfirmEmail)process).getAddToBackStack(), 64, null);
            } else if (process instanceof LoginProcessEnterPassword) {
                route = new AuthRoute.PasswordEnter(((LoginProcessEnterPassword)process).getId(), AuthScreensKt.toProcessType(process), new WrappedOffsetDateTime(((LoginProcessEnterPassword)process).getExpireAt()), ((LoginProcessEnterPassword)process).getAccount(), ((LoginProcessEnterPassword)process).getAddToBackStack());
            } else if (process instanceof LoginProcessChooseAccount) {
                route = new AuthRoute.SelectAccount(((LoginProcessChooseAccount)process).getId(), AuthScreensKt.toProcessType(process), ((LoginProcessChooseAccount)process).getAccounts(), new WrappedOffsetDateTime(((LoginProcessChooseAccount)process).getExpireAt()), null, ((LoginProcessChooseAccount)process).getAddToBackStack(), 16, null);
            } else if (process instanceof LoginProcessAcquireAuthorization) {
                // Unlike the enrollment equivalent, the login authorization step forwards its
                // applicationInfo to the success screen.
                route = new AuthRoute.AuthFinishingSuccess(((LoginProcessAcquireAuthorization)process).getId(), AuthScreensKt.toProcessType(process), null, null, ((LoginProcessAcquireAuthorization)process).getApplicationInfo(), ((LoginProcessAcquireAuthorization)process).getAddToBackStack(), 12, null);
            } else if (process instanceof LoginProcessSuccess) {
                route = new AuthRoute.AuthFinishingSuccess(((LoginProcessSuccess)process).getId(), AuthScreensKt.toProcessType(process), ((LoginProcessSuccess)process).getAccessToken(), ((LoginProcessSuccess)process).getBindSocialAccountResult(), null, ((LoginProcessSuccess)process).getAddToBackStack(), 16, null);
            } else if (process instanceof LoginProcessFailure) {
                ProcessError error = ((LoginProcessFailure)process).getError();
                // A login failure is split by error type. ErrorOauthAccountNotConnected opens
                // OauthNotFound with the process id. ErrorInvalidOauthSecret opens the
                // OauthFailure singleton, which drops the id and addToBackStack. Any other error
                // opens the generic failure screen.
                if (error instanceof ErrorOauthAccountNotConnected) {
                    route = new AuthRoute.OauthNotFound(((LoginProcessFailure)process).getId(), ((LoginProcessFailure)process).getError(), ((LoginProcessFailure)process).getAddToBackStack());
                } else if (error instanceof ErrorInvalidOauthSecret) {
                    route = AuthRoute.OauthFailure.INSTANCE;
                } else {
                    route = new AuthRoute.AuthFinishingFailure(((LoginProcessFailure)process).getError(), ((LoginProcessFailure)process).getAddToBackStack());
                }
            } else {
                // This is the same fallback as for enrollment: a technical-support failure that
                // keeps addToBackStack.
                route = new AuthRoute.AuthFinishingFailure(ErrorContactTechnicalSupport.INSTANCE, process.getAddToBackStack());
            }
        } else if (authProcess instanceof PasswordRecoveryProcess) {
            PasswordRecoveryProcess process = (PasswordRecoveryProcess) authProcess;
            // The product type is read once here and used only by the success branch further down.
            Config.ProductType productType = productConfig.productType;
            if (process instanceof PasswordRecoveryProcessEnterPhone) {
                PasswordRecoveryProcessEnterPhone phone = (PasswordRecoveryProcessEnterPhone)process;
                // Unlike the registration and enrollment phone screens, the calling-code list here
                // is empty and does not come from the process.
                List noCallingCodes = CollectionsKt.emptyList();
                ProcessType type2 = AuthScreensKt.toProcessType(phone);
                // Besides the empty code list, the recovery phone screen gets no prefilled number
                // or calling code.
                route = new AuthRoute.PhoneEnter(phone.getId(), type2, noCallingCodes, new WrappedOffsetDateTime(((PasswordRecoveryProcessEnterPhone)process).getExpireAt()), null, null, phone.getAddToBackStack(), 48, null);
            } else if (process instanceof PasswordRecoveryProcessChooseAccount) {
                PasswordRecoveryProcessChooseAccount account = (PasswordRecoveryProcessChooseAccount)process;
                ProcessType type3 = AuthScreensKt.toProcessType(account);
                route = new AuthRoute.SelectAccount(account.getId(), type3, account.getAccounts(), new WrappedOffsetDateTime(((PasswordRecoveryProcessChooseAccount)process).getExpireAt()), null, account.getAddToBackStack(), 16, null);
            } else if (process instanceof PasswordRecoveryProcessConfirmPhone) {
                PasswordRecoveryProcessConfirmPhone phone = (PasswordRecoveryProcessConfirmPhone)process;
                ProcessType type4 = AuthScreensKt.toProcessType(phone);
                route = new AuthRoute.PhoneConfirm(phone.getId(), type4, new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmPhone)process).getExpireAt()), phone.getPhone(), new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmPhone)process).getNextResendFrom()), phone.getSecretLength(), phone.getAddToBackStack());
            } else if (process instanceof PasswordRecoveryProcessConfirmEmail) {
                PasswordRecoveryProcessConfirmEmail email = (PasswordRecoveryProcessConfirmEmail)process;
                ProcessType type5 = AuthScreensKt.toProcessType(email);
                route = new AuthRoute.EmailConfirm(email.getId(), type5, new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmEmail)process).getExpireAt()), email.getEmail(), new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmEmail)process).getNextResendFrom()), email.getSecretLength(), false, email.getAddToBackStack(), 64, null);
            } else if (process instanceof PasswordRecoveryProcessSetPassword) {
                PasswordRecoveryProcessSetPassword password = (PasswordRecoveryProcessSetPassword)process;
                ProcessType type6 = AuthScreensKt.toProcessType(password);
                // Passes false where the enrollment branch passes isEmailSet().
                route = new AuthRoute.PasswordCreate(password.getId(), type6, new WrappedOffsetDateTime(((PasswordRecoveryProcessSetPassword)process).getExpireAt()), false, password.getAddToBackStack());
            } else if (process instanceof PasswordRecoveryProcessFailure) {
                route = new AuthRoute.AuthFinishingFailure(((PasswordRecoveryProcessFailure)process).getError(), ((PasswordRecoveryProcessFailure)process).getAddToBackStack());
            } else if (process instanceof PasswordRecoveryProcessSuccess) {
                PasswordRecoveryProcessSuccess success = (PasswordRecoveryProcessSuccess)process;
                Config.ProductType productType2 = productType;
                // Only the WEBBANKIR product type ends recovery on PasswordFinish. Any other
                // value, including null, sends the user to LoginEnter with the success step's id
                // and expiry and with the flag set to true.
                if (productType2 == Config.ProductType.WEBBANKIR) {
                    route = new AuthRoute.PasswordFinish(AuthScreensKt.toProcessType(success), success.getAddToBackStack());
                } else {
                    route = new AuthRoute.LoginEnter(success.getId(), AuthScreensKt.toProcessType(success), new WrappedOffsetDateTime(((PasswordRecoveryProcessSuccess)process).getExpireAt()), true, success.getAddToBackStack());
                }
            }
            else
            {
                // Unlike the enrollment and login fallbacks, an unmatched recovery step calls
                // Errors.throwNoWhenBranch instead of building a failure route. The route stays
                // null if that call returns.
                Errors.throwNoWhenBranch();
                route = null;
            }
        } else {
            // A process outside the three known families is logged with its value, and no route is
            // built.
            LogHolder.Log2.report(authProcess, "unknown process: ");
            route = null;
        }
        // The single navigate call for all three families. The BackStackAction wraps the
        // requesting screen, with a different second argument from the one showRegistration uses.
        this.navigator.navigate(route, new BackStackAction(routeScreen, 1));
    }
}
