/*
 * Acts as one dispatcher for many small one-argument callbacks used by the auth, two-factor and
 * payment screens. Each instance holds a numeric case and two captured values, and invoke casts
 * those values and its argument to whatever that case expects. The cases fall into groups: mapping
 * a state to a UI model, turning entered text into an action offered to a view model's action
 * channel, navigating through a controller, writing formatted time into a holder, starting the
 * additional-info activity, and assembling logic results for two-factor screens. Instances share
 * no state, and the caller must pair each id with values of the matching types, or the first cast
 * throws ClassCastException.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import unnamed.Errors

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import ru.evtatia.sdk.auth.AnalyticsLogicFunction
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.acceptTerms.impl.RouteBuilderLambda
import ru.evtatia.sdk.auth.auxToken.impl.BusinessLogicFunction
import ru.evtatia.sdk.auth.passport.PassportContentState
import ru.evtatia.sdk.auth.passport.PassportErrorState
import ru.evtatia.sdk.auth.passport.PassportInitialState
import ru.evtatia.sdk.auth.passport.PassportLoadingState
import ru.evtatia.sdk.auth.passport.PassportProcessingState
import ru.evtatia.sdk.auth.passport.PassportState
import ru.evtatia.sdk.auth.password.enter.PasswordEnterAction
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmAction
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmInvalid
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmResult
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmValid
import ru.evtatia.sdk.auth.phone.confirm.presentation.PhoneConfirmUiState
import ru.evtatia.sdk.auth.phone.countries.presentation.CountriesUiState
import ru.evtatia.sdk.auth.phone.countries.presentation.CountryItemsContent
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterAction
import ru.evtatia.sdk.auth.qrAuth.navigation.NavigationBuilderLambda
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.select.SelectAccountAction
import ru.evtatia.sdk.auth.utils.FailureMessageMapper
import ru.evtatia.sdk.auth.utils.LayoutListenerDisposable
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayCancelAction
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPayConfirmationFragment
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPaySuccessAction
import ru.evtatia.sdk.kassa.payments.contract.ContractClickListener
import ru.evtatia.sdk.kassa.payments.contract.ContractFragment
import ru.evtatia.sdk.kassa.payments.contract.ContractInfoContent
import ru.evtatia.sdk.kassa.payments.contract.ContractInfoState
import ru.evtatia.sdk.kassa.payments.contract.ContractViewUtils
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoActivity
import ru.evtatia.sdk.kassa.payments.contract.additional_info.AdditionalInfoParams
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.metrics.SberPayConfirmationParam
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionInfo
import ru.evtatia.sdk.kassa.payments.navigation.ErrorScreen
import ru.evtatia.sdk.kassa.payments.navigation.ProcessingScreen
import ru.evtatia.sdk.kassa.payments.unbind.impl.UnbindInteractor
import ru.evtatia.sdk.kassa.payments.utils.compose.observeLifecycle
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInitCommand
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmStateCommand
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInitCommand
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointStateCommand
import ru.evtatia.sdk.two_fa.phoneCall.PhoneCall
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInitCommand
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallStateCommand
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmConfirmCommand
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInitCommand
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmStateCommand

import spay.sdk.api.PaymentResult

import unnamed.DebugFlags
import unnamed.ItemTypeFunction
import unnamed.LayoutChangeListener
import unnamed.LogFunction
import unnamed.LogicBuilder
import unnamed.LogicCommands
import unnamed.LogicDependencies
import unnamed.LogicResult
import unnamed.StoreViewModel
import unnamed.dh8
import unnamed.dk8
import unnamed.j67
import unnamed.n50
import unnamed.ny3
import unnamed.sm2
import unnamed.zk8

import yads.br0
import yads.e76
import yads.fs2
import yads.sy0
import yads.tq
import yads.tt
import yads.ty0
import yads.ty1
import yads.u66
import yads.v41
import yads.vq0
import yads.vy1
import yads.w41
import yads.w66

/**
 * Single-argument function that runs one of several lambda bodies, selected by [id],
 * with [p1] and [p2] as the captured values.
 */
