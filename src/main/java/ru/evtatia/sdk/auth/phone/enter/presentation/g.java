/*
 * Composes a phone entry screen from a view model, a route, a config and callbacks. It first
 * remembers per-screen state: a message source, a coroutine scope, a saveable dialog flag, a
 * picker flag, sheet and wait contents, and the selected calling code. It then wires the view
 * model's effects and failures to remembered handlers and reads its state. With that it draws the
 * main content through n.d, and adds the country picker, info sheet, confirmation dialog and wait
 * sheet only while their state says so. Each remembered lambda is rebuilt only when a captured
 * input reports a change. A start effect is launched last, and the restart scope re-runs the
 * function with the same arguments.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import checks.StateChecks;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.OauthResult;
import ru.evtatia.sdk.auth.PhoneIdentifier;
import ru.evtatia.sdk.auth.PrefilledData;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.ProcessType;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;

import unnamed.AppLog;
import unnamed.CallableRef;
import unnamed.ContextStateLambda;
import unnamed.CoroutineScopeRef;
import unnamed.CountryCodeViewModel;
import unnamed.EmptyMarker;
import unnamed.IntStateProvider;
import unnamed.ItemSource;
import unnamed.LauncherFactory;
import unnamed.LazyFactory;
import kotlin.Lazy;
import unnamed.ProfileAndSearchUtils;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.RouteLambda;
import unnamed.SaveableStates;
import unnamed.ScopeHolder;
import androidx.compose.material3.SheetState;
import unnamed.SheetStates;
import unnamed.StateSource;
import unnamed.TypedDispatcher;
import androidx.compose.runtime.MutableState;

public abstract class g {
    /**
     * Besides its eight inputs it takes the Composer and the caller's change flags. In those flags
     * the caller may preset a slot for an argument whose sameness is already known. Every slot
     * left unset is filled below by comparing the argument with the value stored in the
     * composition.
     */
    public static final void a(CountryCodeViewModel viewModel, AuthRoute$PhoneEnter route, Config config, OauthResult.OauthLinkStatus status,
            ru.evtatia.sdk.auth.utils.h authErrorMessages, ResultData resultData, ru.evtatia.sdk.auth.router.auth.c navigator, Function0 callback,
            Composer composer, int changed) {
        // getClass throws NullPointerException on null, so only status, authErrorMessages and
        // navigator may arrive as null.
        viewModel.getClass();
        route.getClass();
        config.getClass();
        resultData.getClass();
        callback.getClass();
        Composer session = composer;
        session.startRestartGroup(-1663913755);
        // Each parameter takes a pair of change bits in the dirty mask.
        int dirty;
        // A slot is filled only when the caller left it at zero. For example, viewModel gets 4
        // when changedInstance reports a new instance and 2 when it does not.
        if ((changed & 6) == 0) {
            dirty = (session.changedInstance(viewModel) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= session.changedInstance(route) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= session.changedInstance(config) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= session.changed(status) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= session.changedInstance(authErrorMessages) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= session.changedInstance(resultData) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            // Bit 0x200000 of changed switches navigator to instance comparison; otherwise changed
            // compares it by equality. The later remember keys for navigator repeat the same
            // choice.
            dirty |= ((changed & 0x200000) == 0 ? session.changed(navigator) : session.changedInstance(navigator)) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= session.changedInstance(callback) ? 8388608 : 4194304;
        }
        // Each slot's unchanged value (2, 16, 128, 1024, 8192, 65536, 524288, 4194304) sums to
        // 4793490. The mask adds the lowest bit, so the body is skipped only when every slot reads
        // unchanged, that bit is clear and the composer is skipping.
        if ((0x492493 & dirty) == 4793490 && session.getSkipping()) {
            session.skipToGroupEnd();
        } else {
            // The Android Context comes from the composition local; the effect handler, the
            // failure handler and the context action all capture it.
            Context context = (Context) session.consume(AndroidCompositionLocals_androidKt.b);
            session.startReplaceGroup(855508492);
            Object rememberedMessages = session.rememberedValue();
            EmptyMarker empty = TypedDispatcher.empty;
            // rememberedValue returns the TypedDispatcher.empty marker when nothing is stored yet.
            // The same test guards every remembered value below, so unkeyed values are created on
            // first composition and then reused.
            if (rememberedMessages == empty) {
                rememberedMessages = IntStateProvider.create(0, 7, null);
                session.updateRememberedValue(rememberedMessages);
            }
            ItemSource messages = (ItemSource) rememberedMessages;
            session.endReplaceGroup();
            Object rememberedScope = session.rememberedValue();
            // The scope is stored wrapped in a ScopeHolder and read back through its field, so
            // later recompositions reuse one CoroutineScopeRef.
            if (rememberedScope == empty) {
                CoroutineScopeRef newScope = ProfileAndSearchUtils.createScope(kotlin.coroutines.g.b, session);
                ScopeHolder holder = new ScopeHolder(newScope);
                session.updateRememberedValue(holder);
                rememberedScope = holder;
            }
            CoroutineScopeRef scope = ((ScopeHolder) rememberedScope).scope;
            PrefilledData prefilledData = config.getPrefilledData();
            PhoneIdentifier phone;
            // Prefilled data and its phone are both optional. If either is absent, phone and
            // countryCode stay null and reach the phone factory and the start effect as null.
            if (prefilledData != null) {
                phone = prefilledData.getPhone();
            } else {
                phone = null;
            }
            String countryCode = phone != null ? phone.getCountryCode() : null;
            session.startReplaceGroup(855515990);
            // This factory is keyed: a new route instance or a changed phone replaces it.
            // lazyPhone is then wrapped anew on every run of the body, around whichever factory is
            // current.
            boolean phoneChanged = session.changedInstance(route) | session.changed(phone);
            Object rememberedPhone = session.rememberedValue();
            if (phoneChanged || rememberedPhone == empty) {
                rememberedPhone = new ru.evtatia.sdk.auth.login.presentation.b(2, route, phone);
                session.updateRememberedValue(rememberedPhone);
            }
            Function0 phoneFactory = (Function0) rememberedPhone;
            session.endReplaceGroup();
            Lazy lazyPhone = LazyFactory.create(phoneFactory);
            Object[] noInputs = new Object[0];
            session.startReplaceGroup(855519751);
            Object rememberedInitial = session.rememberedValue();
            if (rememberedInitial == empty) {
                rememberedInitial = new ru.evtatia.sdk.auth.password.enter.presentation.a(2);
                session.updateRememberedValue(rememberedInitial);
            }
            Function0 initialValue = (Function0) rememberedInitial;
            session.endReplaceGroup();
            // dialogShown is the only state taken from rememberSaveable; it has no keys and its
            // initial value comes from the remembered factory. It is later read as a Boolean to
            // decide whether the dialog is drawn.
            MutableState dialogShown = (MutableState) SaveableStates.rememberSaveable(noInputs, null, initialValue, session, 3072, 6);
            session.startReplaceGroup(855521904);
            Object rememberedPicker = session.rememberedValue();
            if (rememberedPicker == empty) {
                // The picker starts hidden. Its state is handed only to the effect handler and to
                // the picker's select action and dismiss action.
                rememberedPicker = androidx.compose.runtime.e.e(Boolean.FALSE);
                session.updateRememberedValue(rememberedPicker);
            }
            MutableState countryPickerShown = (MutableState) rememberedPicker;
            Object rememberedSheet = com.appsflyer.internal.e.e(855525819, session, false);
            if (rememberedSheet == empty) {
                // Sheet content and wait content both start null; a non-null value later is what
                // makes the matching bottom sheet appear.
                rememberedSheet = androidx.compose.runtime.e.e(null);
                session.updateRememberedValue(rememberedSheet);
            }
            MutableState sheetContent = (MutableState) rememberedSheet;
            Object rememberedWait = com.appsflyer.internal.e.e(855529755, session, false);
            if (rememberedWait == empty) {
                rememberedWait = androidx.compose.runtime.e.e(null);
                session.updateRememberedValue(rememberedWait);
            }
            MutableState waitConfirmContent = (MutableState) rememberedWait;
            Object rememberedCode = com.appsflyer.internal.e.e(855532818, session, false);
            if (rememberedCode == empty) {
                // The route's first calling code is the initial selection. An empty list leaves it
                // null, and opening the picker without a selection then reaches StateChecks.fail.
                rememberedCode = androidx.compose.runtime.e.e(CollectionsKt.firstOrNull(route.getCountryCallingCodes()));
                session.updateRememberedValue(rememberedCode);
            }
            MutableState selectedCode = (MutableState) rememberedCode;
            session.endReplaceGroup();
            // Three separate sheet states: countrySheet goes to the picker, infoSheet to the info
            // sheet and waitSheet to the wait sheet.
            SheetState countrySheet = SheetStates.rememberSheet(0, session, 3);
            SheetState infoSheet = SheetStates.rememberSheet(0, session, 3);
            SheetState waitSheet = SheetStates.rememberSheet(0, session, 3);
            ResultContract contract = new ResultContract(4);
            session.startReplaceGroup(855545883);
            boolean launcherInputsChanged = session.changedInstance(viewModel) | session.changedInstance(route);
            int navigatorBits = dirty & 0x380000;
            // The launcher callback captures viewModel, route and navigator, so a change in any of
            // them rebuilds it. Navigator counts as changed when its slot holds 1048576, set by
            // the dirty step, or when instance comparison was requested and changedInstance
            // reports a change.
            boolean launcherChanged = launcherInputsChanged | (navigatorBits == 1048576 || (dirty & 0x200000) != 0 && session.changedInstance(navigator));
            Object rememberedLauncherCallback = session.rememberedValue();
            if (launcherChanged || rememberedLauncherCallback == empty) {
                rememberedLauncherCallback = new ru.evtatia.sdk.auth.email.enter.presentation.a(viewModel, route, navigator, 2);
                session.updateRememberedValue(rememberedLauncherCallback);
            }
            Function1 launcherCallback = (Function1) rememberedLauncherCallback;
            session.endReplaceGroup();
            ResultLauncher launcher = LauncherFactory.rememberLauncher(contract, launcherCallback, session, 0);
            // routeHandler is built fresh on every run and then compared with changed, as one key
            // of the effect handler.
            e routeHandler = new e(viewModel, route);
            ItemSource effects = viewModel.effects;
            session.startReplaceGroup(855623787);
            // The handler is rebuilt if callback's slot holds 8388608, or if any other captured
            // value differs. The non-short-circuit OR makes every changed call run, so each key's
            // stored value is updated on every pass.
            boolean effectsChanged = (dirty & 0x1c00000) == 8388608 | (session.changed(dialogShown) | session.changedInstance(messages)
                    | session.changedInstance(authErrorMessages) | session.changedInstance(resultData)
                    | (navigatorBits == 1048576 || (dirty & 0x200000) != 0 && session.changedInstance(navigator))
                    | session.changedInstance(route) | session.changed(routeHandler) | session.changedInstance(launcher)
                    | session.changedInstance(context) | session.changedInstance(config));
            Object rememberedEffectHandler = session.rememberedValue();
            Context currentContext;
            MutableState waitState;
            // On reuse the old handler stays. waitState and currentContext are still assigned
            // here, so the code below can read them on both paths.
            if (!effectsChanged && rememberedEffectHandler != empty) {
                waitState = waitConfirmContent;
                currentContext = context;
            } else {
                MutableState dialogTemp;
                ItemSource messagesTemp;
                MutableState pickerTemp;
                rememberedEffectHandler = new a(messagesTemp = messages, authErrorMessages, navigator, callback, pickerTemp = countryPickerShown,
                        selectedCode, dialogTemp = dialogShown, waitState = waitConfirmContent, resultData, route, routeHandler, launcher,
                        currentContext = context, config, null);
                messages = messagesTemp;
                countryPickerShown = pickerTemp;
                dialogShown = dialogTemp;
                session.updateRememberedValue(rememberedEffectHandler);
            }
            Function2 effectHandler = (Function2) rememberedEffectHandler;
            session.endReplaceGroup();
            // Effects and failures are each passed, with their own handler, to
            // AppLog.collectEffects. The failure handler is keyed only on the message source and
            // the context it captures.
            AppLog.collectEffects(effects, effectHandler, session, 0);
            ItemSource failures = viewModel.failures;
            session.startReplaceGroup(855671528);
            boolean failuresChanged = session.changedInstance(messages) | session.changedInstance(currentContext);
            Object rememberedFailureHandler = session.rememberedValue();
            if (failuresChanged || rememberedFailureHandler == empty) {
                rememberedFailureHandler = new c(messages, currentContext, null);
                session.updateRememberedValue(rememberedFailureHandler);
            }
            Function2 failureHandler = (Function2) rememberedFailureHandler;
            session.endReplaceGroup();
            AppLog.collectEffects(failures, failureHandler, session, 0);
            StateSource states = viewModel.state;
            session.startReplaceGroup(855677719);
            Object rememberedMapper = session.rememberedValue();
            if (rememberedMapper == empty) {
                rememberedMapper = new ru.evtatia.sdk.auth.phone.confirm.impl.d(3);
                session.updateRememberedValue(rememberedMapper);
            }
            Function1 stateMapper = (Function1) rememberedMapper;
            session.endReplaceGroup();
            // State is read through collectAsState, with p.a as the initial value and the
            // remembered mapper; the value is fetched again on each run.
            q value = (q) AppLog.collectAsState(states, p.a, stateMapper, session, 432).getValue();
            boolean hasCountryCodes = !route.getCountryCallingCodes().isEmpty();
            ProcessType processType = route.getProcessType();
            session.startReplaceGroup(855686501);
            // This is the navigator test used for the launcher, in int form: 1 when navigator
            // changed, 0 otherwise.
            int navigatorChanged = navigatorBits != 1048576 && ((dirty & 0x200000) == 0 || !session.changedInstance(navigator)) ? 0 : 1;
            Object rememberedBack = session.rememberedValue();
            if (navigatorChanged != 0 || rememberedBack == empty) {
                // The callable reference is built over navigator with the name back and signature
                // back()V. It is rebuilt only when navigator changes.
                d backReference = new d(0, navigator, ru.evtatia.sdk.auth.router.auth.c.class, "back", "back()V", 0);
                session.updateRememberedValue(backReference);
                rememberedBack = backReference;
            }
            CallableRef backCallable = (CallableRef) rememberedBack;
            session.endReplaceGroup();
            Function0 onBack = (Function0) backCallable;
            session.startReplaceGroup(855688157);
            boolean viewModelChanged = session.changedInstance(viewModel);
            Object rememberedAction = session.rememberedValue();
            if (viewModelChanged || rememberedAction == empty) {
                rememberedAction = new ru.evtatia.sdk.auth.email.confirm.presentation.e(viewModel, 26);
                session.updateRememberedValue(rememberedAction);
            }
            Function0 viewModelAction = (Function0) rememberedAction;
            boolean codeInputsChanged = ru.evtatia.sdk.kassa.payments.api.a.S(session, 855691755, viewModel) | session.changedInstance(route);
            Object rememberedCodeAction = session.rememberedValue();
            if (codeInputsChanged || rememberedCodeAction == empty) {
                // RouteLambda captures viewModel and route, so a change in either gives a new
                // action.
                rememberedCodeAction = new RouteLambda(9, viewModel, route);
                session.updateRememberedValue(rememberedCodeAction);
            }
            Function1 routeAction = (Function1) rememberedCodeAction;
            session.endReplaceGroup();
            session.startReplaceGroup(855702850);
            boolean contextChanged = session.changedInstance(currentContext);
            Object rememberedContextAction = session.rememberedValue();
            MutableState sheetState;
            if (!contextChanged && rememberedContextAction != empty) {
                sheetState = sheetContent;
            } else {
                // The context action captures the context and the sheet-content state. A new
                // context yields a new action, while the state object itself stays the one
                // remembered earlier.
                rememberedContextAction = new ContextStateLambda(currentContext, sheetState = sheetContent, 1);
                session.updateRememberedValue(rememberedContextAction);
            }
            Function0 contextAction = (Function0) rememberedContextAction;
            boolean inputChanged = ru.evtatia.sdk.kassa.payments.api.a.S(session, 855710246, viewModel);
            Object rememberedInputAction = session.rememberedValue();
            if (inputChanged || rememberedInputAction == empty) {
                rememberedInputAction = new ru.evtatia.sdk.auth.email.confirm.presentation.i(viewModel, 12);
                session.updateRememberedValue(rememberedInputAction);
            }
            Function1 inputAction = (Function1) rememberedInputAction;
            session.endReplaceGroup();
            // Config's bits stay in their third slot and status's bits move up one slot into n.d's
            // fifth. For example, status unchanged (1024) shifted left by 3 becomes 8192.
            n.d(value, messages, config, processType, status, hasCountryCodes, onBack, viewModelAction, routeAction, contextAction, inputAction, session,
                    dirty & 0x380 | dirty << 3 & 0xe000, 0);
            session.startReplaceGroup(855714237);
            // The picker is drawn only while countryPickerShown holds true. Both its code source
            // and its list come from the route's calling codes.
            if ((Boolean) countryPickerShown.getValue()) {
                ru.evtatia.sdk.auth.auxToken.impl.g codeSource = new ru.evtatia.sdk.auth.auxToken.impl.g(route.getCountryCallingCodes());
                List<CountryCallingCode> countryCallingCodes = route.getCountryCallingCodes();
                CountryCallingCode selected = (CountryCallingCode) selectedCode.getValue();
                if (selected == null) {
                    // A null selection here means the route had no calling codes. StateChecks.fail
                    // is called and the body returns at once.
                    StateChecks.fail("Required value was null.");
                    return;
                }
                session.startReplaceGroup(855723593);
                // The select and dismiss actions share the keys sheet state, scope and viewModel.
                // Both also receive the picker flag, though neither is keyed on it.
                boolean selectChanged = session.changed(countrySheet) | session.changedInstance(scope) | session.changedInstance(viewModel);
                Object rememberedSelect = session.rememberedValue();
                Object selectAction;
                MutableState pickerState;
                if (!selectChanged && rememberedSelect != empty) {
                    selectAction = rememberedSelect;
                    pickerState = countryPickerShown;
                } else {
                    CoroutineScopeRef scopeTemp;
                    selectAction = new f(0, countrySheet, scopeTemp = scope, viewModel, pickerState = countryPickerShown);
                    scope = scopeTemp;
                    session.updateRememberedValue(selectAction);
                }
                Function1 onSelect = (Function1) selectAction;
                session.endReplaceGroup();
                session.startReplaceGroup(855734061);
                boolean dismissChanged = session.changed(countrySheet) | session.changedInstance(scope) | session.changedInstance(viewModel);
                Object rememberedDismiss = session.rememberedValue();
                if (dismissChanged || rememberedDismiss == empty) {
                    rememberedDismiss = new ru.evtatia.sdk.auth.passport.presentation.g(countrySheet, scope, viewModel, pickerState);
                    session.updateRememberedValue(rememberedDismiss);
                }
                Function0 onDismiss = (Function0) rememberedDismiss;
                session.endReplaceGroup();
                ru.evtatia.sdk.auth.net.utils.b.v(codeSource, countryCallingCodes, selected, onSelect, countrySheet, onDismiss, session, 0);
            }
            session.endReplaceGroup();
            ru.evtatia.sdk.auth.passport.presentation.bottomSheets.c sheetValue = (ru.evtatia.sdk.auth.passport.presentation.bottomSheets.c) sheetState.getValue();
            session.startReplaceGroup(855743279);
            // The info sheet is drawn while sheetState holds a value. Its close action captures
            // infoSheet, scope and sheetState but is keyed only on the sheet and the scope.
            if (sheetValue != null) {
                session.startReplaceGroup(-228736939);
                boolean closeChanged = session.changed(infoSheet) | session.changedInstance(scope);
                Object rememberedClose = session.rememberedValue();
                if (closeChanged || rememberedClose == empty) {
                    rememberedClose = new ru.evtatia.sdk.auth.email.confirm.presentation.g(infoSheet, scope, sheetState, 9);
                    session.updateRememberedValue(rememberedClose);
                }
                Function0 onClose = (Function0) rememberedClose;
                session.endReplaceGroup();
                ru.evtatia.sdk.auth.passport.presentation.bottomSheets.e.a(sheetValue, infoSheet, messages, onClose, session, 0);
                Unit unit = Unit.INSTANCE;
            }
            session.endReplaceGroup();
            session.startReplaceGroup(855755765);
            // The dialog is drawn while dialogShown is true. The hide action captures dialogShown
            // and is keyed on it, and the confirm action is keyed on viewModel.
            if ((Boolean) dialogShown.getValue()) {
                ProcessType dialogProcessType = route.getProcessType();
                session.startReplaceGroup(855760806);
                boolean confirmChanged = session.changedInstance(viewModel);
                Object rememberedConfirm = session.rememberedValue();
                if (confirmChanged || rememberedConfirm == empty) {
                    rememberedConfirm = new ru.evtatia.sdk.auth.email.confirm.presentation.e(viewModel, 25);
                    session.updateRememberedValue(rememberedConfirm);
                }
                Function0 onConfirm = (Function0) rememberedConfirm;
                session.endReplaceGroup();
                session.startReplaceGroup(855764646);
                boolean dialogStateChanged = session.changed(dialogShown);
                Object rememberedHide = session.rememberedValue();
                if (dialogStateChanged || rememberedHide == empty) {
                    rememberedHide = new ru.evtatia.sdk.auth.auxToken.presentation.e(dialogShown, 26);
                    session.updateRememberedValue(rememberedHide);
                }
                Function0 onHide = (Function0) rememberedHide;
                session.endReplaceGroup();
                // Shifting right by 12 moves authErrorMessages's bits into the first slot; for
                // example, 16384 (changed) becomes 4.
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.E(authErrorMessages, dialogProcessType, onConfirm, onHide, session,
                        dirty >> 12 & 0xe);
            }
            session.endReplaceGroup();
            ru.evtatia.sdk.auth.waitConfirm.presentation.a waitValue = (ru.evtatia.sdk.auth.waitConfirm.presentation.a) waitState.getValue();
            session.startReplaceGroup(855768475);
            // The wait sheet mirrors the info sheet, using waitSheet and waitState instead.
            if (waitValue != null) {
                session.startReplaceGroup(-228713013);
                boolean closeChanged = session.changed(waitSheet) | session.changedInstance(scope);
                Object rememberedClose = session.rememberedValue();
                if (closeChanged || rememberedClose == empty) {
                    rememberedClose = new ru.evtatia.sdk.auth.email.confirm.presentation.g(waitSheet, scope, waitState, 10);
                    session.updateRememberedValue(rememberedClose);
                }
                Function0 onClose = (Function0) rememberedClose;
                session.endReplaceGroup();
                ru.evtatia.sdk.auth.qrAuth.success.presentation.a.F(waitValue, waitSheet, onClose, session, 0);
                Unit unit = Unit.INSTANCE;
            }
            session.endReplaceGroup();
            Unit unit = Unit.INSTANCE;
            session.startReplaceGroup(855780237);
            // All five values the start effect captures are keys, so a change in any of them
            // produces a new effect block.
            boolean startChanged = session.changedInstance(route) | session.changed(countryCode) | session.changedInstance(viewModel)
                    | session.changedInstance(lazyPhone) | session.changedInstance(resultData);
            Object rememberedStart = session.rememberedValue();
            if (startChanged || rememberedStart == empty) {
                b startEffect = new b(route, viewModel, resultData, countryCode, lazyPhone, null);
                session.updateRememberedValue(startEffect);
                rememberedStart = startEffect;
            }
            Function2 onStart = (Function2) rememberedStart;
            session.endReplaceGroup();
            // The effect is launched with the constant Unit.INSTANCE as its key.
            ProfileAndSearchUtils.launchEffect(session, unit, onStart);
        }
        ScopeUpdateScope restartScope = session.endRestartGroup();
        // When a restart scope is returned, its update block re-invokes this function with the
        // same arguments and the caller's original changed flags.
        if (restartScope != null) {
            restartScope.updateBlock = new ru.evtatia.sdk.auth.email.confirm.presentation.h(viewModel, route, config, status, authErrorMessages,
                    resultData, navigator, callback, changed);
        }
    }
}
