/*
 * Turns steps of the account flows (changing email, phone or password, and password recovery) into
 * navigation on a NavHostController, and closes the hosting Activity when the user leaves.
 * showOauth checks which of four process families a step belongs to, builds the matching AuthRoute
 * from the step's data, and navigates there with a BackStackAction that may pop the screen the
 * caller names. back, finish and close act on the same controller and activity, and back on the
 * profile screen hands off to close. Registration steps are refused by throwing.
 */
package ru.evtatia.sdk.auth.router.account;

import android.app.Activity;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.api.Process;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailConfirmEmail;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailConfirmPhone;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailEnterPassword;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailFailure;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailProcess;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailSetEmail;
import ru.evtatia.sdk.auth.api.account.model.ChangeEmailSuccess;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordConfirmEmail;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordConfirmPhone;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordEnterPassword;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordFailure;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordProcess;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordSetPassword;
import ru.evtatia.sdk.auth.api.account.model.ChangePasswordSuccess;
import ru.evtatia.sdk.auth.api.account.model.ChangePhoneConfirmPhone;
import ru.evtatia.sdk.auth.api.account.model.ChangePhoneFailure;
import ru.evtatia.sdk.auth.api.account.model.ChangePhoneProcess;
import ru.evtatia.sdk.auth.api.account.model.ChangePhoneSetPhone;
import ru.evtatia.sdk.auth.api.account.model.ChangePhoneSuccess;
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcess;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessChooseAccount;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessConfirmEmail;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessConfirmPhone;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessEnterPhone;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessFailure;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessSetPassword;
import ru.evtatia.sdk.auth.api.passwordRecovery.model.PasswordRecoveryProcessSuccess;
import ru.evtatia.sdk.auth.api.registrationV2.domain.RegistrationProcess;
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmFactory;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.AuthNavigator;
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt;

import unnamed.Errors;
import unnamed.LogHolder;

/**
 * Implements AuthNavigator for the account flows. The three fields are set once in the constructor
 * and are public final, so callers can read them but not replace them.
 */
public final class AccountAuthRouter implements AuthNavigator {
    public final NavHostController navigator;
    public final AccountRouterBase routerBase;
    /**
     * May be null. close checks for that and then does nothing, so back on the profile screen also
     * has no visible effect in that case.
     */
    public final Activity activity;

    /**
     * Stores the controller, router base and activity as given, with no null checks.
     */
    public AccountAuthRouter(NavHostController navigatorHost, AccountRouterBase accountRouterBase, Activity activity) {
        this.navigator = navigatorHost;
        this.routerBase = accountRouterBase;
        this.activity = activity;
    }

    /**
     * When there is no current destination, the profile check is skipped and the call falls
     * through to popBackStack.
     */
    @Override
    public final void back() {
        // On the profile screen (any PassportProfile, whatever its arguments), going back closes
        // the activity instead of popping.
        NavDestination destination = navigator.getCurrentDestination();
        // The match is by route class, passed as a Kotlin class object, so no route instance is
        // needed to test against.
        if (destination != null && NavDestination.Companion.hasRoute(destination,
                Reflection.getOrCreateKotlinClass(AuthRoute.PassportProfile.class))) {
            close();
            return;
        }
        // Any other screen is popped off the controller's back stack. The flag returned by
        // popBackStack is not examined here.
        navigator.popBackStack();
    }

