/*
 * Renders the email confirmation step of the two-factor flow as a composable that obtains its view
 * model, connects its effects, states and callbacks to shared UI content, and starts an initial
 * suspend action. The view model comes from the current ViewModelStoreOwner under the key
 * "EmailConfirm". Its factory is built from config, dependencies, the viewModelFactory argument
 * and the hosting EntryPointActivity. Effects from the view model go to EffectHandler, which can
 * call onDismiss or action and post to a remembered notices flow. States are turned into
 * EmailConfirmUiState by StateToUiMapper. Every callback and helper object is held in a remember
 * slot and rebuilt only when the inputs it captures change, so recompositions reuse the same
 * instances.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import unnamed.Failures;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.evtatia.sdk.two_fa.EntryPointActivity;
import ru.evtatia.sdk.auth.ui.compose.ComposeAction;
import ru.evtatia.sdk.kassa.payments.unbind.impl.SharedComposables;
import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmDependencies;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmState;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmViewModelProviderFactory;
import ru.evtatia.sdk.two_fa.utils.ErrorFormatter;

import unnamed.BaseViewModel;
import unnamed.ComposableHelpers;
import unnamed.ComposableRestarter;
import unnamed.ComposerEmpty;
import androidx.compose.runtime.Composer;
import unnamed.CountryCodeViewModel;
import unnamed.EmptyMarker;
import unnamed.FlowCollectors;
import unnamed.FunctionRef;
import kotlin.Lazy;
import unnamed.LazyFactory;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SharedEventFlow;
import unnamed.SharedEventFlows;
import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Holder for a single static composable; it declares no fields or instance methods.
 */
public abstract class EmailConfirmScreen {

    /**
     * Must run in a composition whose LocalContext is an EntryPointActivity, because that context
     * is cast to it when the factory is created; any other context throws ClassCastException
     * there. dependencies and viewModelFactory are not null-checked, unlike the other reference
     * parameters, and are passed to the factory as given.
     */
    public static final void Content(
            final Config config,
            final EmailConfirmDependencies dependencies,
            final ErrorFormatter errorFormatter,
            final EmailConfirmState viewModelFactory,
            final Function1 action,
            final Function0<Unit> onRetryClick,
            final Function0<Unit> onDismiss,
            Composer $composer,
            int $changed
    ) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(errorFormatter, "errorFormatter");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(onRetryClick, "onRetryClick");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        // $dirty starts from the caller's change bits and gains a result for each parameter whose
        // bits are still unknown: the composer compares it with the previous call and sets the
        // higher bit if it changed or the lower bit if not. For config that is 4 or 2 (bits 1-2);
        // for onDismiss, 1048576 or 524288 (bits 19-20).
        int $dirty = $changed;

        Composer $composer2 = $composer;
        $composer2.startRestartGroup(73212675);

