/*
 * Runs one of fourteen coroutine bodies, chosen by co, against the logic object f and the captured
 * value arg. Each body makes at most one call that may suspend, and passes this instance as the
 * continuation. Both invoke and create build a fresh instance with the same f, arg and co, bound
 * to the caller's completion. invokeSuspend then uses label as its resume point: it first runs at
 * label 0, and runs again at label 1 if the callee suspended and later resumed it. Eight bodies
 * (co 0, 4, 6, 7, 8, 10, 11 and 12) send an action or event to a source and finish with Unit; the
 * rest return the callee's own value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.evtatia.sdk.kassa.payments.confirmation.alfapay

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.SuspendLambda
import unnamed.ResultChecks

import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsBusinessLogic
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenBusinessLogic
import ru.evtatia.sdk.auth.passport.impl.PassportBusinessLogic
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.evtatia.sdk.kassa.payments.confirmation.bankCard.BankCardContentState
import ru.evtatia.sdk.kassa.payments.confirmation.bankCard.impl.BankCardConfirmationInteractor
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmAction
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationContent
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpConfirmationData
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.SbpStatusRequest
import ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.SbpConfirmationInteractor
import ru.evtatia.sdk.kassa.payments.contract.ContractBusinessLogic
import ru.evtatia.sdk.kassa.payments.contract.ContractContent
import ru.evtatia.sdk.kassa.payments.contract.ContractState
import ru.evtatia.sdk.kassa.payments.contract.ExtendedContractInfo
import ru.evtatia.sdk.kassa.payments.contract.StartTokenizeAction
import ru.evtatia.sdk.kassa.payments.metrics.AuthTypeParam
import ru.evtatia.sdk.kassa.payments.model.LinkedCard
import ru.evtatia.sdk.kassa.payments.model.PaymentOptionEntry
import ru.evtatia.sdk.kassa.payments.model.TokenizeOrigin
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.BankListContentState
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.LoadBanksAction
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.OpenBankAction
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeInputModel
import ru.evtatia.sdk.kassa.payments.paymentOptionList.LinkedCardAction
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionAction
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListBusinessLogic
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEvent
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthBusinessLogic
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthFailed
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthSuccess
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthTokenState

import unnamed.ActionSource
import unnamed.ValueHandler

/**
 * Suspend lambda whose body is chosen by [co]; [f] is the owning logic and [arg] the captured value.
 */
class DispatchingSuspendLambda(val f: Function2<*, *, *>, val arg: Any?, _completion: Continuation<Any?>?, val co: Int) : SuspendLambda(1, _completion), Function1<Continuation<Any?>, Any?> {

    /**
     * Resume point of the state machine in invokeSuspend. It is 0 until the body issues its call
     * and 1 afterwards; nothing in this class sets any other value.
     */
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation<Unit> {
        // The cast is unchecked because the type argument of completion is erased at run time.
        val continuation = completion as Continuation<Any?>
        // Every branch copies f, arg and co into a new instance, so each started coroutine has its
        // own label starting at 0. Any co outside 0..12, negative ones included, becomes 13, which
        // invokeSuspend handles in its final else branch.
        return when (co) {
            0 -> DispatchingSuspendLambda(f, arg, continuation, 0)
            1 -> DispatchingSuspendLambda(f, arg, continuation, 1)
            2 -> DispatchingSuspendLambda(f, arg, continuation, 2)
            3 -> DispatchingSuspendLambda(f, arg, continuation, 3)
            4 -> DispatchingSuspendLambda(f, arg, continuation, 4)
            5 -> DispatchingSuspendLambda(f, arg, continuation, 5)
            6 -> DispatchingSuspendLambda(f, arg, continuation, 6)
            7 -> DispatchingSuspendLambda(f, arg, continuation, 7)
            8 -> DispatchingSuspendLambda(f, arg, continuation, 8)
            9 -> DispatchingSuspendLambda(f, arg, continuation, 9)
            10 -> DispatchingSuspendLambda(f, arg, continuation, 10)
            11 -> DispatchingSuspendLambda(f, arg, continuation, 11)
            12 -> DispatchingSuspendLambda(f, arg, continuation, 12)
            else -> DispatchingSuspendLambda(f, arg, continuation, 13)
        }
    }

