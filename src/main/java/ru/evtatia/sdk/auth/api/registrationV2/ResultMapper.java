/*
 * Maps one input object to one output, and the integer selector fixed at construction chooses the
 * mapping, so one class serves many single-argument callbacks. Selectors 0–3 turn API error or
 * processing responses into failed Kotlin Results. Selectors 4, 6, 8, 9, 12, 14, 15, 17, 19, 22,
 * 24, 26 and 28 build a watcher Out for a screen from a fixed start state. Selectors 7, 11 and 20
 * build a ConfirmationHelpAction, and 5 and 13 format a bullet line. The rest, including every
 * value above 28 or below 0, turn a screen event into its UI state; no state is kept between calls
 * except the selector.
 */
package ru.evtatia.sdk.auth.api.registrationV2;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.auth.api.model.ProcessingRequestFailure;
import ru.evtatia.sdk.auth.auxToken.AuxTokenHolder;
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelpState;
import ru.evtatia.sdk.auth.router.account.ConfirmationHelpAction;
import ru.evtatia.sdk.auth.email.confirm.c0;
import ru.evtatia.sdk.auth.email.enter.EmailEntered;
import ru.evtatia.sdk.auth.email.enter.EmailEnteredWrapper;
import ru.evtatia.sdk.auth.email.enter.EmailEnterEvent;
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterContent;
import ru.evtatia.sdk.auth.finishing.success.FinishingSuccessState;
import ru.evtatia.sdk.auth.loading.LoadingState;
import ru.evtatia.sdk.auth.login.LoginEntered;
import ru.evtatia.sdk.auth.login.LoginEvent;
import ru.evtatia.sdk.auth.login.LoginRetry;
import ru.evtatia.sdk.auth.login.presentation.Content;
import ru.evtatia.sdk.auth.nickname.NicknameContent;
import ru.evtatia.sdk.auth.nickname.NicknameEvent2;
import ru.evtatia.sdk.auth.nickname.NicknameProgress;
import ru.evtatia.sdk.auth.nickname.presentation.NicknameContentState;
import ru.evtatia.sdk.auth.oauth.failure.OauthFailure;
import ru.evtatia.sdk.auth.oauth.failure.presentation.OauthFailureUiState;
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundCancel;
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundEvent;
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundRetry;
import ru.evtatia.sdk.auth.oauth.notFound.OAuthNotFoundState;
import ru.evtatia.sdk.auth.oauth.notFound.presentation.ActionButtonsState;
import ru.evtatia.sdk.auth.password.create.PasswordCreateEvent;
import ru.evtatia.sdk.auth.password.create.PasswordCreateRetry;
import ru.evtatia.sdk.auth.password.create.PasswordCreateInput;
import ru.evtatia.sdk.auth.password.create.presentation.PasswordCreateState;
import ru.evtatia.sdk.auth.password.enter.PasswordEnterEvent;
import ru.evtatia.sdk.auth.password.enter.PasswordEntered;
import ru.evtatia.sdk.auth.password.enter.Progress;
import ru.evtatia.sdk.auth.password.enter.presentation.PasswordEnterContentState;
import ru.evtatia.sdk.auth.password.finish.PasswordFinishEvent;
import ru.evtatia.sdk.auth.password.finish.PasswordFinishFailure;
import ru.evtatia.sdk.auth.password.finish.PasswordFinishSuccess;
import ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse;
import ru.evtatia.sdk.core_api.ProcessApiResponseBody;
import ru.evtatia.sdk.kassa.payments.api.ApiExtensions;

import unnamed.CommonUtils;
import unnamed.ResultBoxes;
import kotlin.ResultKt;
import unnamed.ScreenContext;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;
import ru.evtatia.sdk.march.OutBuilder;
import ru.evtatia.sdk.march.Out;
import unnamed.ServiceDispatcher;

public final class ResultMapper implements Function1 {
    /**
     * Picks the branch of invoke; since it is final, one instance always performs the same
     * mapping.
     */
    public final int $switching_field;

    /**
     * Any int is accepted; a value outside 0–28 makes invoke run its default branch, which expects
     * a PasswordFinishEvent.
     */
    public ResultMapper(int switchingField) {
        this.$switching_field = switchingField;
    }

