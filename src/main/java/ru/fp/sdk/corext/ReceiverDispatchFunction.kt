/*
 * Routes a one-argument call to a screen, auth or repository action chosen by an integer kind,
 * after casting the bound receiver to the type that kind expects. One class serves as many bound
 * function references. Each instance fixes its receiver and kind at construction, and invoke casts
 * both receiver and argument before acting, so a mismatched pairing fails with ClassCastException
 * when called. Most kinds render a state, react to a one-off effect or forward an error on a
 * fragment or activity; kind 4 bridges to a suspend repository call, kind 13 adds integers, and
 * any unlisted kind looks up a string through CertRepositoryImpl. The companion object only
 * supplies reflective metadata for the short constructor.
 */
package ru.fp.sdk.corext

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.adapters.AnalyticsLoggerAdapter
import unnamed.Checks
import app.spay.DispatchRunnable
import com.squareup.picasso.Picasso
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.api.sessionTicket.SessionTicketRepository
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle
import ru.evtatia.sdk.guiCompose.theme.style.PaletteParcelable
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar
import ru.evtatia.sdk.kassa.payments.ui.MainDialogFragment
import ru.evtatia.sdk.kassa.payments.ui.changeViewWithAnimation
import ru.evtatia.sdk.kassa.payments.ui.isTablet
import ru.evtatia.sdk.kassa.payments.ui.color.MSDKTheme
import ru.evtatia.sdk.kassa.payments.ui.compose.isUiModeDark
import ru.evtatia.sdk.yoopinning.CertRepositoryImpl
import spay.sdk.SPaySdkApp
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import unnamed.BundleUtils
import unnamed.ComposableProvider
import unnamed.CompositionStrategies
import unnamed.DebugLogEntry
import unnamed.DiagnosticLog
import unnamed.Tracer

/**
 * Ссылка на функцию с привязанным получателем: [kind] задаёт, какое действие
 * [invoke] выполняет над `receiver`.
 */