        int i3 = $changed & 6;
        if (i3 == 0) {
            // With bit 8 clear the value is compared by equals through changed; with it set, by
            // identity through changedInstance.
            $dirty |= (($changed & 8) == 0 ?
                      $composer2.changed(config) : $composer2.changedInstance(config))
                      ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= (($changed & 64) == 0 ?
                      $composer2.changed(dependencies) : $composer2.changedInstance(dependencies))
                      ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(errorFormatter) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            $dirty |= (($changed & 4096) == 0 ?
                      $composer2.changed(viewModelFactory) : $composer2.changedInstance(viewModelFactory))
                      ? 2048 : 1024;
        }
        if ((24576 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(action) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onRetryClick) ? 131072 : 65536;
        }
        if ((1572864 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(onDismiss) ? 1048576 : 524288;
        }

        // Skip the body when no parameter changed and the composer allows skipping
        if ((599187 & $dirty) == 599186 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // Used both as a remember key and as the activity handed to the factory.
            final Context context = $composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());

            $composer2.startReplaceGroup(1496791258);
            final boolean contextChanged = $composer2.changedInstance(context);

            // True when config changed: its three dirty bits equal 4, or, with the identity bit 8
            // set, the instance differs; key3 and key4 apply the same test to dependencies (32)
            // and viewModelFactory (2048).
            final boolean key2 = (14 & $dirty) == 4 ||
                             ((8 & $dirty) != 0 && $composer2.changedInstance(config));

            final boolean key3 = ((112 & $dirty) == 32 ||
                              ((64 & $dirty) != 0 && $composer2.changedInstance(dependencies)));

            final boolean key4 = ((7168 & $dirty) == 2048 ||
                              ((4096 & $dirty) != 0 && $composer2.changedInstance(viewModelFactory)));

            Object rememberedValue = $composer2.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            // On first composition the slot holds the EMPTY marker, so the factory lambda is
            // created even if no key changed.
            if (key2 | contextChanged | key3 | key4 ||
                rememberedValue == empty) {

                rememberedValue = (Function0) () -> new EmailConfirmViewModelProviderFactory(config, dependencies, viewModelFactory, (EntryPointActivity) context);
                $composer2.updateRememberedValue(rememberedValue);
            }
            Function0 lateConfig = (Function0) rememberedValue;
            $composer2.endReplaceGroup();

            Lazy lazyFactory = LazyFactory.lazy(lateConfig);
            $composer2.startReplaceGroup(-276432130);
            // The store comes from the nearest LocalViewModelStoreOwner, so the view model lives
            // as long as that owner rather than this composition.
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer2, LocalViewModelStoreOwner.$stable);
            if (owner == null) {
                Failures.illegalState("CompositionLocal LocalViewModelStoreOwner not present");
                return;
            }
            ViewModelStore viewModelStore = owner.getViewModelStore();
            EmailConfirmViewModelProviderFactory providerFactory =
                    (EmailConfirmViewModelProviderFactory) lazyFactory.getValue();
            // ViewModelProvider returns the instance already stored under "EmailConfirm" when
            // there is one and calls the factory only when the key is absent, so a rebuilt factory
            // does not replace an existing view model.
            CountryCodeViewModel created = new ViewModelProvider(viewModelStore, providerFactory)
                    .get("EmailConfirm", CountryCodeViewModel.class);
            $composer2.endReplaceGroup();
            CountryCodeViewModel loader = created;

            $composer2.startReplaceGroup(1496801534);
            // Remembered with no keys, so one notices flow serves both the effect handler and the
            // content for the life of this slot.
            Object rememberedValue2 = $composer2.rememberedValue();
            if (rememberedValue2 == empty) {
                rememberedValue2 = SharedEventFlows.create(0, 7, null);
                $composer2.updateRememberedValue(rememberedValue2);
            }
            SharedEventFlow notices = (SharedEventFlow) rememberedValue2;
            $composer2.endReplaceGroup();

            // receiveAsFlow hands each effect from the channel to a single collector, so every
            // effect is handled once.
            SharedEventFlow effects = new SharedEventFlow(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(loader.getEffects()));
            $composer2.startReplaceGroup(1496803906);
            // Rebuilds the handler when action changed (bits 13-15 equal 16384), when onDismiss
            // changed (bits 19-21 equal 1048576), or when notices or errorFormatter is a different
            // instance.
            boolean key5 = (0xe000 & $dirty) == 16384 | ((0x380000 & $dirty) == 1048576
                    | $composer2.changedInstance(notices) | $composer2.changedInstance(errorFormatter));
            Object rememberedValue3 = $composer2.rememberedValue();
            if (key5 || rememberedValue3 == empty) {
                rememberedValue3 = new EffectHandler(null, onDismiss, action, notices, errorFormatter);
                $composer2.updateRememberedValue(rememberedValue3);
            }
            Function2 effectHandler = (Function2) rememberedValue3;
            $composer2.endReplaceGroup();
            FlowCollectors.collectEffects(effects, effectHandler, $composer2, 0);

            StateFlow states = loader.getFlow();
            $composer2.startReplaceGroup(1496833250);
            // The mapper captures errorFormatter, context, loader and onRetryClick; retryDirty
            // equal to 131072 means onRetryClick changed (bits 16-18).
            boolean key6 = $composer2.changedInstance(errorFormatter) | $composer2.changedInstance(context)
                    | $composer2.changedInstance(loader);
            int retryDirty = 0x70000 & $dirty;
            boolean key7 = key6 | retryDirty == 131072;
            Object rememberedValue4 = $composer2.rememberedValue();
            if (key7 || rememberedValue4 == empty) {
                rememberedValue4 = new StateToUiMapper(errorFormatter, context, loader, onRetryClick);
                $composer2.updateRememberedValue(rememberedValue4);
            }
            Function1 uiStateMapper = (Function1) rememberedValue4;
            $composer2.endReplaceGroup();
            // InitialUiState.VALUE is the starting value before states has been mapped, and
            // uiStateMapper converts each state.
            EmailConfirmUiState uiState = (EmailConfirmUiState) FlowCollectors
                    .collectAsMappedState(states, InitialUiState.VALUE, uiStateMapper, $composer2, 48).getValue();