    /**
     * Starts a body at once: a new instance bound to completion runs invokeSuspend with a
     * successful Unit, so the first throwOnFailure check passes. The return is either the body's
     * value or COROUTINE_SUSPENDED, and in the second case the callee later resumes the new
     * instance at label 1.
     */
    override fun invoke(completion: Continuation<Any?>): Any? = when(co) {
        0 -> DispatchingSuspendLambda(f, arg, completion, 0).invokeSuspend(Result.success(Unit))
        1 -> DispatchingSuspendLambda(f, arg, completion, 1).invokeSuspend(Result.success(Unit))
        2 -> DispatchingSuspendLambda(f, arg, completion, 2).invokeSuspend(Result.success(Unit))
        3 -> DispatchingSuspendLambda(f, arg, completion, 3).invokeSuspend(Result.success(Unit))
        4 -> DispatchingSuspendLambda(f, arg, completion, 4).invokeSuspend(Result.success(Unit))
        5 -> DispatchingSuspendLambda(f, arg, completion, 5).invokeSuspend(Result.success(Unit))
        6 -> DispatchingSuspendLambda(f, arg, completion, 6).invokeSuspend(Result.success(Unit))
        7 -> DispatchingSuspendLambda(f, arg, completion, 7).invokeSuspend(Result.success(Unit))
        8 -> DispatchingSuspendLambda(f, arg, completion, 8).invokeSuspend(Result.success(Unit))
        9 -> DispatchingSuspendLambda(f, arg, completion, 9).invokeSuspend(Result.success(Unit))
        10 -> DispatchingSuspendLambda(f, arg, completion, 10).invokeSuspend(Result.success(Unit))
        11 -> DispatchingSuspendLambda(f, arg, completion, 11).invokeSuspend(Result.success(Unit))
        12 -> DispatchingSuspendLambda(f, arg, completion, 12).invokeSuspend(Result.success(Unit))
        else -> DispatchingSuspendLambda(f, arg, completion, 13).invokeSuspend(Result.success(Unit))
    }

