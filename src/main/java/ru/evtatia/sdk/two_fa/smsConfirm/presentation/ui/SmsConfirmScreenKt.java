/*
 * Renders the SMS confirmation screen. Params for the screen's view model are built from the
 * context, config, mapper and interactor, and an msb object is fetched from the view model store
 * under the key "SmsConfirm". Its d field goes with an effect handler to jfe.a0, and its c field
 * goes through jfe.b0 to give the current SmsConfirmUiState. That state, a messages x12 and four
 * callbacks go to ThreeDsUtilsKt.SmsCodeScreen, and an analytics action is posted after that. Each
 * helper object is read back with composer.L() and rebuilt only when its argument flags are true
 * or the read yields oo2.a.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import bz.l;

import com.appsflyer.internal.h;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.threeDS.ThreeDsUtilsKt;
import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmMapper;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmParams;
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver;

import unnamed.c15;
import unnamed.cme;
import unnamed.dme;
import unnamed.f83;
import unnamed.ig5;
import unnamed.jee;
import unnamed.jfe;
import unnamed.kr1;
import unnamed.m9b;
import unnamed.msb;
import unnamed.oo2;
import unnamed.p4f;
import unnamed.po2;
import unnamed.qc9;
import unnamed.qm2;
import unnamed.uf7;
import unnamed.v47;
import unnamed.x12;
import unnamed.zcd;

public abstract class SmsConfirmScreenKt {
    public static final void SmsConfirmScreen(final Config config, final SmsConfirmMapper smsConfirmMapper, final ErrorMessageResolver errorMessageResolver, final ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor interactor, final Function0 onBack, final Function0 onConfirmed, final Function1 onResult, po2 composerScope, final int changed) {
        // config, errorMessageResolver, onBack, onConfirmed and onResult are checked with
        // getClass(), so a null one throws NullPointerException; smsConfirmMapper and interactor
        // are not checked.
        config.getClass();
        errorMessageResolver.getClass();
        onBack.getClass();
        onConfirmed.getClass();
        onResult.getClass();
        ig5 composer = (ig5) composerScope;
        composer.Z(-1668187340);
        // Bit flags telling which arguments changed since the last composition
        int dirty;
        // Each argument has a three-bit field in changed and dirty, worth 2, 4 and 8 for config
        // and shifted left by three for each later argument, up to onResult at 524288. When the
        // caller's field has neither of its low two bits set, it is filled with the upper value
        // (4, 32, ...) if the composer check is true and with the lower value (2, 16, ...)
        // otherwise. The 8, 64 and 4096 bits choose composer.h over composer.f for that check.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(config) : composer.h(config)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((changed & 64) == 0 ? composer.f(smsConfirmMapper) : composer.h(smsConfirmMapper)) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.h(errorMessageResolver) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= ((changed & 4096) == 0 ? composer.f(interactor) : composer.h(interactor)) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= composer.h(onBack) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer.h(onConfirmed) ? 131072 : 65536;
        }
        if ((1572864 & changed) == 0) {
            dirty |= composer.h(onResult) ? 1048576 : 524288;
        }
        // 599186 is 2+16+128+1024+8192+65536+524288, the lower value of every field. With 599187
        // as the mask, the body is skipped only when the 1 bit is clear, every field holds its
        // lower value and composer.A() is true.
        if ((dirty & 599187) == 599186 && composer.A()) {
            composer.R();
        } else {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            composer.X(-1110994440);
            boolean contextChanged = composer.h(context);
            // The factory is rebuilt if the config field is exactly 4 (or has its 8 bit and
            // composer.h(config) is true), if composer.h(context) is true, or if the same test
            // holds for the mapper (32, 64) or the interactor (2048, 4096).
            boolean factoryChanged = ((dirty & 14) == 4 || (dirty & 8) != 0 && composer.h(config)) | contextChanged
                    | ((dirty & 112) == 32 || (dirty & 64) != 0 && composer.h(smsConfirmMapper))
                    | ((dirty & 7168) == 2048 || (dirty & 4096) != 0 && composer.h(interactor));
            Object cachedFactory = composer.L();
            kr1 empty = oo2.a;
            if (factoryChanged || cachedFactory == empty) {
                // lazyParams.getValue() below casts the value obtained from this factory to
                // SmsConfirmParams.
                cachedFactory = new ru.evtatia.sdk.auth.passport.presentation.MultiStepAction(5, context, config, smsConfirmMapper, interactor);
                composer.i0(cachedFactory);
            }
            Function0 paramsFactory = (Function0) cachedFactory;
            composer.p(false);
            zcd lazyParams = v47.b(paramsFactory);
            composer.X(-276432130);
            dme storeOwner = uf7.a(composer);
            // Without a store owner, the message goes to l.k and the method returns at once, which
            // also skips the qm2 assignment at the end.
            if (storeOwner == null) {
                l.k("CompositionLocal LocalViewModelStoreOwner not present");
                return;
            }
            cme viewModelStore = storeOwner.getViewModelStore();
            SmsConfirmParams smsConfirmParams = (SmsConfirmParams) lazyParams.getValue();
            f83 factory = f83.b;
            viewModelStore.getClass();
            smsConfirmParams.getClass();
            factory.getClass();
            // The cast result's d field feeds the effect handler, and its c field feeds the UI
            // state below.
            msb navigationHost = (msb) h.b(msb.class, new qc9(viewModelStore, smsConfirmParams, factory), "SmsConfirm", composer, false);
            composer.X(-1110984386);
            Object cachedMessages = composer.L();
            // messages has no change flag: it is built only when the read yields oo2.a. The same
            // x12 goes to both the effect handler and SmsCodeScreen.
            if (cachedMessages == empty) {
                cachedMessages = jee.b(0, 7, null);
                composer.i0(cachedMessages);
            }
            x12 messages = (x12) cachedMessages;
            composer.p(false);
            x12 effects = navigationHost.d;
            composer.X(-1110982018);
            // 458752 and 3670016 mask the onConfirmed and onResult fields. A value of exactly
            // 131072 or 1048576 means that field holds its upper value.
            boolean effectHandlerChanged = (dirty & 458752) == 131072 | composer.h(messages) | composer.h(errorMessageResolver) | (dirty & 3670016) == 1048576;
            Object cachedEffectHandler = composer.L();
            if (effectHandlerChanged || cachedEffectHandler == empty) {
                cachedEffectHandler = new EffectHandlerLambda(null, onConfirmed, onResult, messages, errorMessageResolver);
                composer.i0(cachedEffectHandler);
            }
            Function2 effectHandler = (Function2) cachedEffectHandler;
            composer.p(false);
            jfe.a0(effects, effectHandler, composer, 0);
            c15 states = navigationHost.c;
            composer.X(-1110958943);
            boolean failureHandlerChanged = composer.h(errorMessageResolver) | composer.h(context);
            // 57344 masks the onBack field, and this flag is reused for the back lambda below.
            boolean onBackChanged = (dirty & 57344) == 16384;
            failureHandlerChanged = failureHandlerChanged | onBackChanged | composer.h(navigationHost);
            Object cachedFailureHandler = composer.L();
            if (failureHandlerChanged || cachedFailureHandler == empty) {
                cachedFailureHandler = new ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.StateToUiMapper(errorMessageResolver, context, onBack, navigationHost, 2);
                composer.i0(cachedFailureHandler);
            }
            Function1 failureHandler = (Function1) cachedFailureHandler;
            composer.p(false);
            SmsConfirmUiState state = (SmsConfirmUiState) jfe.b0(states, SmsConfirmInitState.INSTANCE, failureHandler, composer, 48).getValue();
            composer.X(-1110950292);
            Object cachedOnBack = composer.L();
            // The back lambda depends only on onBack, so it is rebuilt only when that field holds
            // 16384 or the read yields oo2.a.
            if (onBackChanged || cachedOnBack == empty) {
                cachedOnBack = new ru.evtatia.sdk.auth.ui.compose.ComposeLambda(20, onBack);
                composer.i0(cachedOnBack);
            }
            Function0 backHandler = (Function0) cachedOnBack;
            composer.p(false);
            composer.X(-1110949228);
            boolean actionChanged = composer.h(navigationHost);
            Object cachedAction = composer.L();
            // This callback and the next two depend only on navigationHost, and each is rebuilt
            // when composer.h(navigationHost) is true.
            if (actionChanged || cachedAction == empty) {
                cachedAction = new ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoLambda(navigationHost, 13);
                composer.i0(cachedAction);
            }
            Function0 onAction = (Function0) cachedAction;
            composer.p(false);
            composer.X(-1110947726);
            boolean inputChanged = composer.h(navigationHost);
            Object cachedInput = composer.L();
            if (inputChanged || cachedInput == empty) {
                cachedInput = new ru.evtatia.sdk.auth.email.confirm.presentation.EmailConfirmLambda(navigationHost, 19);
                composer.i0(cachedInput);
            }
            Function1 onInput = (Function1) cachedInput;
            composer.p(false);
            composer.X(-1110945354);
            boolean secondActionChanged = composer.h(navigationHost);
            Object cachedSecondAction = composer.L();
            if (secondActionChanged || cachedSecondAction == empty) {
                cachedSecondAction = new ru.evtatia.sdk.auth.qrAuth.info.presentation.QrAuthInfoLambda(navigationHost, 14);
                composer.i0(cachedSecondAction);
            }
            Function0 onSecondAction = (Function0) cachedSecondAction;
            composer.p(false);
            ThreeDsUtilsKt.SmsCodeScreen(state, messages, backHandler, onAction, onInput, onSecondAction, composer, 0);
            Unit unit = Unit.INSTANCE;
            composer.X(-1110942550);
            boolean analyticsChanged = composer.h(navigationHost);
            Object cachedAnalytics = composer.L();
            if (analyticsChanged || cachedAnalytics == empty) {
                cachedAnalytics = new SendAnalyticsScreenLambda(navigationHost, null);
                composer.i0(cachedAnalytics);
            }
            Function2 analyticsEffect = (Function2) cachedAnalytics;
            composer.p(false);
            p4f.e(composer, unit, analyticsEffect);
        }
        // This runs after both the skip branch and the full branch. The qm2 stored in scope.d
        // keeps every argument and the caller's original changed value, not dirty.
        m9b scope = composer.r();
        if (scope != null) {
            qm2 restart = new qm2(config, smsConfirmMapper, errorMessageResolver, interactor, onBack, onConfirmed, onResult, changed, 14);
            scope.d = restart;
        }
    }
}