            $composer2.startReplaceGroup(1496842156);
            // Each of the four view-model callbacks has its own slot keyed only on loader, so it
            // keeps its identity across recompositions while loader stays the same instance.
            boolean key8 = $composer2.changedInstance(loader);
            Object rememberedValue5 = $composer2.rememberedValue();
            if (key8 || rememberedValue5 == empty) {
                rememberedValue5 = new CodeChangedCallback(loader);
                $composer2.updateRememberedValue(rememberedValue5);
            }
            FunctionRef codeChangedRef = (FunctionRef) rememberedValue5;
            $composer2.endReplaceGroup();
            Function1 onCodeChanged = (Function1) codeChangedRef;

            $composer2.startReplaceGroup(1496843344);
            boolean key9 = $composer2.changedInstance(loader);
            Object rememberedValue6 = $composer2.rememberedValue();
            if (key9 || rememberedValue6 == empty) {
                rememberedValue6 = new ResendCodeCallback(loader);
                $composer2.updateRememberedValue(rememberedValue6);
            }
            FunctionRef resendRef = (FunctionRef) rememberedValue6;
            $composer2.endReplaceGroup();
            Function0 onResend = (Function0) resendRef;

            $composer2.startReplaceGroup(1496844557);
            boolean key10 = $composer2.changedInstance(loader);
            Object rememberedValue7 = $composer2.rememberedValue();
            if (key10 || rememberedValue7 == empty) {
                rememberedValue7 = new ConfirmClickCallback(loader);
                $composer2.updateRememberedValue(rememberedValue7);
            }
            FunctionRef confirmRef = (FunctionRef) rememberedValue7;
            $composer2.endReplaceGroup();
            Function0 onConfirm = (Function0) confirmRef;

            $composer2.startReplaceGroup(1496845578);
            boolean key11 = $composer2.changedInstance(loader);
            Object rememberedValue8 = $composer2.rememberedValue();
            if (key11 || rememberedValue8 == empty) {
                rememberedValue8 = new HelpClickCallback(loader);
                $composer2.updateRememberedValue(rememberedValue8);
            }
            FunctionRef helpRef = (FunctionRef) rememberedValue8;
            $composer2.endReplaceGroup();
            Function0 onHelp = (Function0) helpRef;

            $composer2.startReplaceGroup(1496846508);
            // Reuses the onRetryClick change test held in retryDirty, so the retry action is
            // rebuilt only when that callback changed.
            boolean key12 = retryDirty == 131072;
            Object rememberedValue9 = $composer2.rememberedValue();
            if (key12 || rememberedValue9 == empty) {
                rememberedValue9 = new ComposeAction(7, onRetryClick);
                $composer2.updateRememberedValue(rememberedValue9);
            }
            Function0 onRetry = (Function0) rememberedValue9;
            $composer2.endReplaceGroup();

            SharedComposables.EmailConfirmContent(uiState, notices, onCodeChanged, onResend, onConfirm, onHelp,
                    onRetry, $composer2, 0);

            Unit unit = Unit.INSTANCE;
            $composer2.startReplaceGroup(1496848012);
            boolean key13 = $composer2.changedInstance(loader);
            Object rememberedValue10 = $composer2.rememberedValue();
            if (key13 || rememberedValue10 == empty) {
                rememberedValue10 = new SendAnalyticsSuspendLambda(loader, null);
                $composer2.updateRememberedValue(rememberedValue10);
            }
            Function2 initEffect = (Function2) rememberedValue10;
            $composer2.endReplaceGroup();

            // The key is the constant Unit, so it never changes; the lambda passed in is rebuilt
            // only when loader changes.
            ComposableHelpers.launchedEffect($composer2, unit, initEffect);
        }

        // Lets the runtime re-invoke this composable on recomposition
        ScopeUpdateScope scopeUpdateScope = $composer2.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restarter gets the same arguments and the caller's $changed, not $dirty.
            scopeUpdateScope.updateScope(new ComposableRestarter(config, dependencies, errorFormatter, viewModelFactory,
                    action, onRetryClick, onDismiss, $changed, 10));
        }
    }
}