    /**
     * result is the start value on the first pass, and the value passed to resume on the second.
     * Every path checks it with throwOnFailure before using it, so a failed resume surfaces as a
     * thrown exception.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (co) {
            0 -> {
                when (label) {
                    0 -> {
                        // A failure passed in as the start value is rethrown before the source is
                        // touched.
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as AcceptTermsBusinessLogic).source
                        // arg must be an AlfaPayDataState; only its data field is forwarded,
                        // wrapped in an AlfaPayDataAction.
                        val data = (arg as AlfaPayDataState).data
                        val action = AlfaPayDataAction(data)
                        // label must change before this is handed to source. Otherwise a later
                        // resume would re-enter at label 0 and send the action a second time.
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        // Suspension is reported only when source.invoke suspends; this branch then
                        // finishes when the source resumes the continuation, and the label 1
                        // branch yields Unit. A direct return yields Unit at once.
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        // Resumed after the source suspended: a failure is rethrown, and any
                        // success value is discarded in favour of Unit.
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        // Reached only if label holds something other than 0 or 1, such as when
                        // this instance is resumed again after it has finished.
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            // Unlike body 0, this body returns the handler's own result rather than Unit, both on
            // a direct return and after a resume.
            1 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val handler = (this.f as AcceptTermsBusinessLogic).handler
                        // arg must be a ValueWrapper; only its inner value reaches the handler.
                        val value = (arg as ValueWrapper).value
                        this.label = 1
                        val outcome = handler.invoke(value, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }
                    1 -> {
                        // The resumed value is the handler's result. also runs throwOnFailure as a
                        // check and returns the value unchanged.
                        return result.also(ResultChecks::throwOnFailure)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The interactor held by f is cast to BankCardConfirmationInteractor, so
                        // an interactor of another type throws ClassCastException here.
                        val interactor = (this.f as AcceptTermsBusinessLogic).interactor as BankCardConfirmationInteractor
                        val cardId = (arg as BankCardContentState).cardId
                        this.label = 1
                        // loadData gets the card id taken from the BankCardContentState, and its
                        // result becomes this body's result.
                        val outcome = interactor.loadData(cardId, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }
                    1 -> {
                        return result.also(ResultChecks::throwOnFailure)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Both f and the interactor are cast. f must be an AuxTokenBusinessLogic
                        // and its interactor an SbpConfirmationInteractor.
                        val interactor = (this.f as AuxTokenBusinessLogic).interactor as SbpConfirmationInteractor
                        val request = arg as SbpStatusRequest
                        val confirmationUrl = request.confirmationUrl
                        val paymentId = request.paymentId
                        this.label = 1
                        // The status lookup takes the confirmation URL and payment id from the
                        // SbpStatusRequest, in that order, and its value is returned as is.
                        val outcome = interactor.loadStatus(confirmationUrl, paymentId, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }
                    1 -> {
                        return result.also(ResultChecks::throwOnFailure)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as AuxTokenBusinessLogic).source as ActionSource
                        val e = arg as SbpConfirmationData
                        // The three fields of SbpConfirmationData are copied into the action
                        // unchanged, in the order confirmationUrl, paymentId, bankId.
                        val action = SbpConfirmAction(e.confirmationUrl, e.paymentId, e.bankId)
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            5 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val interactor = (this.f as AuxTokenBusinessLogic).interactor as SbpConfirmationInteractor
                        val c = arg as SbpConfirmationContent
                        this.label = 1
                        // Same argument order as body 4, but the interactor is called directly,
                        // and its result is returned instead of Unit.
                        val outcome = interactor.confirm(c.confirmationUrl, c.paymentId, c.bankId, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }
                    1 -> {
                        return result.also(ResultChecks::throwOnFailure)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            6 -> {
                // This cast runs before the label switch, so it also runs on resume; an arg that
                // is not a ContractState throws on either pass.
                val state = arg as ContractState
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val contractLogic = f as ContractBusinessLogic
                        val source = contractLogic.source
                        // On the start pass the state must also be a ContractContent, which
                        // supplies the selected option.
                        val content = state as ContractContent
                        val origin = TokenizeOrigin.CONTRACT
                        val selectedOption = content.selectedOption
                        // Only SavePaymentMethod.ON yields true; every other value of the setting
                        // yields false.
                        val savePaymentMethodOn = when (contractLogic.paymentParameters.savePaymentMethod) {
                            SavePaymentMethod.ON -> true
                            else -> false
                        }
                        // The contract info is built once from the selected option, then used for
                        // the save-instrument decision, the option id and the selected flag.
                        val contractInfo = contractLogic.createContractInfo(selectedOption)
                        val paymentOption = selectedOption.paymentOption
                        // Whether the payment instrument is saved is decided by the contract logic
                        // from the option, the info and the flag computed above.
                        val savePaymentInstrument = contractLogic.isSavePaymentInstrument(paymentOption, contractInfo, savePaymentMethodOn)
                        val id = contractInfo.paymentOption().id
                        val confirmation = contractLogic.getConfirmation.invoke(paymentOption)
                        // Contract info that is not an ExtendedContractInfo counts as not
                        // selected. A plain info therefore gives isSelected false, and so does an
                        // ExtendedContractInfo whose isSelected is false.
                        val extendedInfo = contractInfo as? ExtendedContractInfo
                        val isSelected = extendedInfo?.isSelected ?: false
                        // The tokenize request is tagged with TokenizeOrigin.CONTRACT, and its
                        // last two arguments are left null.
                        val inputModel = TokenizeInputModel(id, savePaymentMethodOn, savePaymentInstrument, confirmation, origin, isSelected, null, null)
                        val action = StartTokenizeAction(inputModel)
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            7 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as PassportBusinessLogic).source
                        // Only the isFullList flag of the BankListContentState is forwarded to the
                        // source.
                        val isFullList = (arg as BankListContentState).isFullList
                        val action = LoadBanksAction(isFullList)
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            8 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as PassportBusinessLogic).source
                        // arg itself must be a String and becomes the action's only argument.
                        val action = OpenBankAction(arg as String)
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            9 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Same steps as body 1, but f must be an AuxTokenBusinessLogic whose
                        // handler is a ValueHandler.
                        val handler = (this.f as AuxTokenBusinessLogic).handler as ValueHandler
                        val value = (arg as ValueWrapper).value
                        this.label = 1
                        val outcome = handler.invoke(value, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }
                    1 -> {
                        // Returns the handler's resumed value after checking it for failure.
                        return result.also(ResultChecks::throwOnFailure)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            10 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as PaymentOptionListBusinessLogic).source
                        // arg must be a PaymentOptionEntry; it is wrapped whole in the action.
                        val action = PaymentOptionAction(arg as PaymentOptionEntry)
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            11 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as PaymentOptionListBusinessLogic).source
                        // arg must be a LinkedCard; it is wrapped whole in the action.
                        val action = LinkedCardAction(arg as LinkedCard)
                        this.label = 1
                        val outcome = source.invoke(action, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            12 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val source = (this.f as AuxTokenBusinessLogic).source as ActionSource
                        // The TokenizeEvent is sent to the source as it is, with no wrapping
                        // action.
                        val event = arg as TokenizeEvent
                        this.label = 1
                        val outcome = source.invoke(event, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return Unit
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
            else -> {
                // Handles every co outside 0..12, which create and invoke normalise to 13. It
                // fetches data for the token held in UserAuthTokenState.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val interactor = (this.f as UserAuthBusinessLogic).interactor
                        val token = (arg as UserAuthTokenState).token
                        this.label = 1
                        // getData takes no continuation, so this body does all its work in a
                        // single pass.
                        val data = interactor.repository.getData(token)
                        // A Result with no exception gives a UserAuthSuccess that holds the data,
                        // two nulls and AuthTypeParam(1). Any exception gives the UserAuthFailed
                        // object, and the exception itself is dropped.
                        val outcome: Any = if (data.exceptionOrNull() == null) {
                            UserAuthSuccess(data.getOrThrow(), null, null, AuthTypeParam(1))
                        } else {
                            UserAuthFailed
                        }
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return outcome
                    }
                    1 -> {
                        // Returns the resumed value after checking it for failure, the same as the
                        // other value-returning bodies.
                        return result.also(ResultChecks::throwOnFailure)
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
            }
        }
    }
}