class SwitchFunction(
    @JvmField val id: Int, @JvmField val p1: Any?, @JvmField val p2: Any?
) : Function1<Any?, Any?> {
    /**
     * The unchecked-cast warning is suppressed because case 19 casts p2 to a generic MutableList,
     * and its element type cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p3: Any?): Any? {
        // In every branch p1 and p2 are the captured values and p3 is the call argument. Branches
        // that exist only for side effects end in Unit so that invoke still returns a value, and
        // any id outside 0 to 27 falls through to the last branch.
        return when (id) {
            0 -> {
                val mapper = p1 as FailureMessageMapper
                val data = p2 as ResultData
                // The when covers all five listed states. Content writes to the captured result
                // data whether the account's email has a non-null title before it builds the
                // profile model, and loading, processing and initial states all map to the same
                // progress object.
                when (val state = p3 as PassportState) {
                    is PassportContentState -> {
                        val account = state.account
                        data.userHasEmail = account.email.title != null
                        ProfileContent(account)
                    }
                    is PassportErrorState -> {
                        val message = mapper.map(state.failure)
                        ProfileError(message)
                    }
                    is PassportLoadingState, is PassportProcessingState, is PassportInitialState -> ProfileProgress
                }
            }
            // Turns text entered on the password screen into a PasswordEnterAction that carries
            // the route's process id, process type and expiry, then offers it to the view model's
            // action channel.
            1 -> {
                val viewModel = p1 as StoreViewModel
                val route = p2 as AuthRoute.PasswordEnter
                val value = p3 as String
                val processType = route.processType
                val processId = route.processId
                // expireAt is read without a null check on this route, while the PhoneEnter and
                // SelectAccount cases read it with ?. and may pass null on.
                val expireAt = route.expireAt.value
                val action = PasswordEnterAction(value, processId, expireAt, processType)
                viewModel.actions.offer(action)
                Unit
            }
            2 -> {
                val mapper = p1 as FailureMessageMapper
                val route = p2 as AuthRoute.PhoneConfirm
                val result = p3 as PhoneConfirmResult
                val phone = route.phone
                val secretLength = route.secretLength
                val nextResendFrom = route.nextResendFrom.value
                // A valid result yields a state with the true flag and no error. An invalid result
                // maps its failure only when one is present, so an invalid result with a null
                // failure gives the false flag together with a null error.
                when (result) {
                    is PhoneConfirmValid -> PhoneConfirmUiState(result.code, phone, secretLength, nextResendFrom, true, null)
                    is PhoneConfirmInvalid -> {
                        val code = result.code
                        val error = result.failure?.let { mapper.map(it) }
                        PhoneConfirmUiState(code, phone, secretLength, nextResendFrom, false, error)
                    }
                }
            }
            // Follows the same pattern as case 1 for the phone confirmation code, with the route's
            // secretLength also copied into the action.
            3 -> {
                val viewModel = p1 as StoreViewModel
                val route = p2 as AuthRoute.PhoneConfirm
                val value = p3 as String
                val secretLength = route.secretLength
                val processType = route.processType
                val processId = route.processId
                val expireAt = route.expireAt.value
                val action = PhoneConfirmAction(value, secretLength, processType, processId, expireAt)
                viewModel.actions.offer(action)
                Unit
            }
            // Declares countries.size items in the given scope, using a content type and item
            // content built from the same country list, the state and the click callback; an empty
            // list declares zero items.
            4 -> {
                val state = p1 as CountriesUiState
                val onCountryClick = p2 as Function1<*, *>
                val scope = p3 as j67
                val countries = state.countries
                val size = countries.size
                val contentType = ItemTypeFunction(countries, 28)
                val itemContent = CountryItemsContent(countries, state, onCountryClick)
                scope.f(size, null, contentType, sm2(-1091073711, itemContent, true))
                Unit
            }
            5 -> {
                val viewModel = p1 as StoreViewModel
                val route = p2 as AuthRoute.PhoneEnter
                val value = p3 as String
                val processType = route.processType
                val processId = route.processId
                // A null expireAt on the route becomes a null expiry in the action rather than an
                // error.
                val expireAt = route.expireAt?.value
                val action = PhoneEnterAction(processId, value, expireAt, processType)
                viewModel.actions.offer(action)
                Unit
            }
            // Navigates to the nickname route with the entered nickname and a false flag, and
            // gives the controller a RouteBuilderLambda built from the current profile route.
            6 -> {
                val navController: dk8 = p1 as zk8
                val profile = p2 as AuthRoute.PassportProfile
                val nickname = p3 as String
                val route = AuthRoute.Nickname(nickname, false)
                navController.d(RouteBuilderLambda(profile, 20), route)
                Unit
            }
            7 -> {
                val viewModel = p1 as StoreViewModel
                val route = p2 as AuthRoute.SelectAccount
                val value = p3 as String
                val processType = route.processType
                val processId = route.processId
                val expireAt = route.expireAt?.value
                val action = SelectAccountAction(value, processId, expireAt, processType)
                viewModel.actions.offer(action)
                Unit
            }
            // Treats the argument as epoch milliseconds, formats it with the captured formatter
            // and stores the resulting string in the holder.
            8 -> {
                val text = p1 as dh8
                val format: DateFormat = p2 as SimpleDateFormat
                val millis = p3 as Long
                text.value = format.format(Date(millis))
                Unit
            }
            // Attaches a global layout listener tied to the view and the holder, and returns a
            // LayoutListenerDisposable built from that same view and listener instead of Unit.
            9 -> {
                val view = p1 as View
                val state = p2 as dh8
                val listener = LayoutChangeListener(view, state)
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                LayoutListenerDisposable(0, view, listener)
            }
            // Integer division drops the sub-second remainder. For example, 125400 ms gives 125 s,
            // which is 2 min 5 s and uses the minutes-and-seconds string, while 45999 ms gives 45
            // s with 0 minutes and uses the seconds-only string.
            10 -> {
                val context = p1 as Context
                val text = p2 as dh8
                val totalSeconds = (p3 as Long) / 1000L
                val minutes = totalSeconds / 60L
                val seconds = totalSeconds % 60L
                val timer = if (minutes != 0L) {
                    context.getString(R.string.auth_wait_confirmation_timer_minutes_seconds, minutes, seconds)
                } else {
                    context.getString(R.string.auth_wait_confirmation_timer_seconds, seconds)
                }
                text.value = timer
                Unit
            }
            // Handles a SberPay SDK result. Its string form is logged under a fixed tag only when
            // the debug flag is on, although the LogFunction is created either way, and the branch
            // then dispatches on the result type.
            11 -> {
                val fragment = p1 as SberPayConfirmationFragment
                val confirmationData = p2 as String
                val result = p3 as PaymentResult
                val viewModelLazy = fragment.viewModelLazy
                val message = result.toString()
                val logFunction = LogFunction("EvtatiaSberPaySdk", message, 1)
                if (DebugFlags.enabled) {
                    logFunction.invoke()
                }
                when (result) {
                    is PaymentResult.Success -> {
                        // Success reports the confirmation metric first and then offers the
                        // success action with the captured confirmation data. The lazy view model
                        // is resolved only in the success and cancel branches.
                        fragment.reporter.report("actionSberPayConfirmation", listOf(SberPayConfirmationParam(0)))
                        val viewModel = viewModelLazy.value as StoreViewModel
                        val action = SberPaySuccessAction(confirmationData)
                        viewModel.actions.offer(action)
                    }
                    is PaymentResult.Error -> {
                        // Any exception thrown while building the message or navigating is caught
                        // and dropped, so an error result can end with no navigation at all.
                        runCatching {
                            // The message is the prefix resource followed directly by
                            // merchantError, with no separator between them.
                            val errorMessage = fragment.getString(ru.evtatia.sdk.kassa.payments.R.string.ym_sber_sdk_error_prefix) +
                                result.merchantError
                            val router = fragment.router
                            router.navigateTo(ErrorScreen(errorMessage))
                        }
                    }
                    is PaymentResult.Cancel -> {
                        val viewModel = viewModelLazy.value as StoreViewModel
                        viewModel.actions.offer(SberPayCancelAction)
                    }
                    is PaymentResult.Processing -> {
                        val router = fragment.router
                        router.navigateTo(ProcessingScreen)
                    }
                }
                Unit
            }
            // Opens AdditionalInfoActivity with the content's title and text packed into
            // AdditionalInfoParams under the extra key, and sets FLAG_ACTIVITY_NEW_TASK on the
            // intent. requireContext throws if the fragment is not attached.
            12 -> {
                val fragment: Fragment = p1 as ContractFragment
                val content = p2 as ContractInfoContent
                val context = fragment.requireContext()
                val intentContext = fragment.requireContext()
                val params = AdditionalInfoParams(content.additionalInfoTitle, content.additionalInfoText)
                val intent = Intent(intentContext, AdditionalInfoActivity::class.java)
                intent.putExtra("ADDITIONAL_INFO_PARAMS", params)
                ContextCompat.startActivity(context, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                Unit
            }
            // Does the same as case 12, but takes the title and text from ContractInfoState.
            13 -> {
                val fragment: Fragment = p1 as ContractFragment
                val state = p2 as ContractInfoState
                val context = fragment.requireContext()
                val intentContext = fragment.requireContext()
                val params = AdditionalInfoParams(state.additionalInfoTitle, state.additionalInfoText)
                val intent = Intent(intentContext, AdditionalInfoActivity::class.java)
                intent.putExtra("ADDITIONAL_INFO_PARAMS", params)
                ContextCompat.startActivity(context, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                Unit
            }
            // Enables the submit button and replaces its click listener with one bound to this
            // fragment, payment option and text. The soft keyboard is hidden only when the
            // fragment currently has a view.
            14 -> {
                val fragment = p1 as ContractFragment
                val paymentOption = p2 as PaymentOptionInfo
                val text = p3 as String
                fragment.binding.submitButton.isEnabled = true
                fragment.binding.submitButton.setOnClickListener(ContractClickListener(fragment, paymentOption, text, 1))
                val view = fragment.view
                if (view != null) {
                    ContractViewUtils.hideSoftKeyboard(view)
                }
                Unit
            }
            // Builds the business logic from the dependencies' state, effect and source handlers
            // plus the unbind interactor, and wraps it together with the reporter in an
            // AnalyticsLogicFunction that becomes the result.
            15 -> {
                val interactor = p1 as UnbindInteractor
                val reporter = p2 as Reporter
                val dependencies = p3 as LogicDependencies
                val logic = BusinessLogicFunction(
                    dependencies.stateHandler, dependencies.effectHandler, dependencies.sourceHandler, interactor, 10
                )
                AnalyticsLogicFunction(6, reporter, logic)
            }
            // Passes the two captured holders and the argument straight on to observeLifecycle and
            // returns its result.
            16 -> observeLifecycle(p1 as dh8, p2 as dh8, p3 as ny3)
            // Seeds a builder with the current state and always adds the state command first. An
            // init command with the interactor is added only for the Init state, and the result
            // pairs the builder's state with its collected commands.
            17 -> {
                val state = p1 as EmailConfirm.State
                val interactor = p2 as EmailConfirmInteractor
                val dependencies = p3 as LogicDependencies
                val builder = LogicBuilder(state)
                LogicCommands.addCommand(builder, EmailConfirmStateCommand(dependencies, builder, null))
                if (state is EmailConfirm.State.Init) {
                    LogicCommands.addCommand(builder, EmailConfirmInitCommand(interactor, null))
                }
                LogicResult(builder.state, builder.commands)
            }
            // Follows the same assembly as case 17, using the entry point's state, interactor and
            // commands.
            18 -> {
                val state = p1 as EntryPoint.State
                val interactor = p2 as EntryPointInteractor
                val dependencies = p3 as LogicDependencies
                val builder = LogicBuilder(state)
                LogicCommands.addCommand(builder, EntryPointStateCommand(dependencies, builder, null))
                if (state is EntryPoint.State.Init) {
                    LogicCommands.addCommand(builder, EntryPointInitCommand(interactor, null))
                }
                LogicResult(builder.state, builder.commands)
            }
            // Each call removes the head of the remaining session list, even for SMS or EMAIL,
            // where that value is unused; only PHONE_CALL carries it into the route. For example,
            // with sessions [EMAIL, SMS] and type PHONE_CALL, the call routes to PhoneCall(EMAIL)
            // and leaves [SMS], while an empty list yields UNKNOWN_ENUM.
            19 -> {
                val navController = p1 as zk8
                val sessions = p2 as MutableList<SessionType>
                val type = p3 as SessionType?
                val nextType = if (sessions.isNotEmpty()) sessions.removeAt(0) else SessionType.UNKNOWN_ENUM
                val route: Route = when (type) {
                    SessionType.SMS -> Route.SmsConfirm
                    SessionType.EMAIL -> Route.EmailConfirm
                    SessionType.PHONE_CALL -> Route.PhoneCall(nextType)
                    else -> {
                        Errors.fail("this SessionType not supported")
                        return null
                    }
                }
                navController.d(NavigationBuilderLambda(navController, 4), route)
                Unit
            }
            // Follows the same assembly as case 17 for the phone call screen.
            20 -> {
                val state = p1 as PhoneCall.State
                val interactor = p2 as PhoneCallInteractor
                val dependencies = p3 as LogicDependencies
                val builder = LogicBuilder(state)
                LogicCommands.addCommand(builder, PhoneCallStateCommand(dependencies, builder, null))
                if (state is PhoneCall.State.Init) {
                    LogicCommands.addCommand(builder, PhoneCallInitCommand(interactor, null))
                }
                LogicResult(builder.state, builder.commands)
            }
            // The SMS screen can add up to two commands after the state command. Init and Confirm
            // are checked separately, and the confirm command receives the Confirm state itself.
            21 -> {
                val state = p1 as SmsConfirm.State
                val interactor = p2 as SmsConfirmInteractor
                val dependencies = p3 as LogicDependencies
                val builder = LogicBuilder(state)
                LogicCommands.addCommand(builder, SmsConfirmStateCommand(dependencies, builder, null))
                if (state is SmsConfirm.State.Init) {
                    LogicCommands.addCommand(builder, SmsConfirmInitCommand(interactor, null))
                }
                if (state is SmsConfirm.State.Confirm) {
                    LogicCommands.addCommand(builder, SmsConfirmConfirmCommand(interactor, state, null))
                }
                LogicResult(builder.state, builder.commands)
            }
            // From here on each case casts the three values and delegates straight to a static
            // helper, returning whatever that helper returns.
            22 -> sy0.a(p1 as Int?, p2, p3 as List<*>)
            23 -> tq.b(p1 as w41, p2 as tt, p3 as View)
            24 -> ty0.a(p1 as vq0, p2 as Function1<*, *>, p3 as u66)
            25 -> v41.a(p1 as v41, p2 as View, p3 as Double)
            26 -> vq0.a(p1 as n50, p2 as fs2, p3 as br0)
            27 -> vy1.a(p1 as fs2, p2 as String, p3 as ty1)
            else -> w66.a(p1 as w66, p2 as e76, p3 as String)
        }
    }
}
