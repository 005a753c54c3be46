/*
 * Turns one integer kind into one of many behaviours behind a single Function1, with kinds 0 to 28
 * plus a fallback branch. invoke casts the captured payload and the call argument p1 to the types
 * that kind expects. Depending on the kind, it then builds a reducer or business-logic object from
 * the LogicArgs streams, or builds a screen's first state and registers a watcher on it. Other
 * kinds turn a state into UI content, set back-stack popping on a navigation builder, or handle a
 * payment, invoice or unbind result. No state is kept between calls: each result comes only from
 * payload, kind and p1.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import adapters.AdapterDelegate
import adapters.AdapterInteractor
import app.adapters.TaggedAdapter

import app.spay.po

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenInteractor
import ru.evtatia.sdk.auth.auxToken.impl.DependencyFactory
import ru.evtatia.sdk.auth.auxToken.impl.SharedBusinessLogic
import ru.evtatia.sdk.auth.email.confirm.impl.ConfirmInteractor
import ru.evtatia.sdk.auth.events.BusinessLogicEventSubscriber
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure.State as FailureScreenState
import ru.evtatia.sdk.auth.finishing.failure.impl.FailureDependencies
import ru.evtatia.sdk.auth.finishing.failure.presentation.AuthFinishingFailureUiState.Content as FailureContent
import ru.evtatia.sdk.auth.finishing.success.impl.SuccessInteractor
import ru.evtatia.sdk.auth.loading.impl.LoadingInteractor
import ru.evtatia.sdk.auth.login.impl.LoginEnterAnalyticsLogger
import ru.evtatia.sdk.auth.oauth.notFound.impl.NotFoundBusinessLogic
import ru.evtatia.sdk.auth.oauth.notFound.impl.NotFoundDependencies
import ru.evtatia.sdk.auth.password.finish.impl.PasswordFinishInteractor
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries.State.Content as CountriesState
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesUiState.Content as CountriesContent
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureState
import ru.evtatia.sdk.auth.qrAuth.failure.presentation.QrAuthFailureUiState.Content as QrAuthFailureContent
import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute
import ru.evtatia.sdk.auth.qrAuth.success.presentation.nextIntInRange
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.utils.RandomProvider
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationState as WaitConfirmState
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationDependencies as WaitConfirmDependencies
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayCancelAction
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayFragment
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.SbpConfirmationObserver
import ru.evtatia.sdk.kassa.payments.di.DiSuspendLambda
import ru.evtatia.sdk.kassa.payments.metrics.ConfirmationSuccessParam
import ru.evtatia.sdk.kassa.payments.model.InvoiceInfoConfirmRequested
import ru.evtatia.sdk.kassa.payments.navigation.ErrorScreen
import ru.evtatia.sdk.kassa.payments.navigation.TokenizeSuccessScreen
import ru.evtatia.sdk.kassa.payments.navigation.UnbindCardResult
import ru.evtatia.sdk.kassa.payments.navigation.UnbindCompletedScreen
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthHandler
import ru.evtatia.sdk.kassa.payments.unbind.ui.UnbindCardFragment
import ru.evtatia.sdk.two_fa.confirmationHelp.ConfirmationHelpParams as ConfirmationHelpState
import ru.evtatia.sdk.two_fa.confirmationHelp.impl.ConfirmationHelpViewModelFactory as ConfirmationHelpDependencies

import spay.sdk.api.PaymentResult

import unnamed.BundleUtils
import unnamed.DebugFlags
import unnamed.DebugLogAction
import ru.evtatia.sdk.march.RuntimeViewModelDependencies as LogicArgs
import unnamed.CommonUtils as ResultUtils
import androidx.navigation.NavOptionsBuilder as RouteNavigator
import unnamed.SbpConfirmationUtils
import unnamed.ScreenInteractor
import unnamed.StateController
import unnamed.StateControllerImpl
import unnamed.StateEvent
import ru.evtatia.sdk.march.OutBuilder as StateHolder3
import ru.evtatia.sdk.march.Out as StateUpdate

/**
 * Both fields are set once at construction, so one instance always takes the same branch. Only the
 * payload object it holds can differ between instances of the same kind.
 */
