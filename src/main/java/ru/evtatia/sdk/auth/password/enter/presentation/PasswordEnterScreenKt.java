/*
 * Drives the password-entry screen from a MarchViewModel host. Host effects and errors are
 * collected through remembered handlers. Host states are mapped to PasswordEnterContentState and
 * passed, with config and route values, to PasswordEnterComposables.showScreen. User input returns
 * to the host as actions through remembered lambdas, while back navigation goes to
 * DefaultNavigationActions. One remembered channel is shared by both handlers and the screen, and
 * a saveable Boolean, shared by the effect handler and the dialog's dismiss callback, decides
 * whether ExpireDialog is composed.
 */
package ru.evtatia.sdk.auth.password.enter.presentation;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.password.enter.PasswordEnter;
import ru.evtatia.sdk.auth.acceptTerms.presentation.ShowDefaultErrorActionKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions;
import ru.evtatia.sdk.auth.utils.AuthErrorMessages;

import unnamed.ComposeEmptyStates;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import unnamed.DispatchFunctionReference;
import kotlinx.coroutines.channels.ReceiveChannel;
import unnamed.EmptyMarker;
import kotlinx.coroutines.flow.Flow;
import unnamed.FlowEffects;
import kotlin.Unit;
import qm.v_2;
import androidx.compose.runtime.MutableState;
import unnamed.NavigationEffectLambda;
import ru.evtatia.sdk.march.MarchViewModel;
import unnamed.authflow.ComposeCalls;
import unnamed.ComposeUiExtensions;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.ScreenRestartLambda;

/**
 * Holds a single static composable and no fields.
 */
