/*
 * Turns activity results, tokens, payment state, entry-point states and session-type lists into
 * view-model actions, navigation, logout calls, builder setup or UI states, one callback per case.
 * Each instance holds three untyped captured values, and caseIndex fixes how invoke casts them and
 * what it does with its single argument. Nothing is shared between instances except what the
 * captured objects themselves hold, such as the MutableStateHolder in case 1 or the MutableList in
 * the last case. Callers must pair each caseIndex with captured values of the types that branch
 * casts to, or invoke fails with a ClassCastException.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import unnamed.Errors
import ru.evtatia.sdk.auth.IndexedFunction
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.acceptTerms.impl.IndexedFactory
import ru.evtatia.sdk.auth.api.login.model.LoginProcessEnterOauthCode
import ru.evtatia.sdk.auth.email.enter.EmailEnterResultAction
import ru.evtatia.sdk.auth.loading.OauthCodeAction
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterResultAction
import ru.evtatia.sdk.auth.qrAuth.info.presentation.StoreActionFunction
import ru.evtatia.sdk.auth.qrAuth.navigation.NavigationFunction
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.AuthNavigator
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.http.ApiHostProvider
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.model.LinkedCard
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthFlow
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInteractor
import ru.evtatia.sdk.kassa.payments.paymentOptionList.EmptyContent
import ru.evtatia.sdk.kassa.payments.paymentOptionList.ListContent
import ru.evtatia.sdk.kassa.payments.paymentOptionList.OptionListSuspendLambda
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListState
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsLogic
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionsUseCase
import ru.evtatia.sdk.two_fa.R
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.ErrorUiState
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.LoadingUiState
import ru.evtatia.sdk.two_fa.utils.ErrorMessageResolver
import unnamed.ActionViewModel
import unnamed.IndexedSuspendLambda
import unnamed.MutableStateHolder
import unnamed.OutBuilder
import unnamed.OutBuilders
import unnamed.RouteNavigator
import unnamed.ValueTriple
import unnamed.WhenHelpers

// Several callbacks share this class; caseIndex selects which one runs.
class ActionFunction : (Any?) -> Any? {
    /**
     * Selects the branch of invoke; 0 to 6 have their own branches, and every other value runs the
     * session-type branch.
     */
    val caseIndex: Int
    /**
     * The meaning and type of captured0, captured1 and captured2 depend on caseIndex and are fixed
     * only by the casts inside invoke.
     */
    val captured0: Any?
    val captured1: Any?
    val captured2: Any?

    constructor(captured0: Any?, captured1: Any?, captured2: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Same as the first constructor with a different argument order; the view model always lands
     * in captured0, which is where cases 0, 1, 2 and 6 read it.
     */
    constructor(captured1: Any?, captured2: Any?, viewModel: ActionViewModel, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured0 = viewModel
    }

    /**
     * Returns Unit for the callback cases, a new value for cases 4 and 6, and null when a branch
     * finds a value it does not handle.
     */
    override fun invoke(input: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val viewModel = this.captured0 as ActionViewModel
                val enter = this.captured1 as AuthRoute.EmailEnter
                val navigator = this.captured2 as AuthNavigator
                val result = input as ActivityResult
                // Any result other than RESULT_OK counts as cancellation; the screen is closed
                // only if its route was not added to the back stack.
                if (result.resultCode == Activity.RESULT_OK) {
                    val action = EmailEnterResultAction(enter.processId)
                    viewModel.actions.dispatch(action)
                } else if (!enter.isAddedToBackStack) {
                    navigator.goBack()
                }
                return Unit
            }
            1 -> {
                val activity = this.captured1 as Activity?
                val pendingCode = this.captured2 as MutableStateHolder
                val viewModel = this.captured0 as ActionViewModel
                val result = input as ActivityResult
                val data = result.data?.data
                // Both a RESULT_OK code and a non-null data Uri are required; otherwise the host
                // activity, if any, is finished.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val value = pendingCode.value as LoginProcessEnterOauthCode?
                    if (value != null) {
                        val action = OauthCodeAction(value, data)
                        viewModel.actions.dispatch(action)
                        // Clearing the pending code after dispatch stops a later successful result
                        // from sending the same code again. If no code was pending, the result is
                        // dropped and the activity stays open.
                        pendingCode.value = null
                    }
                } else if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
            2 -> {
                val viewModel = this.captured0 as ActionViewModel
                val enter = this.captured1 as AuthRoute.PhoneEnter
                val navigator = this.captured2 as AuthNavigator
                val result = input as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val action = PhoneEnterResultAction(enter.processId)
                    viewModel.actions.dispatch(action)
                } else if (!enter.isAddedToBackStack) {
                    navigator.goBack()
                }
                return Unit
            }
            3 -> {
                val checkoutParameters = this.captured0 as PaymentParameters
                val context = this.captured1 as Context
                val hostProvider = this.captured2 as ApiHostProvider
                val token = input as String?
                if (token != null && checkoutParameters.paymentMethodTypes.contains(PaymentMethodType.YOO_MONEY)) {
                    EvtaTiaAuth.logout(
                        context.applicationContext,
                        token,
                        if (hostProvider.useCustomHost) hostProvider.hostParameters.host
                        else hostProvider.configProvider.getConfig().evtaTiaApiEndpoint
                    )
                }
                return Unit
            }
            4 -> {
                val reporter = this.captured0 as Reporter
                val interactor = this.captured1 as PaymentAuthInteractor
                val flow = this.captured2 as PaymentAuthFlow
                val values = input as ValueTriple
                // Builds a new function rather than acting: the triple's first, second and third
                // values go to IndexedFactory in that order, together with the interactor and the
                // flow.
                return IndexedFunction(
                    3,
                    reporter,
                    IndexedFactory(values.first, values.second, values.third, interactor, flow, 11)
                )
            }
            5 -> {
                val state = this.captured0 as PaymentOptionListState
                val logic = this.captured1 as PaymentOptionsLogic
                val useCase = this.captured2 as PaymentOptionsUseCase
                val builder = input as OutBuilder
                val content = state.content
                // For a list, only the first LinkedCard found matters. Without one, the builder
                // gets a suspend input and logic.loadOptionsSource as output; with one,
                // handleLinkedCard takes over. Empty content only gets an output lambda.
                if (content is ListContent) {
                    var linkedCard: Any? = null
                    for (option in content.options) {
                        if (option is LinkedCard) {
                            linkedCard = option
                            break
                        }
                    }
                    if (linkedCard == null) {
                        OutBuilders.input(builder, IndexedSuspendLambda(logic, useCase, state, builder, null, 5))
                        OutBuilders.output(builder, logic.loadOptionsSource)
                    } else {
                        logic.handleLinkedCard(builder, state)
                    }
                } else {
                    if (content !is EmptyContent) {
                        // Content that is neither ListContent nor EmptyContent is reported through
                        // noBranchMatched, and the callback yields null.
                        WhenHelpers.noBranchMatched()
                        return null
                    }
                    OutBuilders.output(builder, OptionListSuspendLambda(logic, builder, null, 10))
                }
                return Unit
            }
            6 -> {
                val resolver = this.captured1 as ErrorMessageResolver
                val context = this.captured2 as Context
                val viewModel = this.captured0 as ActionViewModel
                val state = input as EntryPoint.State
                // The retry callback is built on every call but is only attached to the error
                // state.
                val onRetry = StoreActionFunction(viewModel, 15)
                // Init maps to the loading state; InitialError maps to an error state with the
                // resolved failure text, the technical-error action label and the retry callback.
                return if (state is EntryPoint.State.Init) {
                    LoadingUiState
                } else if (state is EntryPoint.State.InitialError) {
                    ErrorUiState(
                        resolver.resolve(state.failure, null),
                        context.getString(R.string.two_fa_technical_error_action),
                        onRetry
                    )
                } else {
                    WhenHelpers.noBranchMatched()
                    null
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val sessionTypes = this.captured0 as MutableList<SessionType?>
                val navigator = this.captured1 as RouteNavigator
                @Suppress("UNCHECKED_CAST")
                val onEmpty = this.captured2 as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val received = input as List<SessionType?>
                // An empty list skips navigation entirely and calls onEmpty instead.
                if (received.isNotEmpty()) {
                    sessionTypes.addAll(received)
                    // The first two entries of the shared list are taken off the front, after the
                    // new ones are appended. Example: the list was empty and [PHONE_CALL, SMS]
                    // arrives, so type is PHONE_CALL, nextType is SMS, and the route is
                    // PhoneCall(SMS). With only [SMS], nextType becomes UNKNOWN_ENUM.
                    val type = if (sessionTypes.isNotEmpty()) sessionTypes.removeAt(0) else SessionType.UNKNOWN_ENUM
                    val nextType = if (sessionTypes.isNotEmpty()) sessionTypes.removeAt(0) else SessionType.UNKNOWN_ENUM
                    val route = when (type) {
                        SessionType.SMS -> Route.SmsConfirm
                        SessionType.EMAIL -> Route.EmailConfirm
                        SessionType.PHONE_CALL -> Route.PhoneCall(nextType)
                        else -> {
                            Errors.fail("this SessionType not supported")
                            return null
                        }
                    }
                    navigator.navigate(route, NavigationFunction(navigator, 1))
                } else {
                    onEmpty()
                }
                return Unit
            }
        }
    }
}
