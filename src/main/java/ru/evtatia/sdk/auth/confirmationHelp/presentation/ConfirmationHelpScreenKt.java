/*
 * Composes the confirmation help screen around a store. It observes the store's effect and failure
 * channels with their handlers, maps the store's state flow to a ConfirmationHelpUiState using the
 * route and the enabled flag, and passes that state, a link channel and two callbacks to
 * ConfirmationHelpScreen. Each handler, mapper and callback sits in its own remembered slot and is
 * rebuilt only when the inputs it captures change. The link channel is shared by the error handler
 * and the screen.
 */
package ru.evtatia.sdk.auth.confirmationHelp.presentation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.platform.AndroidUriHandler;

import ru.evtatia.sdk.auth.AppConfig;
import ru.evtatia.sdk.auth.acceptTerms.presentation.ShowDefaultErrorActionKt;
import ru.evtatia.sdk.auth.router.AuthRoute;
import ru.evtatia.sdk.auth.router.auth.AuthNavigator;
import ru.evtatia.sdk.kassa.payments.api.AuthScreensKt;

import unnamed.AppLog;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CompositionLocals;
import unnamed.ConfirmationHelpLambda;
import unnamed.CountryCodeViewModel;
import unnamed.EmptyMarker;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.FunctionReference;
import unnamed.IntStateProvider;
import kotlinx.coroutines.channels.ReceiveChannel;
import unnamed.RecomposeBlock;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.ReferenceInvoker;
import unnamed.StringUtils;

public abstract class ConfirmationHelpScreenKt {
    /**
     * Built once at class initialization from the configured host, so a later change to the host
     * does not reach this string.
     */
    public static final String feedbackUrl = StringUtils.concat("https://", AppConfig.host.getValue(), "/page?id=536016#feedback");

    public static final void ConfirmationHelpContent(CountryCodeViewModel store, AuthRoute.ConfirmationHelp route, boolean enabled,
            AuthNavigator router, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(1986479642);
        // Compose change flags for each parameter
        int dirty;
        // A zero slot means the caller does not know whether the store changed, so the composer is
        // asked: 4 marks changed and 2 marks same. Route, enabled and router follow the same
        // pattern with 32/16, 256/128 and 2048/1024.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(store) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(route) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.changed(router) : composerImpl.changed(router)) ? 2048 : 1024;
        }
        // 0x493 keeps bit 0 and the "same" bit of each of the four slots. It equals 1170 only when
        // all four are same and bit 0 is clear: 2|16|128|1024 = 1170, and then a skipping composer
        // skips the body.
        if ((dirty & 0x493) == 1170 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            composerImpl.startReplaceGroup(-1097482430);
            Object removedStart = composerImpl.rememberedValue();
            Object empty = ComposerEmpty.empty;
            if (removedStart == empty) {
                // Rendezvous channel (capacity 0, senders suspend) created only on first
                // composition; no input invalidates it, so the same channel survives every
                // recomposition.
                removedStart = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
                composerImpl.updateRememberedValue(removedStart);
            }
            kotlinx.coroutines.channels.Channel links = (kotlinx.coroutines.channels.Channel) removedStart;
            composerImpl.endReplaceGroup();
            LifecycleOwner owner = composerImpl.consume(CompositionLocals.localOwner);
            ReceiveChannel effects = store.getFirst();
            composerImpl.startReplaceGroup(-1097478867);
            boolean ownerChanged = composerImpl.changed(owner);
            Object effectTask = composerImpl.rememberedValue();
            // Rebuilt on first composition or when the lifecycle owner changes; the URI handler
            // wraps the Context read at that time.
            if (ownerChanged || effectTask == empty) {
                effectTask = new ConfirmationHelpEffectAction(new AndroidUriHandler(context));
                composerImpl.updateRememberedValue(effectTask);
            }
            Function2 effectHandler = (Function2) effectTask;
            composerImpl.endReplaceGroup();
            observer.ObserversKt.observe(effects, effectHandler, composerImpl, 0);
            ReceiveChannel errors = store.getFailures();
            composerImpl.startReplaceGroup(-1097472418);
            // The non-short-circuit | keeps both changed() calls running on every composition.
            // Each call reads and updates its own slot, and skipping one would shift the slots
            // that follow.
            boolean errorInputsChanged = composerImpl.changed(links) | composerImpl.changed(context);
            Object errorTask = composerImpl.rememberedValue();
            if (errorInputsChanged || errorTask == empty) {
                errorTask = ShowDefaultErrorActionKt.ShowDefaultErrorAction(links, context);
                composerImpl.updateRememberedValue(errorTask);
            }
            Function2 errorHandler = (Function2) errorTask;
            composerImpl.endReplaceGroup();
            observer.ObserversKt.observe(errors, errorHandler, composerImpl, 0);
            StateFlow states = store.getFlow();
            composerImpl.startReplaceGroup(-1097462724);
            int changedFlag = 1;
            // Route and enabled changes come from dirty rather than from new changed() calls. 32
            // in the route slot or 256 in the enabled slot gives 1 and forces a new mapper.
            int stateInputsChanged = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object mapper = composerImpl.rememberedValue();
            if (stateInputsChanged != 0 || mapper == empty) {
                // The mapper captures route and enabled, so reusing it after either changed would
                // map state with the old values.
                mapper = new ConfirmationHelpLambda(route, enabled, 1);
                composerImpl.updateRememberedValue(mapper);
            }
            Function1 stateMapper = (Function1) mapper;
            composerImpl.endReplaceGroup();
            // Init is the initial value passed in, and getValue() reads the current mapped state
            // at this composition.
            ConfirmationHelpUiState state = (ConfirmationHelpUiState) observer.ObserversKt.observeAsUiState(states, ConfirmationHelpUiState.Init.INSTANCE, stateMapper, composerImpl, 48).getValue();
            composerImpl.startReplaceGroup(-1097458159);
            boolean storeChanged = composerImpl.changed(store);
            Object storeReference = composerImpl.rememberedValue();
            if (storeChanged || storeReference == empty) {
                storeReference = new ConfirmationHelpStoreReference(store, 0);
                composerImpl.updateRememberedValue(storeReference);
            }
            FunctionReference storeFunction = (FunctionReference) storeReference;
            composerImpl.endReplaceGroup();
            Function0 storeAction = (Function0) storeFunction;
            composerImpl.startReplaceGroup(-1097457125);
            // Yields 1 when the router slot holds 2048 (changed), or when bit 0x1000 is set and
            // changed(router) reports a change; otherwise it yields 0 and the cached reference is
            // reused.
            int routerChanged = (dirty & 0x1c00) != 2048 && ((dirty & 0x1000) == 0 || !composerImpl.changed(router)) ? 0 : changedFlag;
            Object backReference = composerImpl.rememberedValue();
            if (routerChanged != 0 || backReference == empty) {
                // Reference to back() on the current router. It holds that instance, which is why
                // a router change rebuilds it.
                ReferenceInvoker referenceInvoker = new ReferenceInvoker(0, router, AuthNavigator.class, "back", "back()V", 0, 26);
                composerImpl.updateRememberedValue(referenceInvoker);
                backReference = referenceInvoker;
            }
            FunctionReference backFunction = (FunctionReference) backReference;
            composerImpl.endReplaceGroup();
            ConfirmationHelpScreenComposables.ConfirmationHelpScreen(state, links, storeAction, (Function0) backFunction, composerImpl, 0);
        }
        // A non-null scope gets a restart block built from the same four arguments and the
        // caller's original changed flags, not from dirty.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeBlock(store, route, enabled, router, changed, 1));
        }
    }
}