class ActionMapper(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The result is typed Any?, so each caller must know what its kind returns: a reducer or logic
     * object, a StateUpdate, a UI content object, a List of Char, or Unit for branches that act
     * only by side effect. A payload or argument of the wrong type for the kind fails with a
     * ClassCastException at the first cast, before anything else runs.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The factory's first and second values are cast per branch. The first must be a
                // non-null TaggedAdapter here, while the second may be null because the cast is to
                // ResultDataHolder?.
                val payloadObj = payload as AuthViewModelFactory
                val reducerIn = p1 as LogicArgs
                // The three LogicArgs fields are passed in the order showState, showEffect,
                // source, as in every reducer-building branch below. The trailing integer differs
                // per branch (0, 1, 2, 3, 5, 6, 7, 8, 9) and is passed through unchanged.
                return FlowReducer(
                    reducerIn.showState,
                    reducerIn.showEffect,
                    reducerIn.source,
                    payloadObj.first as TaggedAdapter,
                    payloadObj.second as ResultDataHolder?,
                    0
                )
            }
            1 -> {
                val payloadObj2 = payload as DependencyFactory
                val reducerIn2 = p1 as LogicArgs
                // The same constructor shape is used by kind 19, which passes a TaggedAdapter and
                // 3 instead of an AuxTokenInteractor and 0.
                return SharedBusinessLogic(
                    reducerIn2.showState,
                    reducerIn2.showEffect,
                    reducerIn2.source,
                    payloadObj2.dependency as AuxTokenInteractor,
                    0
                )

            }
            2 -> {
                val businessLogicEventSubscriber13 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber19 = p1 as LogicArgs
                val businessLogicEventSubscriber20 = businessLogicEventSubscriber19.showState
                val businessLogicEventSubscriber21 = businessLogicEventSubscriber19.showEffect
                val businessLogicEventSubscriber22 = businessLogicEventSubscriber19.source
                val businessLogicEventSubscriber23 = businessLogicEventSubscriber13.first
                val businessLogicEventSubscriber24 = businessLogicEventSubscriber13.second
                // Same shape as kind 0, except that the first dependency must be a
                // ConfirmInteractor and the tag is 1.
                return FlowReducer(businessLogicEventSubscriber20, businessLogicEventSubscriber21, businessLogicEventSubscriber22, businessLogicEventSubscriber23 as ConfirmInteractor, businessLogicEventSubscriber24 as ResultDataHolder?, 1)
            }
            3 -> {
                val businessLogicEventSubscriber14 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber25 = p1 as LogicArgs
                return FlowReducer(
                    businessLogicEventSubscriber25.showState,
                    businessLogicEventSubscriber25.showEffect,
                    businessLogicEventSubscriber25.source,
                    businessLogicEventSubscriber14.first as AdapterInteractor,
                    businessLogicEventSubscriber14.second as ResultDataHolder?,
                    2
                )
            }
            4 -> {
                val payloadObj3 = payload as FailureDependencies
                val reducerIn3 = p1 as LogicArgs
                // The failure screen's first state is built only from the payload's failureData.
                // The builder then wraps it so a watcher can be attached before the result is
                // returned.
                val failureScreenState = FailureScreenState(payloadObj3.failureData)
                val watcherReducer = StateHolder3(failureScreenState)
                // The watcher is registered before state and sources are read on the next line, so
                // the returned StateUpdate already carries whatever sources addWatcher added. It
                // receives the incoming LogicArgs, the builder itself, null, and tag 5.
                ResultUtils.addWatcher(
                    watcherReducer,
                    AcceptTermsLambda(reducerIn3, watcherReducer, null, 5)
                )

                return StateUpdate(watcherReducer.state, watcherReducer.sources)
            }
            5 -> {
                // The payload carries the failure text and p1 the current failure state. The
                // content combines the text with the state's hasSupport flag, so the support
                // button's visibility follows the state and not the payload.
                val message = payload as String
                val failureState = p1 as FailureScreenState
                return FailureContent(
                    failure = message,
                    showSupportButton = failureState.hasSupport
                )
            }
            6 -> {
                val businessLogicEventSubscriber27 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber29 = p1 as LogicArgs
                val businessLogicEventSubscriber31 = businessLogicEventSubscriber29.showState
                val businessLogicEventSubscriber32 = businessLogicEventSubscriber29.showEffect
                val businessLogicEventSubscriber33 = businessLogicEventSubscriber29.source
                val businessLogicEventSubscriber34 = businessLogicEventSubscriber27.first
                val businessLogicEventSubscriber35 = businessLogicEventSubscriber27.second
                // Same shape as kind 0, with a SuccessInteractor and tag 3.
                return FlowReducer(businessLogicEventSubscriber31, businessLogicEventSubscriber32, businessLogicEventSubscriber33, businessLogicEventSubscriber34 as SuccessInteractor, businessLogicEventSubscriber35 as ResultDataHolder?, 3)
            }
            7 -> {
                val payloadObj4 = payload as AuthViewModelFactory
                val reducerIn4 = p1 as LogicArgs
                // Unlike the other FlowReducer branches, no integer tag is passed here. The second
                // value is cast to a non-null Config instead of a nullable ResultDataHolder, so a
                // null second fails the cast.
                return FlowReducer(
                    reducerIn4.showState,
                    reducerIn4.showEffect,
                    reducerIn4.source,
                    payloadObj4.first as LoadingInteractor,
                    payloadObj4.second as Config
                )
            }

            8 -> {
                val businessLogicEventSubscriber28 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber30 = p1 as LogicArgs
                val businessLogicEventSubscriber38 = businessLogicEventSubscriber30.showState
                val businessLogicEventSubscriber39 = businessLogicEventSubscriber30.showEffect
                val businessLogicEventSubscriber40 = businessLogicEventSubscriber30.source
                // Both casts are non-null, so neither factory value may be null in this branch.
                val businessLogicEventSubscriber41 = businessLogicEventSubscriber28.first as po
                val businessLogicEventSubscriber42 = businessLogicEventSubscriber28.second as LoginEnterAnalyticsLogger
                return SharedBusinessLogic(businessLogicEventSubscriber38, businessLogicEventSubscriber39, businessLogicEventSubscriber40, businessLogicEventSubscriber41, businessLogicEventSubscriber42)
            }
            9 -> {
                val businessLogicEventSubscriber36 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber37 = p1 as LogicArgs
                val businessLogicEventSubscriber43 = businessLogicEventSubscriber37.showState
                val businessLogicEventSubscriber44 = businessLogicEventSubscriber37.showEffect
                val businessLogicEventSubscriber45 = businessLogicEventSubscriber37.source
                val businessLogicEventSubscriber46 = businessLogicEventSubscriber36.first
                val businessLogicEventSubscriber47 = businessLogicEventSubscriber36.second
                // Same shape as kind 0, including the TaggedAdapter cast, but with tag 5, so kinds
                // 0 and 9 differ only in the integer passed on.
                return FlowReducer(businessLogicEventSubscriber43, businessLogicEventSubscriber44, businessLogicEventSubscriber45, businessLogicEventSubscriber46 as TaggedAdapter, businessLogicEventSubscriber47 as ResultDataHolder?, 5)
            }
            10 -> {
                val businessLogicEventSubscriber48 = payload as NotFoundDependencies
                val businessLogicEventSubscriber52 = p1 as LogicArgs
                return NotFoundBusinessLogic(
                    businessLogicEventSubscriber52.showState,
                    businessLogicEventSubscriber52.showEffect,
                    businessLogicEventSubscriber52.source,
                    businessLogicEventSubscriber48.first,
                    businessLogicEventSubscriber48.second,
                )
            }

            11 -> {
                val businessLogicEventSubscriber53 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber54 = p1 as LogicArgs
                return FlowReducer(
                    businessLogicEventSubscriber54.showState,
                    businessLogicEventSubscriber54.showEffect,
                    businessLogicEventSubscriber54.source,
                    businessLogicEventSubscriber53.first as ConfirmInteractor,
                    businessLogicEventSubscriber53.second as po,
                    6
                )
            }
            12 -> {
                val businessLogicEventSubscriber55 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber56 = p1 as LogicArgs
                return FlowReducer(businessLogicEventSubscriber56.showState, businessLogicEventSubscriber56.showEffect, businessLogicEventSubscriber56.source, businessLogicEventSubscriber55.first as ScreenInteractor, businessLogicEventSubscriber55.second as ResultDataHolder?, 7)
            }
            13 -> {
                val businessLogicEventSubscriber49 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber50 = p1 as LogicArgs
                val businessLogicEventSubscriber60 = businessLogicEventSubscriber50.showState
                val businessLogicEventSubscriber61 = businessLogicEventSubscriber50.showEffect
                val businessLogicEventSubscriber62 = businessLogicEventSubscriber50.source
                // The roles of first and second are swapped compared with the other factory
                // branches. The second value is the event subscriber, wrapped in a TaggedAdapter
                // with tag 22 and then in a PasswordFinishInteractor, while the first is the
                // nullable result holder.
                val businessLogicEventSubscriber63 = PasswordFinishInteractor(TaggedAdapter(businessLogicEventSubscriber49.second as BusinessLogicEventSubscriber, 22))
                val businessLogicEventSubscriber64 = businessLogicEventSubscriber49.first as ResultDataHolder?
                return SharedBusinessLogic(businessLogicEventSubscriber60, businessLogicEventSubscriber61, businessLogicEventSubscriber62, businessLogicEventSubscriber63, businessLogicEventSubscriber64)
            }
            14 -> {
                val businessLogicEventSubscriber51 = payload as AuthViewModelFactory
                val businessLogicEventSubscriber57 = p1 as LogicArgs
                return FlowReducer(businessLogicEventSubscriber57.showState, businessLogicEventSubscriber57.showEffect, businessLogicEventSubscriber57.source, businessLogicEventSubscriber51.first as ConfirmInteractor, businessLogicEventSubscriber51.second as ResultDataHolder?, 8)
            }
            15 -> {
                val businessLogicEventSubscriber58 = payload as DependencyFactory
                val businessLogicEventSubscriber59 = p1 as LogicArgs
                // The cast to List<CountryCallingCode> is unchecked because of type erasure. Only
                // the outer List type is verified at runtime, so a list of another element type
                // fails later, when an element is read as a CountryCallingCode.
                @Suppress("UNCHECKED_CAST")
                val list = businessLogicEventSubscriber58.dependency as List<CountryCallingCode>
                val businessLogicEventSubscriber65 = CountriesState(list)
                val watcherReducer2 = StateHolder3(businessLogicEventSubscriber65)
                // This follows the same steps as kind 4: build the countries state, wrap it,
                // attach a watcher with tag 17, then return the builder's state and sources.
                ResultUtils.addWatcher(watcherReducer2, AcceptTermsLambda(businessLogicEventSubscriber59, watcherReducer2, null, 17))
                return StateUpdate(watcherReducer2.state, watcherReducer2.sources)
            }
            16 -> {
                // The selected calling code comes from the payload and the full list from the
                // state. The content therefore always shows the whole list with one marked code,
                // for example a list of 200 codes plus the chosen one.
                val code = payload as CountryCallingCode
                val countriesState = p1 as CountriesState
                return CountriesContent(
                    countriesState.list,
                    code
                )
            }
            17 -> {
                val payloadObj5 = payload as AuthViewModelFactory
                val reducerIn5 = p1 as LogicArgs
                return FlowReducer(
                    reducerIn5.showState,
                    reducerIn5.showEffect,
                    reducerIn5.source,
                    payloadObj5.first as ConfirmInteractor,
                    payloadObj5.second as ResultDataHolder?,
                    9
                )
            }
            18 -> {
                val failureRoute = payload as QrAuthRoute.AuthFailure
                // The cast only checks that p1 is a QrAuthFailureState. The content is built
                // solely from the failure carried by the route.
                p1 as QrAuthFailureState
                return QrAuthFailureContent(failureRoute.failure)
            }
            19 -> {
                val payloadObj7 = payload as DependencyFactory
                val reducerIn7 = p1 as LogicArgs
                // Tag 3 follows the dependency, as in kind 1.
                return SharedBusinessLogic(
                    reducerIn7.showState,
                    reducerIn7.showEffect,
                    reducerIn7.source,
                    payloadObj7.dependency as TaggedAdapter,
                    3
                )

            }
            20 -> {
                val businessLogicEventSubscriber15 = payload as AuthRoute.PassportProfile
                val navigator = p1 as RouteNavigator
                // The route is popped only when it is not already on the back stack. A
                // PassportProfile whose isAddedToBackStack is true leaves the builder unchanged.
                if (!businessLogicEventSubscriber15.isAddedToBackStack) {
                    // Navigation's popUpTo(route) { inclusive = true }: the route, id -1, inclusive, no saved state.
                    navigator.popUpTo(businessLogicEventSubscriber15) { inclusive = true }
                }
                return Unit
            }
            21 -> {
                val payloadObj6 = payload as AuthRoute.Nickname
                val navigator2 = p1 as RouteNavigator
                // Unlike kind 20, the Nickname route is popped inclusively every time, with no
                // back-stack check.
                navigator2.popUpTo(payloadObj6) { inclusive = true }
                return Unit
            }
            22 -> {
                val nVarObj1 = payload as AuthViewModelFactory
                val reducerIn6 = p1 as LogicArgs
                // No integer tag is passed, and the second value may be null.
                return SharedBusinessLogic(reducerIn6.showState, reducerIn6.showEffect, reducerIn6.source, nVarObj1.first as AdapterDelegate, nVarObj1.second as ResultDataHolder?)
            }
            23 -> {
                // Picks the requested number of random characters from the given alphabet
                val chars = payload as CharArray
                val integer = p1 as Int
                // Each element draws its own random index between 0 and the alphabet size, so
                // characters may repeat. For example, integer 4 over a 10-character alphabet gives
                // a List of 4 Char values, not a String. An integer of 0 or less gives the empty
                // range 1..0, so an empty list comes back without any random draw.
                return (1..integer).map {
                    chars[nextIntInRange(RandomProvider.random, 0, chars.size)]
                }
            }
            24 -> {
                val businessLogicEventSubscriber8 = payload as WaitConfirmDependencies
                val businessLogicEventSubscriber9 = p1 as LogicArgs
                // The wait-confirmation screen starts from the dependencies' estimation. Its
                // watcher is attached with tag 26 before state and sources are read, in the same
                // order as kinds 4 and 15.
                val waitConfirmationScreenModel = WaitConfirmState(businessLogicEventSubscriber8.estimation)
                val businessLogicEventSubscriber10 = StateHolder3(waitConfirmationScreenModel)
                ResultUtils.addWatcher(businessLogicEventSubscriber10, AcceptTermsLambda(businessLogicEventSubscriber9, businessLogicEventSubscriber10, null, 26))

                return StateUpdate(businessLogicEventSubscriber10.state, businessLogicEventSubscriber10.sources)
            }
            25 -> {
                val paymentResultHandler = payload as SberPayFragment
                val paymentResult = p1 as PaymentResult
                // The log action is built for every result, but it runs only when
                // DebugFlags.enabled is set. The logged text is the result's toString.
                val logAction = DebugLogAction(
                    "EvtatiaSberPaySdk",
                    paymentResult.toString(),
                    1
                )
                if (DebugFlags.enabled) {
                    logAction.invoke()
                }
                // All four PaymentResult subtypes are matched, and every branch returns Unit. A
                // Processing result has no effect beyond the optional log.
                return when (paymentResult) {
                    is PaymentResult.Success -> {
                        // Success is reported with a ConfirmationSuccessParam before the router
                        // moves to the tokenize-success screen, so the report is sent even if the
                        // navigation then fails.
                        paymentResultHandler.reporter.report("actionSberPayConfirmation", listOf(ConfirmationSuccessParam()))
                        val sberPayNavigator = paymentResultHandler.router
                        val successScreen = TokenizeSuccessScreen
                        sberPayNavigator.navigateTo(successScreen)
                        Unit
                    }
                    is PaymentResult.Error -> {
                        // Any exception from reading the error-prefix string or from navigating is
                        // caught by runCatching and not rethrown. The branch then returns Unit
                        // whether or not the error screen was shown.
                        runCatching {
                            val msg = paymentResultHandler.getString(R.string.ym_sber_sdk_error_prefix) + paymentResult.merchantError
                            paymentResultHandler.router.navigateTo(ErrorScreen(msg))
                        }
                        Unit
                    }
                    is PaymentResult.Cancel -> {
                        // Cancel does not navigate. It sends SberPayCancelAction into the
                        // fragment's view-model action channel and leaves the handling to whoever
                        // reads from it.
                        paymentResultHandler.viewModel.actions.send(SberPayCancelAction)
                        Unit
                    }
                    is PaymentResult.Processing -> Unit
                }
            }
            26 -> {
                // The event's contents are not used; only its type is checked. The controller must
                // be the concrete StateControllerImpl, because updateState is called on that type
                // with fixed arguments.
                val confirmTokenScrollListenerImpl = payload as StateController
                p1 as StateEvent
                (confirmTokenScrollListenerImpl as StateControllerImpl).updateState(8, false, true)
                return Unit
            }
            27 -> {
                val observer = payload as SbpConfirmationObserver
                val invoiceInfoConfirmRequested = p1 as InvoiceInfoConfirmRequested
                // The observer's delegate must be a PaymentAuthHandler. Its target and the
                // requested invoice are handed to SbpConfirmationUtils, and that call's result is
                // returned unchanged.
                val paymentAuthHandler = observer.delegate as PaymentAuthHandler
                val invoiceInfo = invoiceInfoConfirmRequested.invoiceInfo
                return SbpConfirmationUtils.handleInvoiceInfo(
                    paymentAuthHandler.target,
                    invoiceInfo
                )

            }
            28 -> {
                val inputHandler = payload as UnbindCardFragment
                val resultName = p1 as String
                // The result name is wrapped in an UnbindCardResult under the extra key. Any
                // listener on the parent FragmentManager must read it with that same string.
                val bundleResult = BundleUtils.bundleOf(
                    "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_EXTRA" to UnbindCardResult(resultName)
                )
                // The result is set on the parent manager before the pop on the next line. This
                // way it is posted under the result key before the unbind fragment leaves the back
                // stack, and navigation to the completed screen comes last.
                inputHandler.getParentFragmentManager().setFragmentResult(
                    "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.UNBIND_CARD_RESULT_KEY",
                    bundleResult
                )
                inputHandler.getParentFragmentManager().popBackStack()
                inputHandler.router.navigateTo(UnbindCompletedScreen())
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28 lands here, negative values included. So an
                // unexpected kind is not rejected: it fails only if its payload is not a
                // ConfirmationHelpDependencies.
                val helpArgs = payload as ConfirmationHelpDependencies
                val reducerOut = p1 as LogicArgs
                val updatedHelper = ConfirmationHelpState(helpArgs.sessionType, helpArgs.actionVisible)
                val reducerResult = StateHolder3(updatedHelper)
                // This is the only state-building branch that registers a DiSuspendLambda instead
                // of an AcceptTermsLambda, here with tag 4. Otherwise it follows the same build,
                // watch, then return steps as kinds 4, 15 and 24.
                ResultUtils.addWatcher(reducerResult, DiSuspendLambda(reducerOut, reducerResult, null, 4))
                return StateUpdate(reducerResult.state, reducerResult.sources)
            }
        }
    }
}