    /**
     * Picks the next route from the process step and navigates to it. routeScreen plays no part in
     * building the route; it only shapes the back stack, through the BackStackAction on the last
     * line. A step from a known family but of an unexpected subtype ends in
     * Errors.throwNoWhenBranch.
     */
    @Override
    public final void showOauth(Process process, AuthRoute routeScreen) {
        Object nextRoute = null;
        // Four families are checked in turn: change email, change phone, change password and
        // password recovery. Within a family, the subtype decides the screen, and the step's
        // fields are copied into the route, with timestamps such as expireAt wrapped in
        // WrappedOffsetDateTime.
        if (process instanceof ChangeEmailProcess) {
            ChangeEmailProcess event = (ChangeEmailProcess) process;

            if (event instanceof ChangeEmailConfirmEmail) {
                // Email confirmation carries the target address, code length and next resend time.
                // The step's isCurrentUserAccountEmail flag is passed through here, while the
                // password and recovery branches pass false in the same position.
                nextRoute = new AuthRoute.EmailConfirm(
                        ((ChangeEmailConfirmEmail) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangeEmailConfirmEmail) event).getExpireAt()),
                        ((ChangeEmailConfirmEmail) event).getEmail(),
                        new WrappedOffsetDateTime(((ChangeEmailConfirmEmail) event).getNextResendFrom()),
                        ((ChangeEmailConfirmEmail) event).getSecretLength(),
                        ((ChangeEmailConfirmEmail) event).isCurrentUserAccountEmail(),
                        ((ChangeEmailConfirmEmail) event).getAddToBackStack()
                );

            } else if (event instanceof ChangeEmailConfirmPhone) {
                nextRoute = new AuthRoute.PhoneConfirm(
                        ((ChangeEmailConfirmPhone) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangeEmailConfirmPhone) event).getExpireAt()),
                        ((ChangeEmailConfirmPhone) event).getPhone(),
                        new WrappedOffsetDateTime(((ChangeEmailConfirmPhone) event).getNextResendFrom()),
                        ((ChangeEmailConfirmPhone) event).getSecretLength(),
                        ((ChangeEmailConfirmPhone) event).getAddToBackStack()
                );

            } else if (event instanceof ChangeEmailEnterPassword) {
                // Password entry during an email change gets null in its fourth argument. The
                // ChangePasswordEnterPassword branch further down builds this route the same way.
                nextRoute = new AuthRoute.PasswordEnter(
                        ((ChangeEmailEnterPassword) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangeEmailEnterPassword) event).getExpireAt()),
                        null,
                        ((ChangeEmailEnterPassword) event).getAddToBackStack()
                );
            } else if (event instanceof ChangeEmailSetEmail) {
                nextRoute = new AuthRoute.EmailEnter(
                        ((ChangeEmailSetEmail) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangeEmailSetEmail) event).getExpireAt()),
                        null,
                        ((ChangeEmailSetEmail) event).getAddToBackStack(),
                        8,
                        null
                );

            } else if (event instanceof ChangeEmailSuccess) {
                // On success, the profile route gets the updated account from the step, and the
                // process type is passed as its enum ordinal. Reordering that enum therefore
                // changes the number stored here; for example, a type at position 2 is stored as
                // 2.
                nextRoute = new AuthRoute.PassportProfile(
                        ((ChangeEmailSuccess) event).getAccount(),
                        AuthScreensKt.toProcessType(event).ordinal(),
                        null,
                        false,
                        12,
                        null
                );
            } else if (event instanceof ChangeEmailFailure) {
                // A failed change ends on the failure screen with the step's error. The phone,
                // password and recovery failure branches use the same shape.
                nextRoute = new AuthRoute.AuthFinishingFailure(
                        ((ChangeEmailFailure) event).getError(),
                        ((ChangeEmailFailure) event).getAddToBackStack()
                );
            } else {
                // Reached only when a ChangeEmailProcess is none of the six subtypes listed above.
                Errors.throwNoWhenBranch();
            }
        } else if (process instanceof ChangePhoneProcess) {
            ChangePhoneProcess event = (ChangePhoneProcess) process;

            if (event instanceof ChangePhoneConfirmPhone) {
                nextRoute = new AuthRoute.PhoneConfirm(
                        ((ChangePhoneConfirmPhone) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangePhoneConfirmPhone) event).getExpireAt()),
                        ((ChangePhoneConfirmPhone) event).getPhone(),
                        new WrappedOffsetDateTime(((ChangePhoneConfirmPhone) event).getNextResendFrom()),
                        ((ChangePhoneConfirmPhone) event).getSecretLength(),
                        ((ChangePhoneConfirmPhone) event).getAddToBackStack()
                );

            } else if (event instanceof ChangePhoneSetPhone) {
                // Unlike the confirm steps, phone entry takes no resend time. Its only timestamp
                // argument is the step's expireAt.
                nextRoute = new AuthRoute.PhoneEnter(
                        ((ChangePhoneSetPhone) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        ((ChangePhoneSetPhone) event).getCountryCallingCodes(),
                        new WrappedOffsetDateTime(((ChangePhoneSetPhone) event).getExpireAt()),
                        null,
                        null,
                        ((ChangePhoneSetPhone) event).getAddToBackStack(),
                        48,
                        null
                );
            } else if (event instanceof ChangePhoneSuccess) {
                // This is the same profile route built after an email change, so both flows return
                // to the profile with the account the step carries.
                nextRoute = new AuthRoute.PassportProfile(
                        ((ChangePhoneSuccess) event).getAccount(),
                        AuthScreensKt.toProcessType(event).ordinal(),
                        null,
                        false,
                        12,
                        null
                );
            } else if (event instanceof ChangePhoneFailure) {
                nextRoute = new AuthRoute.AuthFinishingFailure(
                        ((ChangePhoneFailure) event).getError(),
                        ((ChangePhoneFailure) event).getAddToBackStack()
                );
            } else {
                // Reached only when a ChangePhoneProcess is none of the four subtypes above.
                Errors.throwNoWhenBranch();
            }
        } else if (process instanceof ChangePasswordProcess) {
            ChangePasswordProcess event = (ChangePasswordProcess) process;
            if (event instanceof ChangePasswordConfirmEmail) {
                nextRoute = new AuthRoute.EmailConfirm(
                        ((ChangePasswordConfirmEmail) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangePasswordConfirmEmail) event).getExpireAt()),
                        ((ChangePasswordConfirmEmail) event).getEmail(),
                        new WrappedOffsetDateTime(((ChangePasswordConfirmEmail) event).getNextResendFrom()),
                        ((ChangePasswordConfirmEmail) event).getSecretLength(),
                        false,
                        ((ChangePasswordConfirmEmail) event).getAddToBackStack(),
                        64,
                        null
                );
            } else if (event instanceof ChangePasswordConfirmPhone) {
                nextRoute = new AuthRoute.PhoneConfirm(
                        ((ChangePasswordConfirmPhone) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangePasswordConfirmPhone) event).getExpireAt()),
                        ((ChangePasswordConfirmPhone) event).getPhone(),
                        new WrappedOffsetDateTime(((ChangePasswordConfirmPhone) event).getNextResendFrom()),
                        ((ChangePasswordConfirmPhone) event).getSecretLength(),
                        ((ChangePasswordConfirmPhone) event).getAddToBackStack()
                );

            } else if (event instanceof ChangePasswordSetPassword) {
                // PasswordCreate gets false in its fourth argument in both the change and the
                // recovery flows.
                nextRoute = new AuthRoute.PasswordCreate(
                        ((ChangePasswordSetPassword) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangePasswordSetPassword) event).getExpireAt()),
                        false,
                        ((ChangePasswordSetPassword) event).getAddToBackStack()
                );
            } else if (event instanceof ChangePasswordEnterPassword) {
                nextRoute = new AuthRoute.PasswordEnter(
                        ((ChangePasswordEnterPassword) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((ChangePasswordEnterPassword) event).getExpireAt()),
                        null,
                        ((ChangePasswordEnterPassword) event).getAddToBackStack()
                );
            } else if (event instanceof ChangePasswordSuccess) {
                // A finished password change does not return to the profile route as the email and
                // phone changes do. It goes to PasswordFinish with only the process type and the
                // back-stack flag.
                nextRoute = new AuthRoute.PasswordFinish(
                        AuthScreensKt.toProcessType(event),
                        ((ChangePasswordSuccess) event).getAddToBackStack()
                );
            } else if (event instanceof ChangePasswordFailure) {
                nextRoute = new AuthRoute.AuthFinishingFailure(
                        ((ChangePasswordFailure) event).getError(),
                        ((ChangePasswordFailure) event).getAddToBackStack()
                );
            } else {
                // Reached only when a ChangePasswordProcess is none of the six subtypes above.
                Errors.throwNoWhenBranch();
            }
        } else if (process instanceof PasswordRecoveryProcess) {
            PasswordRecoveryProcess event = (PasswordRecoveryProcess) process;
            if (event instanceof PasswordRecoveryProcessEnterPhone) {
                // Recovery phone entry puts an empty list in the calling-codes slot that
                // ChangePhoneSetPhone fills from the event. 48 defaults the two trailing nulls.
                nextRoute = new AuthRoute.PhoneEnter(
                        ((PasswordRecoveryProcessEnterPhone) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        CollectionsKt.emptyList(),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessEnterPhone) event).getExpireAt()),
                        null,
                        null,
                        ((PasswordRecoveryProcessEnterPhone) event).getAddToBackStack(),
                        48,
                        null
                );
            } else if (event instanceof PasswordRecoveryProcessChooseAccount) {
                // Account choice hands the step's list of accounts to the selection screen, along
                // with the step's id, process type and expireAt.
                nextRoute = new AuthRoute.SelectAccount(
                        ((PasswordRecoveryProcessChooseAccount) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        ((PasswordRecoveryProcessChooseAccount) event).getAccounts(),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessChooseAccount) event).getExpireAt()),
                        null,
                        ((PasswordRecoveryProcessChooseAccount) event).getAddToBackStack(),
                        16,
                        null
                );
            } else if (event instanceof PasswordRecoveryProcessConfirmPhone) {
                nextRoute = new AuthRoute.PhoneConfirm(
                        ((PasswordRecoveryProcessConfirmPhone) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmPhone) event).getExpireAt()),
                        ((PasswordRecoveryProcessConfirmPhone) event).getPhone(),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmPhone) event).getNextResendFrom()),
                        ((PasswordRecoveryProcessConfirmPhone) event).getSecretLength(),
                        ((PasswordRecoveryProcessConfirmPhone) event).getAddToBackStack()
                );
            } else if (event instanceof PasswordRecoveryProcessConfirmEmail) {
                nextRoute = new AuthRoute.EmailConfirm(
                        ((PasswordRecoveryProcessConfirmEmail) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmEmail) event).getExpireAt()),
                        ((PasswordRecoveryProcessConfirmEmail) event).getEmail(),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessConfirmEmail) event).getNextResendFrom()),
                        ((PasswordRecoveryProcessConfirmEmail) event).getSecretLength(),
                        false,
                        ((PasswordRecoveryProcessConfirmEmail) event).getAddToBackStack(),
                        64,
                        null
                );
            } else if (event instanceof PasswordRecoveryProcessSetPassword) {
                nextRoute = new AuthRoute.PasswordCreate(
                        ((PasswordRecoveryProcessSetPassword) event).getId(),
                        AuthScreensKt.toProcessType(event),
                        new WrappedOffsetDateTime(((PasswordRecoveryProcessSetPassword) event).getExpireAt()),
                        false,
                        ((PasswordRecoveryProcessSetPassword) event).getAddToBackStack()
                );
            } else if (event instanceof PasswordRecoveryProcessFailure) {
                nextRoute = new AuthRoute.AuthFinishingFailure(
                        ((PasswordRecoveryProcessFailure) event).getError(),
                        ((PasswordRecoveryProcessFailure) event).getAddToBackStack()
                );
            } else if (event instanceof PasswordRecoveryProcessSuccess) {
                nextRoute = new AuthRoute.PasswordFinish(
                        AuthScreensKt.toProcessType(event),
                        ((PasswordRecoveryProcessSuccess) event).getAddToBackStack()
                );
            } else {
                // Reached only when a PasswordRecoveryProcess is none of the seven subtypes above.
                Errors.throwNoWhenBranch();
            }
        } else {
            // A process outside the four families is passed to LogHolder.Log2.report with an
            // unknown-process label rather than being thrown.
            LogHolder.Log2.report(process, "unknown process: ");
        }
        // Variant 0 of BackStackAction pops routeScreen inclusively when its isAddedToBackStack()
        // is false. For example, an EmailEnter route reporting false, followed by a
        // ChangeEmailConfirmEmail step, pops EmailEnter and pushes EmailConfirm, so going back
        // from confirmation skips the entry screen. If it reports true, EmailEnter stays beneath
        // EmailConfirm.
        this.navigator.navigate(nextRoute, new BackStackAction(routeScreen, 0));
    }

    @Override
    public final void showRegistration(RegistrationProcess process, AuthRoute fallback) {
        // This router handles no registration steps: every call throws with the process in the
        // message, and fallback is not used.
        throw new IllegalArgumentException("unknown process: " + process);
    }

    @Override
    public final void close() {
        // Read into a local once, so the null check and both calls use the same reference.
        Activity activity = this.activity;
        if (activity != null) {
            // The canceled result is set before finish so that it is the result delivered when the
            // activity closes. The same path runs from back on the profile screen.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public final void finish() {
        // Builds a profile route with no account and 0 as its second argument, unlike the success
        // branches of showOauth, which pass an account and a process ordinal.
        AuthRoute.PassportProfile profile = new AuthRoute.PassportProfile(null, 0, null, false, 6, null);
        // The options block comes from PhoneConfirmFactory built with 9, not from BackStackAction,
        // so finish ignores the back-stack flag of whatever route is current.
        PhoneConfirmFactory builder = new PhoneConfirmFactory(9);
        this.navigator.navigate(profile, builder);
    }
}
