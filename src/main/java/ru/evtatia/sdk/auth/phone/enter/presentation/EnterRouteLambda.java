/*
 * Runs one of five behaviors on the value passed to invoke(), chosen by the variant and four
 * captured slots. Variant 0 launches a bottom-sheet action for a picked country code, and variant
 * 1 registers three QR sign-in destinations on a route graph builder. Variant 2 maps an SBP
 * confirmation state to a view state with a retry action, and the default branch does the same for
 * a tokenize state. Variant 3 handles each change of an entered PIN. Slots are untyped, so each
 * constructor call must store the types the matching branch casts to.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import android.content.Context;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.signIn.SignInListener;
import ru.evtatia.sdk.auth.login.presentation.ViewModelCallLambda;
import ru.evtatia.sdk.auth.nickname.presentation.ViewModelActionLambda;
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.BottomSheetActionLambda;
import ru.evtatia.sdk.auth.qrAuth.navigation.JsonNavType;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthFailureContent;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthFailure;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthInfo;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthSuccess;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRouteContent;
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthSuccessContent;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.kassa.payments.R;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationError;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationLoading;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationState;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpErrorState;
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpLoadingViewState;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.model.PinCodeConfig;
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeInput;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeError;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeLoading;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeSuccess;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeErrorViewState;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeLoadingViewState;
import ru.evtatia.sdk.kassa.payments.tokenize.ui.TokenizeSuccessViewState;

import unnamed.Checks;
import unnamed.ComposableProvider;
import unnamed.CountryCodeViewModel;
import unnamed.EmptyTypeMap;
import unnamed.JsonFormats;
import unnamed.LaunchContext;
import unnamed.Launcher;
import unnamed.MapUtils;
import unnamed.RouteGraphBuilder;
import unnamed.RouteNavigator;
import unnamed.ScreenScope;
import unnamed.StateValue;
import unnamed.StoryFilter;
import unnamed.UiHelpers;

public final class EnterRouteLambda implements Function1 {
    // Selects which captured action invoke() performs.
    public final int variant;
    /**
     * The meaning of each slot depends on the variant: third is the view model in variants 0, 2
     * and default, the navigator in variant 1 and the code state in variant 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public EnterRouteLambda(int variant, Object first, Object second, Object third, Object fourth) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds variant 3. code goes into third and isError into fourth, the reverse of parameter
     * order, and case 3 mirrors this when reading them back.
     */
    public EnterRouteLambda(PinCodeConfig config, Function1 onAuthorized, StateValue isError, StateValue code) {
        this.variant = 3;
        this.first = config;
        this.second = onAuthorized;
        this.fourth = isError;
        this.third = code;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int variant = this.variant;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Starts as null and is set only by the view-state branches of variant 2 and the default.
        Object viewState = null;
        Object fourth = this.fourth;
        switch (variant) {
            case 0:
                ScreenScope scope = (ScreenScope) first;
                LaunchContext launchContext = (LaunchContext) second;
                CountryCodeViewModel countryViewModel = (CountryCodeViewModel) third;
                StateValue selectionState = (StateValue) fourth;
                CountryCallingCode countryCallingCode = (CountryCallingCode) value;
                // The picked code is handed to a new action together with the view model and
                // selection state, and that action is passed to Launcher.launch with the captured
                // scope and context.
                Launcher.launch(scope, launchContext, new BottomSheetActionLambda(countryViewModel, countryCallingCode, selectionState, 1));
                return Unit.INSTANCE;
            case 1:
                Config config = (Config) first;
                RouteGraphBuilder graphBuilder = (RouteGraphBuilder) value;
                // Registers the info destination with no extra argument types; its content
                // receives the config, error messages, navigator and sign-in listener.
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(QrAuthRoute$AuthInfo.class), EmptyTypeMap.INSTANCE, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-1447830921, new QrAuthRouteContent(config, (AuthErrorMessages) second, (RouteNavigator) third, (SignInListener) fourth, 0), true));
                // The failure route carries a nullable Failure argument, so it is registered with
                // a type map that pairs that type with a JSON nav type; the other two routes use
                // the empty map.
                Map typeMap = MapUtils.mapOf(new Pair(Reflection.nullableTypeOf(Failure.class), new JsonNavType(JsonFormats.DEFAULT, 0)));
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(QrAuthRoute$AuthFailure.class), typeMap, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(1849620704, new QrAuthFailureContent(), true));
                // The success content gets only the config and the sign-in listener.
                UiHelpers.registerMetricsCollector(graphBuilder, Reflection.getOrCreateKotlinClass(QrAuthRoute$AuthSuccess.class), EmptyTypeMap.INSTANCE, StoryFilter.INSTANCE, null, null, null, new ComposableProvider(-191054401, new QrAuthSuccessContent(config, (SignInListener) fourth), true));
                return Unit.INSTANCE;
            case 2:
                final ErrorFormatter errorFormatter = (ErrorFormatter) first;
                final Context context = (Context) second;
                final CountryCodeViewModel viewModel = (CountryCodeViewModel) third;
                final String phoneNumber = (String) fourth;
                SbpConfirmationState stateIntent = (SbpConfirmationState) value;
                // The retry action is built before the type check but is only used in the error
                // state.
                final ViewModelActionLambda retryAction = new ViewModelActionLambda(viewModel, phoneNumber, 1);
                if (stateIntent instanceof SbpConfirmationLoading) {
                    viewState = SbpLoadingViewState.INSTANCE;
                } else if (stateIntent instanceof SbpConfirmationError) {
                    // The error message comes from the formatter and the button label from the
                    // retry string resource; requireNonNull throws if getString returns null.
                    viewState = new SbpErrorState(errorFormatter.format(((SbpConfirmationError) stateIntent).error).toString(), Objects.requireNonNull(context.getString(R.string.ym_retry)), retryAction);
                } else {
                    // Any other state type goes to this handler; if it returns, null is returned
                    // as the view state.
                    Checks.noWhenBranchMatched();
                }
                return viewState;
            case 3:
                PinCodeConfig config2 = (PinCodeConfig) first;
                Function1 onAuthorized = (Function1) second;
                StateValue isError = (StateValue) fourth;
                StateValue code = (StateValue) third;
                String pinCode = (String) value;
                // Each keystroke clears the error text and stores the new code before the length
                // check.
                isError.setValue("");
                code.setValue(pinCode);
                // onAuthorized fires only on an exact length match. With codeLength 4, "123" is
                // just stored, "1234" is submitted, and a longer "12345" is stored but not
                // submitted. A null value throws here after being stored.
                if (pinCode.length() == config2.codeLength) {
                    onAuthorized.invoke(pinCode);
                }
                return Unit.INSTANCE;
            default:
                final ErrorFormatter errorFormatter2 = (ErrorFormatter) first;
                final Context context2 = (Context) second;
                final CountryCodeViewModel viewModel2 = (CountryCodeViewModel) third;
                final TokenizeInput loadingState = (TokenizeInput) fourth;
                TokenizeState action = (TokenizeState) value;
                // The retry call is bound to the view model and the tokenize input, and it is
                // wrapped before being placed in the error state.
                final ViewModelCallLambda retryAction2 = new ViewModelCallLambda(12, viewModel2, loadingState);
                if (action instanceof TokenizeLoading) {
                    viewState = TokenizeLoadingViewState.INSTANCE;
                } else if (action instanceof TokenizeSuccess) {
                    // Success carries the result straight into its view state.
                    viewState = new TokenizeSuccessViewState(((TokenizeSuccess) action).result);
                } else if (action instanceof TokenizeError) {
                    viewState = new TokenizeErrorViewState(errorFormatter2.format(((TokenizeError) action).error).toString(), Objects.requireNonNull(context2.getString(R.string.ym_retry)), new com.vk.id.b(retryAction2, 11));
                } else {
                    // Unmatched tokenize states are handled as in variant 2: null results if this
                    // call returns.
                    Checks.noWhenBranchMatched();
                }
                return viewState;
        }
    }
}