public abstract class PasswordEnterScreenKt {
    /**
     * Composes the password-entry screen. It wires the host's effects and error effects, maps the
     * host state, shows the expiry dialog while its flag is true, and sends the screen's
     * analytics once.
     */
    public static final void PasswordEnterScreen(MarchViewModel navigationHost, AuthRoute.PasswordEnter passwordEnter, Config config, boolean isEnabled, AuthErrorMessages authSession, DefaultNavigationActions defaultNavigationActions, androidx.compose.runtime.Composer composerScope, int flags) {
        // Each getClass() throws NullPointerException on a null required argument before any group
        // starts. isEnabled, authSession and defaultNavigationActions get no such check.
        navigationHost.getClass();
        passwordEnter.getClass();
        config.getClass();
        Composer composer = composerScope;
        // Opens the restart group that endRestartGroup closes at the end. Every start and end pair
        // in between must stay balanced on whichever branch runs.
        composer.startRestartGroup(-331196903);
        int changed;
        // Each parameter owns a three-bit slot in the flags. When the caller left a slot at zero,
        // the composer is asked and 4 (changed) or 2 (unchanged) is written in. For example,
        // navigationHost uses mask 6: caller flags of 0 and an unchanged host give changed = 2.
        if ((flags & 6) == 0) {
            changed = flags | (composer.changed(navigationHost) ? 4 : 2);
        } else {
            changed = flags;
        }
        if ((flags & 48) == 0) {
            changed |= composer.changed(passwordEnter) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            changed |= composer.changed(config) ? 256 : 128;
        }
        if ((flags & 3072) == 0) {
            changed |= composer.changed(isEnabled) ? 2048 : 1024;
        }
        if ((flags & 24576) == 0) {
            changed |= composer.changed(authSession) ? 16384 : 8192;
        }
        if ((flags & 196608) == 0) {
            // without bit 262144 the navigation actions are compared by instance
            changed |= ((flags & 262144) == 0 ? composer.changedInstance(defaultNavigationActions) : composer.changed(defaultNavigationActions)) ? 131072 : 65536;
        }
        // 74899 selects bit 0 plus the lowest bit of each of the six slots (2, 16, 128, 1024,
        // 8192, 65536). The body is skipped only when all six read unchanged, bit 0 is clear
        // (giving 74898) and the composer allows skipping.
        if ((changed & 74899) != 74898 || !composer.getSkipping()) {
            // The context feeds both effect handlers and takes part in their invalidation checks.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(423385462);
            // A slot equal to ComposeEmptyStates.EMPTY has never been filled. The object is
            // therefore created on the first pass only and reused after that, since nothing
            // invalidates it.
            Object rememberedTarget = composer.rememberedValue();
            Object empty = ComposeEmptyStates.EMPTY;
            if (rememberedTarget == empty) {
                rememberedTarget = v_2.a(0, 7, null);
                composer.updateRememberedValue(rememberedTarget);
            }
            // This one channel goes to the effect handler, the error handler and showScreen, so
            // all three work on the same instance.
            kotlinx.coroutines.channels.Channel dispatchTarget = (kotlinx.coroutines.channels.Channel) rememberedTarget;
            composer.endReplaceGroup();
            Object[] inputs = new Object[0];
            composer.startReplaceGroup(423387889);
            Object rememberedInit = composer.rememberedValue();
            if (rememberedInit == empty) {
                // Case 0 yields a MutableState holding false; this is the expiry dialog flag read
                // further down.
                rememberedInit = new EnterPasswordDefaults(0);
                composer.updateRememberedValue(rememberedInit);
            }
            Function0 init = (Function0) rememberedInit;
            composer.endReplaceGroup();
            MutableState mutableState = (MutableState) ComposeUiExtensions.rememberSaveable(inputs, null, init, composer, 3072, 6);
            ReceiveChannel effects = navigationHost.getEffects();
            composer.startReplaceGroup(423390339);
            // The effect handler captures seven values, and a change in any of them invalidates
            // it. Using | instead of || means every changed() call runs on every pass, which keeps
            // the composer's slots in step.
            boolean invalid = composer.changed(dispatchTarget) | composer.changed(authSession) | composer.changedInstance(mutableState) | composer.changed(context) | composer.changed(config);
            // 458752 keeps bits 16 to 18, the slot of defaultNavigationActions. The value 131072
            // (bit 17 alone) means a change was already recorded; otherwise the composer is asked
            // only if bit 18 is set. Example: 65536 in the slot with bit 18 clear counts as
            // unchanged.
            int actionsFlags = changed & 458752;
            boolean invalidEffects = invalid | (actionsFlags == 131072 || (changed & 262144) != 0 && composer.changed(defaultNavigationActions)) | composer.changed(passwordEnter);
            Object effectHandler = composer.rememberedValue();
            if (invalidEffects || effectHandler == empty) {
                // The handler receives the dispatch channel, messages, context, config, navigation
                // actions, route and the dialog flag.
                effectHandler = new NavigationEffectLambda(dispatchTarget, authSession, context, config, defaultNavigationActions, passwordEnter, mutableState, null, 6);
                composer.updateRememberedValue(effectHandler);
            }
            composer.endReplaceGroup();
            FlowEffects.collectEffects(effects, (Function2) effectHandler, composer, 0);
            ReceiveChannel errorEffects = navigationHost.getErrors();
            composer.startReplaceGroup(423411730);
            // The error handler depends only on the channel and the context, so changes to
            // authSession or config leave it in place.
            boolean invalidErrors = composer.changed(dispatchTarget) | composer.changed(context);
            Object errorHandler = composer.rememberedValue();
            if (invalidErrors || errorHandler == empty) {
                errorHandler = ShowDefaultErrorActionKt.ShowDefaultErrorAction(dispatchTarget, context);
                composer.updateRememberedValue(errorHandler);
            }
            composer.endReplaceGroup();
            FlowEffects.collectEffects(errorEffects, (Function2) errorHandler, composer, 0);
            Flow stateFlow = navigationHost.getStates();
            // A new initial value (true, "", null) is built on every pass and handed to
            // collectState together with the mapper.
            PasswordEnterContentState initialState = new PasswordEnterContentState(true, "", null);
            composer.startReplaceGroup(423418721);
            Object rememberedMapper = composer.rememberedValue();
            if (rememberedMapper == empty) {
                // The mapper captures nothing, so it is remembered once and never invalidated.
                rememberedMapper = (Function1) state -> PasswordEnterUiStateKt.mapToContentState((PasswordEnter.State) state);
                composer.updateRememberedValue(rememberedMapper);
            }
            Function1 mapper = (Function1) rememberedMapper;
            composer.endReplaceGroup();
            // Only the current mapped value is read; the holder returned by collectState is not
            // kept.
            PasswordEnterContentState state = (PasswordEnterContentState) FlowEffects.collectState(stateFlow, initialState, mapper, composer, 384).getValue();
            RemoteConfig remoteConfig2 = config.getRemoteConfig();
            ProcessType processType = passwordEnter.getProcessType();
            Config.ProductType productType2 = config.getProductType();
            Account account = passwordEnter.getAccount();
            boolean showServices = config.getShowServices();
            composer.startReplaceGroup(423429391);
            // Repeats the test used for the effect handler. The change recorded in the actions
            // slot during the flag step decides whether the back reference is rebuilt.
            boolean actionsChanged = actionsFlags == 131072 || (changed & 262144) != 0 && composer.changed(defaultNavigationActions);
            Object backReference = composer.rememberedValue();
            if (actionsChanged || backReference == empty) {
                // Calls DefaultNavigationActions.back(), rebuilt only when the
                // actions change.
                Function0 reference = () -> { defaultNavigationActions.back(); return Unit.INSTANCE; };
                composer.updateRememberedValue(reference);
                backReference = reference;
            }
            Function0 backFunction = (Function0) backReference;
            composer.endReplaceGroup();
            Function0 function0 = backFunction;
            composer.startReplaceGroup(423432589);
            // The recovery callback captures only navigationHost, so a host change is what
            // rebuilds it.
            boolean hostChanged = composer.changed(navigationHost);
            Object callback = composer.rememberedValue();
            if (hostChanged || callback == empty) {
                callback = (Function0) () -> { navigationHost.handleAction(PasswordEnter.Action.PasswordRecovery.INSTANCE); return Unit.INSTANCE; };
                composer.updateRememberedValue(callback);
            }
            Function0 function02 = (Function0) callback;
            boolean hostChanged2 = ru.evtatia.sdk.kassa.payments.api.ComposerUtils.nextGroupChanged(composer, 423436290, navigationHost);
            Object consumer = composer.rememberedValue();
            if (hostChanged2 || consumer == empty) {
                consumer = (Function1) password -> { navigationHost.handleAction(new ru.evtatia.sdk.auth.password.enter.PasswordChanged((String) password)); return Unit.INSTANCE; };
                composer.updateRememberedValue(consumer);
            }
            Function1 function12 = (Function1) consumer;
            // The CheckExpiration sender captures both the host and the route, so it is rebuilt
            // when either changes.
            boolean hostChanged3 = ru.evtatia.sdk.kassa.payments.api.ComposerUtils.nextGroupChanged(composer, 423440700, navigationHost) | composer.changed(passwordEnter);
            Object switchFunction = composer.rememberedValue();
            if (hostChanged3 || switchFunction == empty) {
                // processType, processId and the current expireAt value are read when the lambda
                // runs, not when it is built.
                switchFunction = (Function1) password -> { navigationHost.handleAction(new ru.evtatia.sdk.auth.password.enter.CheckExpiration((String) password, passwordEnter.getProcessType(), passwordEnter.getProcessId(), passwordEnter.getExpireAt().getValue())); return Unit.INSTANCE; };
                composer.updateRememberedValue(switchFunction);
            }
            Function1 function13 = (Function1) switchFunction;
            composer.endReplaceGroup();
            // changed & 7168 keeps isEnabled's slot (bits 10 to 12) in place. changed << 12 &
            // 234881024 moves authSession's slot from bits 13 to 15 up to bits 25 to 27, its ninth
            // position in showScreen. Example: authSession marked changed (16384) becomes
            // 67108864.
            PasswordEnterComposables.showScreen(state, dispatchTarget, remoteConfig2, isEnabled, processType, productType2, account, showServices, authSession, function0, function02, function12, function13, composer, changed & 7168 | changed << 12 & 234881024, 0);
            // The group opened here wraps both the optional dialog and the analytics effect's
            // remember, and it closes after the latter.
            composer.startReplaceGroup(423450498);
            // The expiry dialog is composed only while its flag is true. Its callbacks live
            // in nested groups.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                ProcessType processType2 = passwordEnter.getProcessType();
                composer.startReplaceGroup(423455539);
                boolean hostChanged4 = composer.changed(navigationHost);
                Object successCallback = composer.rememberedValue();
                if (hostChanged4 || successCallback == empty) {
                    // Confirming the dialog sends RestartProcess to the host.
                    successCallback = (Function0) () -> { navigationHost.handleAction(PasswordEnter.Action.RestartProcess.INSTANCE); return Unit.INSTANCE; };
                    composer.updateRememberedValue(successCallback);
                }
                Function0 function05 = (Function0) successCallback;
                composer.endReplaceGroup();
                composer.startReplaceGroup(423459472);
                boolean stateChanged = composer.changedInstance(mutableState);
                Object dismissCallback = composer.rememberedValue();
                if (stateChanged || dismissCallback == empty) {
                    // Dismissing only clears the flag. On the next pass the dialog is no longer
                    // composed.
                    dismissCallback = (Function0) () -> { mutableState.setValue(Boolean.FALSE); return Unit.INSTANCE; };
                    composer.updateRememberedValue(dismissCallback);
                }
                Function0 function06 = (Function0) dismissCallback;
                composer.endReplaceGroup();
                // Shifting right by 12 and masking 14 moves authSession's bits 13 to 15 into bits
                // 1 to 3, the first slot of ExpireDialog. Bit 0 is dropped.
                ru.evtatia.sdk.auth.ui.compose.ExpireDialogKt.ExpireDialog(authSession, processType2, function05, function06, composer, changed >> 12 & 14);
            }
            // The analytics effect lambda is rebuilt when navigationHost or passwordEnter changes.
            boolean logoutChanged = ru.evtatia.sdk.kassa.payments.api.ComposerUtils.nextGroupChanged(composer, 423462686, navigationHost) | composer.changed(passwordEnter);
            Object logoutEffect = composer.rememberedValue();
            if (logoutChanged || logoutEffect == empty) {
                logoutEffect = new ru.evtatia.sdk.auth.logout.LogoutEffectLambda(navigationHost, passwordEnter, null, 2);
                composer.updateRememberedValue(logoutEffect);
            }
            Function2 function2 = (Function2) logoutEffect;
            composer.endReplaceGroup();
            ComposeCalls.launchEffect(composer, null, function2);
        } else {
            // Skipping leaves every remembered slot untouched, so the values from the last
            // composed pass stay in place.
            composer.skipToGroupEnd();
        }
        // The restart lambda is given the caller's original flags rather than the derived changed
        // value, so a restart repeats the same flag checks.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ScreenRestartLambda(navigationHost, passwordEnter, config, isEnabled, authSession, defaultNavigationActions, flags));
        }
    }
}