    /**
     * Fixes the selector at 10, the EmailEnterEvent mapping; the AuthErrorMessages argument is not
     * kept.
     */
    public ResultMapper(AuthErrorMessages authErrorMessages) {
        this.$switching_field = 10;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int i = this.$switching_field;
        switch (i) {
            case 0:
                ApiErrorBodyResponse it = (ApiErrorBodyResponse) p0;
                kotlin.Result.Companion diagnosticLog = kotlin.Result.Companion;
                // The error body is converted by ApiExtensions.toFailure and wrapped as a failure,
                // so the caller receives a failed Result instead of a thrown exception.
                return ResultBoxes.boxResult(ResultKt.createFailure(ApiExtensions.toFailure(it)));
            case 1:
                ProcessApiResponseBody it2 = (ProcessApiResponseBody) p0;
                kotlin.Result.Companion diagnosticLog2 = kotlin.Result.Companion;
                // A processing response becomes a failed Result holding a ProcessingRequestFailure
                // with the response's retryAfter value, which keeps it distinct from the API-error
                // failure of selector 0.
                return ResultBoxes.boxResult(ResultKt.createFailure(new ProcessingRequestFailure(it2.getRetryAfter())));
            case 2:
                ApiErrorBodyResponse it3 = (ApiErrorBodyResponse) p0;
                kotlin.Result.Companion diagnosticLog3 = kotlin.Result.Companion;
                // Same mapping as selector 0.
                return ResultBoxes.boxResult(ResultKt.createFailure(ApiExtensions.toFailure(it3)));
            case 3:
                ProcessApiResponseBody it4 = (ProcessApiResponseBody) p0;
                kotlin.Result.Companion diagnosticLog4 = kotlin.Result.Companion;
                // Same mapping as selector 1.
                return ResultBoxes.boxResult(ResultKt.createFailure(new ProcessingRequestFailure(it4.getRetryAfter())));
            case 4:
                RuntimeViewModelDependencies $this$registerWatcher = (RuntimeViewModelDependencies) p0;
                // This getClass() call makes a null dependencies argument fail with
                // NullPointerException before any builder is created.
                $this$registerWatcher.getClass();
                // The builder starts from the shared AuxTokenHolder instance as its initial state.
                OutBuilder final$iv = new OutBuilder(AuxTokenHolder.instance);
                // The watcher receives the dependencies, the builder and tag 1; every watcher
                // branch below follows this pattern with its own tag.
                CommonUtils.addWatcher(final$iv, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher, final$iv, null, 1));
                // state and sources are read only after addWatcher returns, so anything that
                // registration records on the builder is part of the returned Out.
                return new Out(final$iv.state, final$iv.sources);
            case 5:
                String it5 = (String) p0;
                it5.getClass();
                // Prefixes an em dash and a space and appends a newline, so "abc" becomes "—
                // abc\n"; joining several results gives one dashed item per line.
                return "— " + it5 + "\n";
            case 6:
                RuntimeViewModelDependencies $this$registerWatcher2 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher2.getClass();
                // Same build pattern as selector 4, starting from ConfirmationHelpState.instance
                // with tag 2.
                OutBuilder final$iv2 = new OutBuilder(ConfirmationHelpState.instance);
                CommonUtils.addWatcher(final$iv2, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher2, final$iv2, null, 2));
                return new Out(final$iv2.state, final$iv2.sources);
            case 7:
                ScreenContext $this$registerWatcher3 = (ScreenContext) p0;
                $this$registerWatcher3.getClass();
                // Builds the action from the screen's navigator and context; the last argument 0
                // sets it apart from selectors 11 and 20, which pass 1 and 2.
                return new ConfirmationHelpAction($this$registerWatcher3.navigator, $this$registerWatcher3.context, 0);
            case 8:
                RuntimeViewModelDependencies $this$registerWatcher4 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher4.getClass();
                // The start state is a c0 built from an empty string, null and true, with watcher
                // tag 3.
                OutBuilder final$iv3 = new OutBuilder(new c0("", null, true));
                CommonUtils.addWatcher(final$iv3, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher4, final$iv3, null, 3));
                return new Out(final$iv3.state, final$iv3.sources);
            case 9:
                RuntimeViewModelDependencies $this$registerWatcher5 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher5.getClass();
                // Starts with an empty email marked invalid and tag 4; EmailEntered is also one of
                // the events selector 10 maps to content.
                OutBuilder final$iv4 = new OutBuilder(new EmailEntered("", false));
                CommonUtils.addWatcher(final$iv4, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher5, final$iv4, null, 4));
                return new Out(final$iv4.state, final$iv4.sources);
            case 10:
                EmailEnterEvent it6 = (EmailEnterEvent) p0;
                it6.getClass();
                if (it6 instanceof EmailEntered) {
                    // A plain entry maps to content with the third argument false; for example,
                    // EmailEntered("a@b", true) gives EmailEnterContent("a@b", null, false, 8,
                    // true).
                    return new EmailEnterContent(((EmailEntered) it6).email, null, false, 8, ((EmailEntered) it6).emailIsValid);
                } else if (it6 instanceof EmailEnteredWrapper) {
                    // A wrapped entry is unwrapped to its inner EmailEntered and sets the third
                    // argument to true, carrying the same email and validity.
                    return new EmailEnterContent(((EmailEnteredWrapper) it6).entered.email, null, true, 8, ((EmailEnteredWrapper) it6).entered.emailIsValid);
                } else {
                    // Any EmailEnterEvent subtype not matched above ends up here.
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
            case 11:
                ScreenContext $this$registerWatcher6 = (ScreenContext) p0;
                $this$registerWatcher6.getClass();
                // Same as selector 7, with final argument 1.
                return new ConfirmationHelpAction($this$registerWatcher6.navigator, $this$registerWatcher6.context, 1);
            case 12:
                RuntimeViewModelDependencies $this$registerWatcher7 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher7.getClass();
                // Starts from FinishingSuccessState.instance with watcher tag 6.
                OutBuilder final$iv5 = new OutBuilder(FinishingSuccessState.instance);
                CommonUtils.addWatcher(final$iv5, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher7, final$iv5, null, 6));
                return new Out(final$iv5.state, final$iv5.sources);
            case 13:
                String it7 = (String) p0;
                it7.getClass();
                // Same formatting as selector 5.
                return "— " + it7 + "\n";
            case 14:
                RuntimeViewModelDependencies $this$registerWatcher8 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher8.getClass();
                // Starts from LoadingState.instance with watcher tag 7.
                OutBuilder final$iv6 = new OutBuilder(LoadingState.instance);
                CommonUtils.addWatcher(final$iv6, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher8, final$iv6, null, 7));
                return new Out(final$iv6.state, final$iv6.sources);
            case 15:
                RuntimeViewModelDependencies $this$registerWatcher9 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher9.getClass();
                // Starts with an empty login and tag 8; LoginEntered is also an event that
                // selector 16 maps.
                OutBuilder final$iv7 = new OutBuilder(new LoginEntered(""));
                CommonUtils.addWatcher(final$iv7, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher9, final$iv7, null, 8));
                return new Out(final$iv7.state, final$iv7.sources);
            case 16:
                LoginEvent it8 = (LoginEvent) p0;
                it8.getClass();
                if (it8 instanceof LoginEntered) {
                    // The login text is kept in both cases, and only the flag differs: false for a
                    // typed login, true for a retry, so LoginRetry("x") gives Content("x", true).
                    return new Content(((LoginEntered) it8).login, false);
                } else if (it8 instanceof LoginRetry) {
                    return new Content(((LoginRetry) it8).login, true);
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
            case 17:
                RuntimeViewModelDependencies $this$registerWatcher10 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher10.getClass();
                // Starts with an empty NicknameContent and tag 9; the same type is one of the
                // events that selector 18 maps.
                OutBuilder final$iv8 = new OutBuilder(new NicknameContent(""));
                CommonUtils.addWatcher(final$iv8, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher10, final$iv8, null, 9));
                return new Out(final$iv8.state, final$iv8.sources);
            case 18:
                NicknameEvent2 it9 = (NicknameEvent2) p0;
                it9.getClass();
                if (it9 instanceof NicknameContent) {
                    // The nickname is carried over; the flag is false for plain content and true
                    // for NicknameProgress.
                    return new NicknameContentState(((NicknameContent) it9).newNickname, false);
                } else if (it9 instanceof NicknameProgress) {
                    return new NicknameContentState(((NicknameProgress) it9).newNickname, true);
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
            case 19:
                RuntimeViewModelDependencies $this$registerWatcher11 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher11.getClass();
                // Starts from OauthFailure.State.INSTANCE with watcher tag 10.
                OutBuilder final$iv9 = new OutBuilder(OauthFailure.State.INSTANCE);
                CommonUtils.addWatcher(final$iv9, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher11, final$iv9, null, 10));
                return new Out(final$iv9.state, final$iv9.sources);
            case 20:
                ScreenContext $this$registerWatcher12 = (ScreenContext) p0;
                $this$registerWatcher12.getClass();
                // Same as selector 7, with final argument 2.
                return new ConfirmationHelpAction($this$registerWatcher12.navigator, $this$registerWatcher12.context, 2);
            case 21:
                ((OauthFailure.State) p0).getClass();
                // Every OauthFailure state maps to the one shared OAuthFailureState.
                return OauthFailureUiState.Content.INSTANCE;
            case 22:
                RuntimeViewModelDependencies $this$registerWatcher13 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher13.getClass();
                // Starts from OAuthNotFoundState.instance with tag 11; selector 23 maps that same
                // object to two false flags.
                OutBuilder final$iv10 = new OutBuilder(OAuthNotFoundState.instance);
                CommonUtils.addWatcher(final$iv10, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher13, final$iv10, null, 11));
                return new Out(final$iv10.state, final$iv10.sources);
            case 23:
                OAuthNotFoundEvent it10 = (OAuthNotFoundEvent) p0;
                it10.getClass();
                // The idle state gives (false, false), a retry gives (false, true) and a cancel
                // gives (true, false), so at most one flag is set at a time.
                if (it10 instanceof OAuthNotFoundState) {
                    return new ActionButtonsState(false, false);
                } else if (it10 instanceof OAuthNotFoundRetry) {
                    return new ActionButtonsState(false, true);
                } else if (it10 instanceof OAuthNotFoundCancel) {
                    return new ActionButtonsState(true, false);
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
            case 24:
                RuntimeViewModelDependencies $this$registerWatcher14 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher14.getClass();
                // Starts from PasswordCreateInput(null, null, false, 255) with watcher tag 13.
                OutBuilder final$iv11 = new OutBuilder(new PasswordCreateInput(null, null, false, 255));
                CommonUtils.addWatcher(final$iv11, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher14, final$iv11, null, 13));
                return new Out(final$iv11.state, final$iv11.sources);
            case 25:
                PasswordCreateEvent it11 = (PasswordCreateEvent) p0;
                it11.getClass();
                if (it11 instanceof PasswordCreateInput) {
                    // An input event copies every field it has into the state and passes false as
                    // the third argument.
                    return new PasswordCreateState(((PasswordCreateInput) it11).password, ((PasswordCreateInput) it11).repeatPassword, false, ((PasswordCreateInput) it11).passwordError, ((PasswordCreateInput) it11).repeatError, ((PasswordCreateInput) it11).hint, ((PasswordCreateInput) it11).isPasswordVisible, ((PasswordCreateInput) it11).isRepeatVisible);
                } else if (it11 instanceof PasswordCreateRetry) {
                    // A retry passes only the password and the error, through the constructor
                    // whose first argument is 192; that constructor supplies the other fields.
                    return new PasswordCreateState(192, ((PasswordCreateRetry) it11).password, ((PasswordCreateRetry) it11).error);
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
            case 26:
                RuntimeViewModelDependencies $this$registerWatcher15 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher15.getClass();
                // Starts from PasswordEntered(null, 3) with watcher tag 14.
                OutBuilder final$iv12 = new OutBuilder(new PasswordEntered(null, 3));
                CommonUtils.addWatcher(final$iv12, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher15, final$iv12, null, 14));
                return new Out(final$iv12.state, final$iv12.sources);
            case 27:
                PasswordEnterEvent it12 = (PasswordEnterEvent) p0;
                it12.getClass();
                if (it12 instanceof PasswordEntered) {
                    // Typing maps to a state whose first flag is false and which keeps the event's
                    // error.
                    return new PasswordEnterContentState(false, ((PasswordEntered) it12).password, ((PasswordEntered) it12).error);
                } else if (it12 instanceof Progress) {
                    // Progress sets the first flag to true and passes null as the error, so the
                    // state carries no error while in progress.
                    return new PasswordEnterContentState(true, ((Progress) it12).password, null);
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
            case 28:
                RuntimeViewModelDependencies $this$registerWatcher16 = (RuntimeViewModelDependencies) p0;
                $this$registerWatcher16.getClass();
                // Starts from PasswordFinishSuccess.instance with tag 15; the default branch maps
                // that same object to Content.
                OutBuilder final$iv13 = new OutBuilder(PasswordFinishSuccess.instance);
                CommonUtils.addWatcher(final$iv13, new ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsLambda($this$registerWatcher16, final$iv13, null, 15));
                return new Out(final$iv13.state, final$iv13.sources);
            default:
                // Reached for every selector outside 0–28; a success event gives the Content UI
                // state and a failure event gives the Login UI state.
                PasswordFinishEvent it13 = (PasswordFinishEvent) p0;
                it13.getClass();
                if (it13 instanceof PasswordFinishSuccess) {
                    return PasswordFinishUiState.Content.INSTANCE;
                } else if (it13 instanceof PasswordFinishFailure) {
                    return PasswordFinishUiState.Login.INSTANCE;
                } else {
                    ServiceDispatcher.throwNoWhenBranch();
                    return null;
                }
        }
    }
}