class ReceiverDispatchFunction : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Selects the branch of invoke and is fixed at construction, so one instance always performs
     * the same action. Values 0 through 14 have their own branches; every other value goes to the
     * CertRepositoryImpl lookup.
     */
    @JvmField
    val kind: Int

    /**
     * Full form: arity, receiver, owner, name, signature and flags pass to FunctionReferenceImpl
     * unchanged, so the reflective description is whatever the caller supplies and is not checked
     * against kind.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Short form: arity 1 and flags 0 are fixed, and owner, name and signature come from the
     * companion, which only distinguishes kinds 2, 3 and 4; any other kind, such as 7, gets the
     * same description as kind 2.
     */
    constructor(receiver: Any?, kind: Int) : super(
        1,
        receiver,
        ownerOf(kind),
        nameOf(kind),
        signatureOf(kind),
        0,
    ) {
        this.kind = kind
    }

    /**
     * Returns the branch's own value for kinds 4, 13 and the fallback. Returns null when kind 14
     * finds no client id and Checks.fail returns, and Unit otherwise. Every branch casts p1 and
     * receiver before doing anything else, so a wrong argument type throws before any side effect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 behave identically: both pass the string to BindAPI.accept.
            0 -> (receiver as BindAPI).accept(p1 as String)
            1 -> (receiver as BindAPI).accept(p1 as String)
            2 -> {
                // Only the h subtype of the effect is acted on; any other effect is accepted and
                // ignored. Posting through a main-looper Handler with a 200 ms delay means the
                // activity handles it on the UI thread after this call returns, even when invoke
                // runs on another thread.
                val effect = p1 as ru.evtatia.sdk.auth.socialAccounts.esia.j
                val activity = receiver as EsiaActivity
                if (effect is ru.evtatia.sdk.auth.socialAccounts.esia.h) {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(21, activity, effect), 200L)
                }
            }

            3 -> {
                // Same as kind 2, but for SberIdActivity: only subtype i is handled, posted to the
                // main thread 200 ms later with runnable selector 22 instead of 21.
                val effect = p1 as ru.evtatia.sdk.auth.socialAccounts.sberId.l
                val activity = receiver as SberIdActivity
                if (effect is ru.evtatia.sdk.auth.socialAccounts.sberId.i) {
                    Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(22, activity, effect), 200L)
                }
            }

            4 -> {
                // startCoroutineUninterceptedOrReturn runs sessionTicket directly in the caller's
                // continuation without dispatching. It returns the result at once if the call
                // completes without suspending. Otherwise it returns COROUTINE_SUSPENDED and the
                // value arrives later through that continuation, so callers must treat this invoke
                // as a suspend call.
                val repository = receiver as SessionTicketRepository
                @Suppress("UNCHECKED_CAST")
                val continuation = p1 as Continuation<Any?>
                return suspend { repository.sessionTicket() }.startCoroutineUninterceptedOrReturn(continuation)
            }

            5 -> {
                // The state is wrapped into a deferred action. On phones that action goes to
                // changeViewWithAnimation together with the view from k().b; on tablets it runs
                // immediately instead. Kinds 8 and 10 follow the same pattern, each with its own
                // view and selector.
                val state = p1 as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.e0
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b
                val applyState = ru.evtatia.sdk.auth.login.presentation.b(6, state, fragment)
                if (!fragment.isTablet()) {
                    fragment.changeViewWithAnimation(fragment.k().b, applyState)
                } else {
                    applyState.invoke()
                }
            }

            6 -> {
                val effect = p1 as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b0
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b
                when (effect) {
                    is ru.evtatia.sdk.kassa.payments.confirmation.sberpay.a0 -> {
                        // The readiness check runs only when the flag p.a is set; otherwise
                        // sberSdkReady stays false and the flow goes straight to the not-ready
                        // message. The value returned by Tracer.runBlocking with the checker is
                        // cast to Boolean, so anything else throws.
                        val appContext = fragment.requireContext().applicationContext
                        var sberSdkReady = false
                        if (ru.evtatia.sdk.kassa.payments.confirmation.sberpay.p.a) {
                            val checker = ru.evtatia.sdk.kassa.payments.confirmation.sberpay.o(appContext, null)
                            sberSdkReady = Tracer.runBlocking(kotlin.coroutines.g.b, checker) as Boolean
                        }
                        // The log entry is built on every pass but is only invoked while
                        // DiagnosticLog.enabled is true.
                        val logEntry = DebugLogEntry("EvtatiaSberPaySdk", "is ready: $sberSdkReady", 1)
                        if (DiagnosticLog.enabled) {
                            logEntry.invoke()
                        }
                        if (sberSdkReady) {
                            // Payment starts only when ready. The request takes fields a, c, d and
                            // b of the effect in that order, plus the host app's package name, and
                            // its callback is bound to this fragment.
                            SPaySdkApp.getInstance().pay(
                                SPayMethod.WithBankInvoiceId,
                                SPaymentRequest(
                                    fragment.requireContext(),
                                    effect.a,
                                    effect.c,
                                    effect.d,
                                    effect.b,
                                    fragment.requireContext().packageName,
                                    callback = ru.evtatia.sdk.auth.acceptTerms.impl.h(fragment, 25),
                                ),
                            )
                        } else {
                            // runCatching discards any exception from reading the navigator,
                            // loading the string or navigating, so a failure here leaves the
                            // screen as it is instead of crashing. getString, for example, throws
                            // when the fragment is no longer attached to a context.
                            runCatching {
                                val navigator = fragment.d
                                val message = fragment.getString(R.string.ym_sber_sdk_not_ready)
                                navigator.b(ru.evtatia.sdk.kassa.payments.navigation.l(message))
                            }
                        }
                    }

                    is ru.evtatia.sdk.kassa.payments.confirmation.sberpay.z -> {
                        // Closing goes through the parent dialog; if this fragment is not hosted
                        // in a MainDialogFragment, the effect does nothing.
                        val parent = fragment.parentFragment
                        if (parent is MainDialogFragment) {
                            parent.dismiss()
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Errors go straight to the fragment's l method with no branching here.
            7 -> {
                (receiver as ru.evtatia.sdk.kassa.payments.confirmation.sberpay.b).l(p1 as Throwable)
            }

            8 -> {
                // Same render pattern as kind 5, animating within k().m and building the action
                // with selector 7.
                val state = p1 as ru.evtatia.sdk.kassa.payments.contract.c1
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.contract.m
                val applyState = ru.evtatia.sdk.auth.login.presentation.b(7, state, fragment)
                if (!fragment.isTablet()) {
                    fragment.changeViewWithAnimation(fragment.k().m, applyState)
                } else {
                    applyState.invoke()
                }
            }

            9 -> {
                // p0 and t0 lead to the same kind of o target, each built from its own a field.
                val action = p1 as ru.evtatia.sdk.kassa.payments.contract.v0
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.contract.m
                when (action) {
                    is ru.evtatia.sdk.kassa.payments.contract.p0 -> fragment.o(
                        ru.evtatia.sdk.kassa.payments.navigation.o(action.a),
                    )

                    is ru.evtatia.sdk.kassa.payments.contract.t0 -> fragment.o(
                        ru.evtatia.sdk.kassa.payments.navigation.o(action.a),
                    )

                    // Requests a pop of the parent fragment manager's back stack before asking o
                    // for the j target. popBackStack is asynchronous, so the pop is only queued,
                    // not finished, when o runs.
                    ru.evtatia.sdk.kassa.payments.contract.n0.c -> {
                        fragment.parentFragmentManager.popBackStack()
                        fragment.o(ru.evtatia.sdk.kassa.payments.navigation.j())
                    }

                    ru.evtatia.sdk.kassa.payments.contract.n0.b -> fragment.o(
                        ru.evtatia.sdk.kassa.payments.navigation.p.e,
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            10 -> {
                // Before rendering, the logo in the DialogTopBar at k().d is reloaded from the URI
                // string state.a(). Its current drawable serves as the Picasso placeholder, so the
                // old logo stays visible while the new one loads. Rendering then follows the kind
                // 5 pattern in the FrameLayout k().c with selector 11.
                val state = p1 as ru.evtatia.sdk.kassa.payments.paymentOptionList.v
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.h0
                Picasso.get()
                    .load(Uri.parse(state.a()))
                    .placeholder((fragment.k().d as DialogTopBar).logo.drawable)
                    .into((fragment.k().d as DialogTopBar).logo)
                val applyState = ru.evtatia.sdk.auth.login.presentation.b(11, state, fragment)
                if (!fragment.isTablet()) {
                    fragment.changeViewWithAnimation(fragment.k().c as FrameLayout, applyState)
                } else {
                    applyState.invoke()
                }
            }

            11 -> {
                // Each navigation effect becomes a call to l with a target and a flag; only j
                // forwards its own flag d, and every other one passes false. Effects l and o
                // instead call m with their a value, differing only in the boolean: false for l,
                // true for o.
                val effect = p1 as ru.evtatia.sdk.kassa.payments.paymentOptionList.p
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.h0
                when (effect) {
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.j -> fragment.l(
                        ru.evtatia.sdk.kassa.payments.navigation.e(effect.a, effect.b, effect.c),
                        effect.d,
                    )

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.k -> fragment.l(
                        ru.evtatia.sdk.kassa.payments.navigation.o(effect.a),
                        false,
                    )

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.i -> fragment.l(
                        ru.evtatia.sdk.kassa.payments.navigation.g.e,
                        false,
                    )

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.h -> fragment.l(
                        ru.evtatia.sdk.kassa.payments.navigation.p.e,
                        false,
                    )

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.n -> fragment.l(
                        ru.evtatia.sdk.kassa.payments.navigation.t(effect.a),
                        false,
                    )

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.m -> fragment.l(
                        ru.evtatia.sdk.kassa.payments.navigation.r(effect.a),
                        false,
                    )

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.l -> fragment.m(effect.a, false)
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.o -> fragment.m(effect.a, true)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            12 -> {
                // Shows an error screen by making the ComposeView held in fragment.k the first
                // child of the k().c container. An empty container gets the view added, and a
                // different first child is removed and replaced. If the view is already first,
                // nothing changes, which avoids addView throwing for a view that already has a
                // parent.
                val throwable = p1 as Throwable
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.paymentOptionList.h0
                val compose = fragment.k
                val child = (fragment.k().c as FrameLayout).getChildAt(0)
                if (child == null) {
                    (fragment.k().c as FrameLayout).addView(compose)
                } else if (child !== compose) {
                    (fragment.k().c as FrameLayout).removeView(child)
                    (fragment.k().c as FrameLayout).addView(compose)
                }
                // The composition strategy is set again on every call before setContent, and the
                // new content receives both the fragment and the throwable.
                compose.setViewCompositionStrategy(
                    CompositionStrategies.disposeStrategy,
                )

                val content = ru.evtatia.sdk.kassa.payments.paymentOptionList.a0(fragment, throwable, 1)
                compose.setContent(ComposableProvider(-449981436, content, true))
            }

            13 -> {
                // Integer addition with the receiver as the bound operand: a receiver of 3 invoked
                // with 4 returns 7, and overflow wraps as with Int.plus.
                return (p1 as Int).plus(receiver as Int)
            }

            14 -> {
                val event = p1 as ru.evtatia.sdk.kassa.payments.userAuth.s
                val fragment = receiver as ru.evtatia.sdk.kassa.payments.userAuth.e
                when (event) {
                    is ru.evtatia.sdk.kassa.payments.userAuth.q -> {
                        when (val action = event.a) {
                            is ru.evtatia.sdk.kassa.payments.userAuth.p -> {
                                // The analytics logger is registered before the Config is built
                                // and the auth intent is launched through fragment.i.
                                EvtaTiaAuth.initAnalyticsLogger(AnalyticsLoggerAdapter(fragment, 28))
                                val authCenterClientId = fragment.d.authCenterClientId
                                // A missing authCenterClientId stops the flow before anything is
                                // launched; if Checks.fail returns, invoke returns null instead of
                                // Unit.
                                if (authCenterClientId == null) {
                                    Checks.fail("Required value was null.")
                                    return null
                                }
                                val customHost = fragment.e_3.a()
                                // A null or empty custom host falls back to the built-in default;
                                // any non-empty value is used as given.
                                val hostFintech = if (!customHost.isNullOrEmpty()) customHost else "https://evtatia.ru"
                                // Reads e_3.a() a second time. The flag is true exactly when that
                                // read gives a non-empty custom host, and it is passed as
                                // externalEmail.
                                val hostOverridden = !fragment.e_3.a().isNullOrEmpty()
                                val supportEmail = fragment.getString(R.string.ym_support_email)
                                val supportHelpUrl = fragment.getString(R.string.ym_support_help_url)
                                val supportPhone = fragment.getString(R.string.ym_support_phone)
                                val deviceInfo = ru.evtatia.sdk.kassa.payments.http.d.a(fragment.requireContext())
                                // Dark mode follows the current UI mode of the fragment's context,
                                // and the palette is taken from MSDKTheme.
                                val style = ComposeStyle(
                                    fragment.requireContext().isUiModeDark(),
                                    PaletteParcelable(MSDKTheme),
                                    null,
                                )
                                val remoteConfig = RemoteConfig(
                                    false,
                                    fragment.getString(ru.evtatia.sdk.auth.R.string.auth_remote_config_offer_no_email),
                                    fragment.getString(ru.evtatia.sdk.auth.R.string.auth_remote_config_offer_has_email),
                                )
                                // The origin is fixed to WALLET and the process type to LOGIN;
                                // every other field comes from the values gathered above.
                                val authConfig = Config(
                                    Config.Origin.WALLET,
                                    authCenterClientId,
                                    processType = Config.ProcessType.LOGIN,
                                    style2 = style,
                                    hostFintech = hostFintech,
                                    externalEmail = hostOverridden,
                                    supportEmail = supportEmail,
                                    supportHelpUrl = supportHelpUrl,
                                    supportPhone = supportPhone,
                                    deviceInfo = deviceInfo,
                                    remoteConfig = remoteConfig,
                                )
                                fragment.i.launch(
                                    EvtaTiaAuth.auth(fragment.requireContext(), authConfig),
                                )
                            }

                            is ru.evtatia.sdk.kassa.payments.userAuth.o -> {
                                // Launches, through launcher h, the value held in fragment.f,
                                // which must be an Intent or the cast throws.
                                fragment.h.launch(fragment.f.value as Intent)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }

                    ru.evtatia.sdk.kassa.payments.userAuth.r.b -> {
                        // r.b and r.a report to the parent fragment manager under the same result
                        // key, with SUCCESS or CANCEL as the extra, so a listener for that key
                        // sees the outcome. r.c sends no result at all.
                        fragment.parentFragmentManager.setFragmentResult(
                            "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_KEY",
                            BundleUtils.createBundle(
                                "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_EXTRA" to
                                    ru.evtatia.sdk.kassa.payments.navigation.f.SUCCESS,
                            ),
                        )
                    }

                    ru.evtatia.sdk.kassa.payments.userAuth.r.a -> {
                        fragment.parentFragmentManager.setFragmentResult(
                            "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_KEY",
                            BundleUtils.createBundle(
                                "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_EXTRA" to
                                    ru.evtatia.sdk.kassa.payments.navigation.f.CANCEL,
                            ),
                        )
                    }

                    ru.evtatia.sdk.kassa.payments.userAuth.r.c -> {
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Fallback for every kind outside 0 to 14: passes the string to
                // CertRepositoryImpl.b and returns its result unchanged.
                return (receiver as CertRepositoryImpl).b(p1 as String)
            }
        }
        // Kinds with no value of their own return Unit to meet the (Any?) -> Any? contract.
        return Unit
    }

    private companion object {
        /**
         * These values only describe the reference to reflection, equals and toString; invoke
         * never reads them. Kinds other than 2, 3 and 4 fall back to EsiaActivity.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            2 -> EsiaActivity::class.java
            3 -> SberIdActivity::class.java
            4 -> SessionTicketRepository::class.java
            else -> EsiaActivity::class.java
        }

        /**
         * Only kind 4 is named sessionTicket; every other kind, including those that never touch
         * an activity, reports showEffect.
         */
        fun nameOf(kind: Int): String = if (kind == 4) "sessionTicket" else "showEffect"

        /**
         * Signatures pair with ownerOf and nameOf; kind 2 and the default share the same
         * EsiaActivity descriptor.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            2 -> "showEffect(Lru/evtatia/sdk/auth/socialAccounts/esia/Esia\$Effect;)V"
            3 -> "showEffect(Lru/evtatia/sdk/auth/socialAccounts/sberId/SberId\$Effect;)V"
            4 -> "sessionTicket-IoAF18A(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            else -> "showEffect(Lru/evtatia/sdk/auth/socialAccounts/esia/Esia\$Effect;)V"
        }
    }
}
