/*
 * Implements one Function1 whose work depends on the branch value, combining the two captured
 * objects with the per-call argument. Most branches follow a few patterns. Some turn email
 * confirm, passport and phone confirm domain states into UI state objects, with error text
 * resolved through AuthErrorMessages. Others turn typed strings into actions dispatched through a
 * CountryCodeViewModel's actions channel, navigate with a NavController, update Compose
 * MutableState, register effects, or start AdditionalInfoActivity from a contract fragment. The
 * rest build Out results from an OutBuilder with watchers for two-factor screens. Whoever creates
 * an instance must pair each branch with first and second of the exact types that case casts to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.vk.id.internal.auth.app.SilentAuthServicesProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.OffsetDateTime;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.api.model.ProcessErrorExtensionsKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoActivity;
import ru.evtatia.sdk.kassa.payments.model.N;
import ru.evtatia.sdk.kassa.payments.utils.compose.OnLifecycleEventKt;
import ru.evtatia.sdk.two_fa.Route;
import ru.evtatia.sdk.two_fa.domain.SessionType;
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm;
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint;
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall;
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm;
import ru.evtatia.sdk.march.Out;
import ru.evtatia.sdk.march.OutBuilder;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;
import androidx.compose.runtime.MutableState;

public final class StateMapper implements Function1 {
    /**
     * Selects the case that invoke runs. Values 0 through 24 have their own cases, and any other
     * value, including negative ones, runs the SMS confirm case at the end.
     */
    public final int branch;
    /**
     * Captured inputs whose runtime type depends on branch. invoke casts them without checking, so
     * a mismatched pairing fails with ClassCastException when invoked, not when constructed.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the branch and both captured values exactly as passed, with no validation.
     */
    public StateMapper(int branch, Object obj, Object obj2) {
        this.branch = branch;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Runs the case chosen by branch, with obj as the per-call argument. Side-effect cases return
     * Unit.INSTANCE, mapping cases return a new UI state or Out object, and a few may return null
     * for unmatched input.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object route;
        String failureMessage;
        ProcessError processError;
        EventSubscriber subscriber;
        EventPublisher publisher;
        switch (this.branch) {
            case 0:
                // Passes the event and the captured subscriber to the publisher's bus. The
                // getClass call first throws NullPointerException if the event is null.
                publisher = (EventPublisher) this.first;
                subscriber = (EventSubscriber) this.second;
                ((Event) obj).getClass();
                publisher.bus.deliver((Event) obj, subscriber);
                return Unit.INSTANCE;
            case 1:
                // Hands the captured provider and list, plus the ResolveInfo argument, to the
                // static helper on SilentAuthServicesProvider and returns its result unchanged.
                return SilentAuthServicesProvider.c((SilentAuthServicesProvider) this.first, (List) this.second, (ResolveInfo) obj);
            case 2:
                // Maps an email confirm domain state to EmailConfirmUiState.Content, combining it
                // with the email address and the next resend time read from the captured route.
                ru.evtatia.sdk.auth.utils.AuthErrorMessages messageResolver = (ru.evtatia.sdk.auth.utils.AuthErrorMessages) this.first;
                AuthRoute.EmailConfirm emailConfirmRoute = (AuthRoute.EmailConfirm) this.second;
                ru.evtatia.sdk.auth.email.confirm.c emailState = (ru.evtatia.sdk.auth.email.confirm.c) obj;
                emailState.getClass();
                String email = emailConfirmRoute.getEmail();
                OffsetDateTime value = emailConfirmRoute.getNextResendFrom().getValue();
                // These getClass calls throw NullPointerException if the route supplies a null
                // email or resend time, so Content is never built without them.
                email.getClass();
                value.getClass();
                // The three handled state types differ only in the two boolean flags and in the
                // message. b gives true/false, c0 gives false/false, and a gives false/true with
                // no message.
                if (emailState instanceof ru.evtatia.sdk.auth.email.confirm.b) {
                    ru.evtatia.sdk.auth.email.confirm.b confirmState = (ru.evtatia.sdk.auth.email.confirm.b) emailState;
                    failureMessage = null;
                    processError = confirmState.b;
                    // Error text is resolved only when an error is present; a null ProcessError
                    // leaves the message null.
                    if (processError != null) {
                        failureMessage = messageResolver.map(ProcessErrorExtensionsKt.toFailure(processError));
                    }
                    return new ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState.Content(confirmState.a, email, value, true, false, confirmState.c, failureMessage);
                }
                if (emailState instanceof ru.evtatia.sdk.auth.email.confirm.c0) {
                    ru.evtatia.sdk.auth.email.confirm.c0 confirmState2 = (ru.evtatia.sdk.auth.email.confirm.c0) emailState;
                    failureMessage = null;
                    processError = confirmState2.b;
                    if (processError != null) {
                        failureMessage = messageResolver.map(ProcessErrorExtensionsKt.toFailure(processError));
                    }
                    return new ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState.Content(confirmState2.a, email, value, false, false, confirmState2.c, failureMessage);
                }
                if (emailState instanceof ru.evtatia.sdk.auth.email.confirm.a) {
                    ru.evtatia.sdk.auth.email.confirm.a confirmState3 = (ru.evtatia.sdk.auth.email.confirm.a) emailState;
                    return new ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmUiState.Content(confirmState3.a, email, value, false, true, confirmState3.b, null);
                }
                // Reached for any other state subtype. The following return null runs only if
                // throwNoWhenBranch returns normally.
                ServiceDispatcher.throwNoWhenBranch();
                return null;
            case 3:
                CountryCodeViewModel countryCodeViewModel = (CountryCodeViewModel) this.first;
                AuthRoute.EmailConfirm emailConfirmRoute2 = (AuthRoute.EmailConfirm) this.second;
                // Wraps the entered code with the route's secret length in a confirm action and
                // dispatches it through the view model's actions field.
                String code = (String) obj;
                code.getClass();
                ru.evtatia.sdk.auth.email.confirm.e confirmAction = new ru.evtatia.sdk.auth.email.confirm.e(code, emailConfirmRoute2.getSecretLength());
                countryCodeViewModel.getClass();
                countryCodeViewModel.actions.dispatch(confirmAction);
                return Unit.INSTANCE;
            case 4:
                ru.evtatia.sdk.auth.utils.AuthErrorMessages messageResolver2 = (ru.evtatia.sdk.auth.utils.AuthErrorMessages) this.first;
                ResultData resultData = (ResultData) this.second;
                // Maps passport domain state to profile UI state. The content case also writes to
                // the captured ResultData, so this branch has an effect beyond its return value.
                ru.evtatia.sdk.auth.passport.PassportState passportState = (ru.evtatia.sdk.auth.passport.PassportState) obj;
                passportState.getClass();
                resultData.getClass();
                if (passportState instanceof ru.evtatia.sdk.auth.passport.PassportContentState) {
                    UserAccount userAccount = ((ru.evtatia.sdk.auth.passport.PassportContentState) passportState).getAccount();
                    // userHasEmail is true exactly when the account's email title is non-null, so
                    // an empty title still counts as having an email.
                    resultData.setUserHasEmail(userAccount.getEmail().getTitle() != null);
                    return new ru.evtatia.sdk.auth.passport.presentation.PassportProfileUiState.Content(userAccount);
                }
                if (passportState instanceof ru.evtatia.sdk.auth.passport.PassportErrorState) {
                    return new ru.evtatia.sdk.auth.passport.presentation.PassportProfileUiState.Error(messageResolver2.map(((ru.evtatia.sdk.auth.passport.PassportErrorState) passportState).getFailure()));
                }
                // Initial, loading and processing states all collapse into the single shared
                // Progress instance.
                if (passportState instanceof ru.evtatia.sdk.auth.passport.PassportInitialState ? true : passportState instanceof ru.evtatia.sdk.auth.passport.PassportLoadingState ? true : passportState instanceof ru.evtatia.sdk.auth.passport.PassportProcessingState) {
                    return ru.evtatia.sdk.auth.passport.presentation.PassportProfileUiState.Progress.INSTANCE;
                }
                ServiceDispatcher.throwNoWhenBranch();
                return null;
            case 5:
                // Builds an expiration check action from the typed password plus the route's
                // process type, process id and expiry value, then dispatches it.
                AuthRoute.PasswordEnter passwordEnterRoute = (AuthRoute.PasswordEnter) this.second;
                String password = (String) obj;
                password.getClass();
                ru.evtatia.sdk.auth.password.enter.CheckExpiration passwordAction = new ru.evtatia.sdk.auth.password.enter.CheckExpiration(password, passwordEnterRoute.getProcessType(), passwordEnterRoute.getProcessId(), passwordEnterRoute.getExpireAt().getValue());
                CountryCodeViewModel countryCodeViewModel2 = (CountryCodeViewModel) this.first;
                countryCodeViewModel2.getClass();
                countryCodeViewModel2.actions.dispatch(passwordAction);
                return Unit.INSTANCE;
            case 6:
                ru.evtatia.sdk.auth.utils.AuthErrorMessages messageResolver3 = (ru.evtatia.sdk.auth.utils.AuthErrorMessages) this.first;
                AuthRoute.PhoneConfirm phoneConfirmRoute = (AuthRoute.PhoneConfirm) this.second;
                // Maps phone confirm domain state to PhoneConfirmUiState.Content, adding the
                // phone, secret length and next resend time taken from the route.
                ru.evtatia.sdk.auth.phone.confirm.w phoneState = (ru.evtatia.sdk.auth.phone.confirm.w) obj;
                phoneState.getClass();
                String phone = phoneConfirmRoute.getPhone();
                int secretLength = phoneConfirmRoute.getSecretLength();
                OffsetDateTime value2 = phoneConfirmRoute.getNextResendFrom().getValue();
                value2.getClass();
                // State v yields the flag true and no message. State u yields false, with a
                // message only when its failure is non-null.
                if (phoneState instanceof ru.evtatia.sdk.auth.phone.confirm.v) {
                    return new ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmUiState.Content(((ru.evtatia.sdk.auth.phone.confirm.v) phoneState).a, phone, secretLength, value2, true, null);
                }
                if (phoneState instanceof ru.evtatia.sdk.auth.phone.confirm.u) {
                    ru.evtatia.sdk.auth.phone.confirm.u errorState = (ru.evtatia.sdk.auth.phone.confirm.u) phoneState;
                    String phoneStateValue = errorState.a;
                    Failure failure = errorState.c;
                    return new ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmUiState.Content(phoneStateValue, phone, secretLength, value2, false, failure != null ? messageResolver3.map(failure) : null);
                }
                ServiceDispatcher.throwNoWhenBranch();
                return null;
            case 7:
                CountryCodeViewModel countryCodeViewModel3 = (CountryCodeViewModel) this.first;
                AuthRoute.PhoneConfirm phoneConfirmRoute2 = (AuthRoute.PhoneConfirm) this.second;
                // Packs the entered code with the route's secret length, process type, process id
                // and expiry into one action, then dispatches it.
                String phoneCode = (String) obj;
                phoneCode.getClass();
                ru.evtatia.sdk.auth.phone.confirm.a phoneConfirmAction = new ru.evtatia.sdk.auth.phone.confirm.a(phoneCode, phoneConfirmRoute2.getSecretLength(), phoneConfirmRoute2.getProcessType(), phoneConfirmRoute2.getProcessId(), phoneConfirmRoute2.getExpireAt().getValue());
                countryCodeViewModel3.getClass();
                countryCodeViewModel3.actions.dispatch(phoneConfirmAction);
                return Unit.INSTANCE;
            case 8:
                // Adds one lazy-list item per country. The null key argument makes items keyed by
                // position. The DispatchingLambda over the list fills the content-type slot, and
                // the item content receives the list, the state and the captured callback.
                ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState.Content countriesState = (ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState.Content) this.first;
                Function1 function1 = (Function1) this.second;
                androidx.compose.foundation.lazy.LazyListScope itemsScope = (androidx.compose.foundation.lazy.LazyListScope) obj;
                itemsScope.getClass();
                List list = countriesState.getCountries();
                int size = list.size();
                DispatchingLambda dispatchingLambda = new DispatchingLambda(list, 29);
                ru.evtatia.sdk.auth.phone.countries.presentation.b itemContent = new ru.evtatia.sdk.auth.phone.countries.presentation.b(list, countriesState, function1);
                itemsScope.items(size, null, dispatchingLambda, new ComposableProvider(-1091073711, itemContent, true));
                return Unit.INSTANCE;
            case 9:
                CountryCodeViewModel countryCodeViewModel4 = (CountryCodeViewModel) this.first;
                AuthRoute.PhoneEnter phoneEnterRoute = (AuthRoute.PhoneEnter) this.second;
                // The route's expiry is optional here: when getExpireAt is null, the action
                // receives null instead of a dereferenced value.
                String phoneNumber = (String) obj;
                phoneNumber.getClass();
                ru.evtatia.sdk.auth.phone.enter.f phoneEnterAction = new ru.evtatia.sdk.auth.phone.enter.f(phoneEnterRoute.getProcessId(), phoneNumber, phoneEnterRoute.getExpireAt() != null ? phoneEnterRoute.getExpireAt().getValue() : null, phoneEnterRoute.getProcessType());
                countryCodeViewModel4.getClass();
                countryCodeViewModel4.actions.dispatch(phoneEnterAction);
                return Unit.INSTANCE;
            case 10:
                // Opens the Nickname route with the given nickname and false, using navigation
                // options from an ActionMapper built on the profile route.
                androidx.navigation.NavController hierarchyViewModel = (androidx.navigation.NavController) this.first;
                AuthRoute.PassportProfile passportProfileRoute = (AuthRoute.PassportProfile) this.second;
                String nickname = (String) obj;
                hierarchyViewModel.navigate(new AuthRoute.Nickname(nickname, false), new ru.evtatia.sdk.auth.acceptTerms.impl.ActionMapper(passportProfileRoute, 20));
                return Unit.INSTANCE;
            case 11:
                CountryCodeViewModel countryCodeViewModel5 = (CountryCodeViewModel) this.first;
                AuthRoute.SelectAccount selectAccountRoute = (AuthRoute.SelectAccount) this.second;
                // As in the phone enter case, a route without expiry passes null into the select
                // action.
                String accountId = (String) obj;
                accountId.getClass();
                ru.evtatia.sdk.auth.select.g selectAction = new ru.evtatia.sdk.auth.select.g(accountId, selectAccountRoute.getProcessId(), selectAccountRoute.getExpireAt() != null ? selectAccountRoute.getExpireAt().getValue() : null, selectAccountRoute.getProcessType());
                countryCodeViewModel5.getClass();
                countryCodeViewModel5.actions.dispatch(selectAction);
                return Unit.INSTANCE;
            case 12:
                // Builds the VK ID screen's Out from a fixed initial state. It registers two
                // watchers in order: first one bound to the effect context and builder, then one
                // bound to both captured handlers.
                ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdComponent vkIdHandler = (ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdComponent) this.first;
                ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory termsHandler = (ru.evtatia.sdk.auth.acceptTerms.impl.AuthViewModelFactory) this.second;
                RuntimeViewModelDependencies effectContext = (RuntimeViewModelDependencies) obj;
                effectContext.getClass();
                ru.evtatia.sdk.auth.socialAccounts.vkId.o initialState = ru.evtatia.sdk.auth.socialAccounts.vkId.o.a;
                OutBuilder updateState = new OutBuilder(initialState);
                CommonUtils.addWatcher(updateState, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(effectContext, updateState, null, 25));
                CommonUtils.addWatcher(updateState, new DispatchingSuspendLambda(vkIdHandler, termsHandler, null, 27));
                Unit unit = Unit.INSTANCE;
                // Out is built from the builder's state and sources only after both watchers have
                // been added.
                return new Out(updateState.state, updateState.sources);
            case 13:
                MutableState state = (MutableState) this.first;
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) this.second;
                // Treats the argument as epoch milliseconds and stores the formatted text in the
                // state. The output follows the captured formatter's pattern and time zone.
                long longValue = ((Long) obj).longValue();
                state.setValue(simpleDateFormat.format(new Date(longValue)));
                return Unit.INSTANCE;
            case 14:
                View view = (View) this.first;
                MutableState layoutState = (MutableState) this.second;
                androidx.compose.runtime.DisposableEffectScope response2 = (androidx.compose.runtime.DisposableEffectScope) obj;
                response2.getClass();
                // Registers a global layout listener on the view and returns the disposable effect
                // result, which holds the view and that same listener instance.
                GlobalLayoutHandler globalLayoutHandler = new GlobalLayoutHandler(view, layoutState);
                view.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutHandler);
                return new ru.evtatia.sdk.auth.utils.GlobalLayoutListenerEffect(0, view, globalLayoutHandler);
            case 15:
                Context context = (Context) this.first;
                MutableState state2 = (MutableState) this.second;
                // For example, 125000 ms gives 125 s, so 2 minutes and 5 seconds in the
                // minutes-seconds string. 45000 ms gives 0 minutes and the seconds-only string.
                // Integer division drops fractions, so 59999 ms shows 59 s.
                long longValue2 = ((Long) obj).longValue();
                long totalSeconds = longValue2 / 1000;
                long minutes = totalSeconds / 60;
                long seconds = totalSeconds % 60;
                String timerText;
                // The minutes format is used whenever minutes is nonzero, and the seconds-only
                // format only when it is exactly 0.
                if (minutes != 0) {
                    timerText = context.getString(R.string.auth_wait_confirmation_timer_minutes_seconds, Long.valueOf(minutes), Long.valueOf(seconds));
                } else {
                    timerText = context.getString(R.string.auth_wait_confirmation_timer_seconds, Long.valueOf(seconds));
                }
                timerText.getClass();
                state2.setValue(timerText);
                return Unit.INSTANCE;
            case 16:
                ru.evtatia.sdk.kassa.payments.contract.m contractFragment = (ru.evtatia.sdk.kassa.payments.contract.m) this.first;
                N paymentOption = (N) this.second;
                String text = (String) obj;
                text.getClass();
                // Enables the k view reached through the fragment's k() and attaches a click
                // listener that captures the fragment, the payment option and the entered text.
                contractFragment.k().k.setEnabled(true);
                contractFragment.k().k.setOnClickListener(new ru.evtatia.sdk.kassa.payments.contract.l(contractFragment, paymentOption, text, 1));
                View view2 = contractFragment.getView();
                // Fragment.getView is null when no view exists yet or it has been destroyed, so
                // the helper call is skipped in those cases.
                if (view2 != null) {
                    ru.evtatia.sdk.kassa.payments.contract.additional_info.e.t(view2);
                }
                return Unit.INSTANCE;
            case 17:
                Fragment fragment = (ru.evtatia.sdk.kassa.payments.contract.m) this.first;
                ru.evtatia.sdk.kassa.payments.contract.s0 contractItem = (ru.evtatia.sdk.kassa.payments.contract.s0) this.second;
                ((String) obj).getClass();
                // Starts AdditionalInfoActivity with the item's g and h fields wrapped in one
                // object under the ADDITIONAL_INFO_PARAMS extra. The string argument is only
                // null-checked. requireContext throws IllegalStateException if the fragment is
                // detached.
                Context startContext = fragment.requireContext();
                int activityConstant = AdditionalInfoActivity.k;
                Context requireContext = fragment.requireContext();
                requireContext.getClass();
                String vatName = contractItem.g;
                String vatLargeDescription = contractItem.h;
                ru.evtatia.sdk.kassa.payments.contract.additional_info.d infoParams = new ru.evtatia.sdk.kassa.payments.contract.additional_info.d(vatName, vatLargeDescription);
                Intent launchIntent = new Intent(requireContext, AdditionalInfoActivity.class);
                launchIntent.putExtra("ADDITIONAL_INFO_PARAMS", infoParams);
                // setFlags replaces any existing flags on the intent and returns the same intent,
                // which is what gets started.
                Intent flags = launchIntent.setFlags(268435456);
                ContextCompat.startActivity(startContext, flags, null);
                return Unit.INSTANCE;
            case 18:
                Fragment fragment2 = (ru.evtatia.sdk.kassa.payments.contract.m) this.first;
                // Same launch as the previous case, except that g and h come from a different
                // contract item type.
                ru.evtatia.sdk.kassa.payments.contract.w0 contractItem2 = (ru.evtatia.sdk.kassa.payments.contract.w0) this.second;
                ((String) obj).getClass();
                Context startContext2 = fragment2.requireContext();
                int activityConstant2 = AdditionalInfoActivity.k;
                Context requireContext2 = fragment2.requireContext();
                requireContext2.getClass();
                String vatName2 = contractItem2.g;
                String vatLargeDescription2 = contractItem2.h;
                ru.evtatia.sdk.kassa.payments.contract.additional_info.d infoParams2 = new ru.evtatia.sdk.kassa.payments.contract.additional_info.d(vatName2, vatLargeDescription2);
                Intent launchIntent2 = new Intent(requireContext2, AdditionalInfoActivity.class);
                launchIntent2.putExtra("ADDITIONAL_INFO_PARAMS", infoParams2);
                Intent flags2 = launchIntent2.setFlags(268435456);
                ContextCompat.startActivity(startContext2, flags2, null);
                return Unit.INSTANCE;
            case 19:
                ru.evtatia.sdk.kassa.payments.unbind.impl.e unbindHandler = (ru.evtatia.sdk.kassa.payments.unbind.impl.e) this.first;
                ru.evtatia.sdk.kassa.payments.metrics.i metricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.i) this.second;
                // Combines the effect context's show-state, show-effect and source functions with
                // the captured unbind handler into one object, then wraps that together with the
                // metrics reporter.
                RuntimeViewModelDependencies effectContext2 = (RuntimeViewModelDependencies) obj;
                effectContext2.getClass();
                kotlin.jvm.functions.Function2 suspendBlock = effectContext2.getShowState();
                kotlin.jvm.functions.Function2 billingQueryContinuation = effectContext2.getShowEffect();
                Function1 resumableAction = effectContext2.getSource();
                return new ru.evtatia.sdk.auth.f(5, metricsReporter, new ru.evtatia.sdk.auth.auxToken.impl.c(suspendBlock, billingQueryContinuation, resumableAction, unbindHandler, 9));
            case 20:
                // Delegates to OnLifecycleEventKt.b with both captured states and the effect
                // scope, and returns its result unchanged.
                return OnLifecycleEventKt.b((MutableState) this.first, (MutableState) this.second, (androidx.compose.runtime.DisposableEffectScope) obj);
            case 21:
                // Email confirm Out: the AcceptTermsLambda watcher is always added, while the
                // handler watcher is added only when the screen starts in the Init state.
                EmailConfirm.State emailConfirmState = (EmailConfirm.State) this.first;
                ru.evtatia.sdk.two_fa.emailConfirm.impl.e emailConfirmHandler = (ru.evtatia.sdk.two_fa.emailConfirm.impl.e) this.second;
                RuntimeViewModelDependencies effectContext3 = (RuntimeViewModelDependencies) obj;
                effectContext3.getClass();
                OutBuilder updateState2 = new OutBuilder(emailConfirmState);
                CommonUtils.addWatcher(updateState2, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(effectContext3, updateState2, null, 29));
                if (emailConfirmState instanceof EmailConfirm.State.Init) {
                    CommonUtils.addWatcher(updateState2, new ru.evtatia.sdk.two_fa.emailConfirm.impl.b(emailConfirmHandler, null));
                }
                Unit unit2 = Unit.INSTANCE;
                return new Out(updateState2.state, updateState2.sources);
            case 22:
                // Same construction for the entry point screen, where the handler watcher again
                // depends on starting in Init.
                EntryPoint.State entryPointState = (EntryPoint.State) this.first;
                ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory entryPointHandler = (ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory) this.second;
                RuntimeViewModelDependencies effectContext4 = (RuntimeViewModelDependencies) obj;
                effectContext4.getClass();
                OutBuilder updateState3 = new OutBuilder(entryPointState);
                CommonUtils.addWatcher(updateState3, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(effectContext4, updateState3, null, 29));
                if (entryPointState instanceof EntryPoint.State.Init) {
                    CommonUtils.addWatcher(updateState3, new ru.evtatia.sdk.two_fa.entryPoint.impl.j(entryPointHandler, null));
                }
                Unit unit3 = Unit.INSTANCE;
                return new Out(updateState3.state, updateState3.sources);
            case 23:
                // Picks the next two-factor screen. The head of the captured list is removed
                // before the type is examined, so each call consumes one entry even if it ends
                // unsupported. An empty list yields UNKNOWN_ENUM.
                androidx.navigation.NavController removeHierarchyLevel = (androidx.navigation.NavController) this.first;
                List list2 = (List) this.second;
                SessionType sessionType = (SessionType) obj;
                SessionType sessionType2 = !list2.isEmpty() ? (SessionType) list2.remove(0) : SessionType.UNKNOWN_ENUM;
                // A null session type maps to -1; otherwise the switch map translates the ordinal.
                // Index 1 opens SMS confirm and 2 opens email confirm. Index 3 opens phone call
                // with the removed list entry, not the argument. Anything else logs an error and
                // returns null without navigating.
                int i = sessionType == null ? -1 : ru.evtatia.sdk.two_fa.g.$SwitchMap$ru$evtatia$sdk$two_fa$domain$SessionType[sessionType.ordinal()];
                if (i == 1) {
                    route = Route.SmsConfirm.INSTANCE;
                } else if (i == 2) {
                    route = Route.EmailConfirm.INSTANCE;
                } else if (i != 3) {
                    LogHolder.Log2.error("this SessionType not supported");
                    return null;
                } else {
                    route = new Route.PhoneCall(sessionType2);
                }
                // Navigation options come from a helper built around the same NavController.
                removeHierarchyLevel.navigate(route, new ru.evtatia.sdk.auth.qrAuth.navigation.a(removeHierarchyLevel, 4));
                return Unit.INSTANCE;
            case 24:
                // Phone call Out, built the same way as the email confirm and entry point cases.
                PhoneCall.State phoneCallState = (PhoneCall.State) this.first;
                ru.evtatia.sdk.two_fa.phoneCall.impl.f phoneCallHandler = (ru.evtatia.sdk.two_fa.phoneCall.impl.f) this.second;
                RuntimeViewModelDependencies effectContext5 = (RuntimeViewModelDependencies) obj;
                effectContext5.getClass();
                OutBuilder updateState4 = new OutBuilder(phoneCallState);
                CommonUtils.addWatcher(updateState4, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(effectContext5, updateState4, null, 29));
                if (phoneCallState instanceof PhoneCall.State.Init) {
                    CommonUtils.addWatcher(updateState4, new ru.evtatia.sdk.two_fa.phoneCall.impl.e(phoneCallHandler, null));
                }
                Unit unit4 = Unit.INSTANCE;
                return new Out(updateState4.state, updateState4.sources);
            default:
                // SMS confirm Out. Besides the Init watcher, it adds a second handler watcher for
                // the Confirm state that receives that state instance. A state matching neither
                // type gets only the common watcher.
                SmsConfirm.State smsConfirmState = (SmsConfirm.State) this.first;
                ru.evtatia.sdk.two_fa.smsConfirm.impl.e smsConfirmHandler = (ru.evtatia.sdk.two_fa.smsConfirm.impl.e) this.second;
                RuntimeViewModelDependencies effectContext6 = (RuntimeViewModelDependencies) obj;
                effectContext6.getClass();
                OutBuilder updateState5 = new OutBuilder(smsConfirmState);
                CommonUtils.addWatcher(updateState5, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda(effectContext6, updateState5, null, 29));
                if (smsConfirmState instanceof SmsConfirm.State.Init) {
                    CommonUtils.addWatcher(updateState5, new ru.evtatia.sdk.two_fa.smsConfirm.impl.c(smsConfirmHandler, null));
                }
                if (smsConfirmState instanceof SmsConfirm.State.Confirm) {
                    SmsConfirm.State.Confirm confirm = (SmsConfirm.State.Confirm) smsConfirmState;
                    CommonUtils.addWatcher(updateState5, new ru.evtatia.sdk.two_fa.smsConfirm.impl.d(smsConfirmHandler, confirm, null));
                }
                Unit unit5 = Unit.INSTANCE;
                return new Out(updateState5.state, updateState5.sources);
        }
    }
}
