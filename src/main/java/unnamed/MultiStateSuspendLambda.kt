/*
 * Packs seven suspendable bodies into one suspend lambda. caseIndex is fixed at construction and
 * picks the body that invokeSuspend runs, while the four slots first to fourth carry that body's
 * captured values. invoke clones the lambda through create, which recasts the slots for the chosen
 * case and builds an instance bound to the given continuation, then starts the clone with Unit.
 * Within a body, state records progress: each step sets state before a suspending call, returns
 * the COROUTINE_SUSPENDED marker if that call suspends, and on resumption invokeSuspend is entered
 * again with the result and jumps to the matching branch. An unexpected state is reported through
 * Logger2.shared.illegalState and yields null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation

import android.util.Patterns
import com.parse.ParseUser
import ru.evtatia.sdk.kassa.payments.model.BankCardPaymentOption
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

/**
 * Suspend lambda shared by several call sites; [caseIndex] picks the body that runs.
 */
class MultiStateSuspendLambda : SuspendLambdaBase, Function1<Any?, Any?> {

  /**
   * Resume point of the running body. It is 0 on first entry and is set to the next branch number
   * just before each suspending call, so a later invokeSuspend continues after that call instead
   * of starting over.
   */
  @JvmField var state: Int = 0
  /**
   * Values 0 to 5 have their own branch in create and invokeSuspend. Any other value runs the last
   * branch, which create rebuilds with index 6.
   */
  @JvmField val caseIndex: Int
  /**
   * Mutable, unlike the other slots: in case 1 it holds the read snapshot while the transform may
   * suspend, and then holds the value being written, which state 3 returns.
   */
  @JvmField var first: Any? = null
  /**
   * The meaning of second, third and fourth depends on caseIndex, and each body casts them to the
   * types create expects. A mismatched construction therefore fails with ClassCastException at the
   * first cast.
   */
  @JvmField val second: Any?
  @JvmField val third: Any?
  @JvmField val fourth: Any?

  constructor(
    interactor: ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.m,
    requestId: String,
    successPayload: String,
    errorRef: Ref.ObjectRef<*>,
    completion: Continuation<*>?
  ) : super(1, completion) {
    // The case 4 constructor swaps the order: the interactor goes into second and requestId into
    // first, which are the slots create and invokeSuspend read for case 4.
    caseIndex = 4
    second = interactor
    first = requestId
    third = successPayload
    fourth = errorRef
  }

  constructor(
    first: Any?,
    second: Any?,
    third: Any?,
    fourth: Any?,
    completion: Continuation<*>?,
    caseIndex: Int
  ) : super(1, completion) {
    // General constructor, used by create for cases 0, 2, 3, 5 and 6. It stores the slots in the
    // given order and keeps caseIndex as passed.
    this.caseIndex = caseIndex
    this.first = first
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  constructor(
    store: DataStoreEngine,
    context: CoroutineContext,
    transform: Function2<*, *, *>,
    completion: Continuation<*>?
  ) : super(1, completion) {
    // Leaves first null; invokeSuspend later fills it with the snapshot and then with the value to
    // write.
    caseIndex = 1
    second = store
    third = context
    fourth = transform
  }

  override fun invoke(continuation: Any?): Any? {
    // Runs a fresh copy bound to the passed continuation. This instance's own state is left
    // untouched, and each call starts the body at state 0.
    return (this.create(continuation as Continuation<Any?>) as MultiStateSuspendLambda).invokeSuspend(Unit)
  }

  override fun create(completion: kotlin.coroutines.Continuation<Any?>): Continuation<*> {
    // Rebuilds an instance with the same slot values, casting each slot to the type its case needs
    // before anything runs. Any index outside 0 to 5 comes back as index 6.
    return when (caseIndex) {
      0 -> MultiStateSuspendLambda(first as String, second as ParseUser, third as AuthProvider, fourth as Map<*, *>, completion, 0)
      1 -> MultiStateSuspendLambda(second as DataStoreEngine, third as CoroutineContext, fourth as Function2<*, *, *>, completion)
      2 -> MultiStateSuspendLambda(first as String, second as ObservableValue<*>, third as ObservableValue<*>, fourth as String, completion, 2)
      3 -> MultiStateSuspendLambda(first as String, second as Function0<*>, third as ObservableValue<*>, fourth as String, completion, 3)
      4 -> MultiStateSuspendLambda(
        second as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.m,
        first as String,
        third as String,
        fourth as Ref.ObjectRef<*>,
        completion
      )
      5 -> MultiStateSuspendLambda(
        first as ru.evtatia.sdk.kassa.payments.paymentOptionList.w,
        second as BankCardPaymentOption,
        third as ru.evtatia.sdk.kassa.payments.paymentOptionList.b,
        fourth as StateBox,
        completion,
        5
      )
      else -> MultiStateSuspendLambda(
        first as ru.evtatia.sdk.kassa.payments.paymentOptionList.w,
        second as ru.evtatia.sdk.kassa.payments.paymentOptionList.t,
        third as ru.evtatia.sdk.kassa.payments.paymentOptionList.e1,
        fourth as StateBox,
        completion,
        6
      )
    }
  }

  override fun invokeSuspend(result: Any?): Any? {
    return when (caseIndex) {
      // Case 0 has one suspending step: authenticateExternal with the key in first and a
      // UserLinkTask built from the user, provider and map slots. Both paths end with Unit.
      0 -> {
        when (state) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val key = first as String
            val linkTask = UserLinkTask(second as ParseUser, third as AuthProvider, fourth as Map<*, *>, null, 2)
            state = 1
            // A call that completes without suspending falls through to Unit. A suspended call
            // resumes at state 1, which only checks the result.
            if (ServiceRegistry.Companion.authenticateExternal(key, linkTask, this) === CoroutineState.COROUTINE_SUSPENDED) {
              return CoroutineState.COROUTINE_SUSPENDED
            }
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        Unit
      }
      // Case 1 reads a snapshot from the store, runs the transform in fourth on it within the
      // context in third, and writes the outcome back only when it differs. States 1, 2 and 3 are
      // the resumptions after the read, the transform and the write.
      1 -> {
        val store = second as DataStoreEngine
        val snapshot: DataSnapshot
        val transformed: Any?
        when (state) {
          0, 1 -> {
            val read: Any?
            if (state == 0) {
              ResultChecks.throwOnFailure(result)
              state = 1
              // state becomes 1 before the read, so a suspended read resumes into the else branch
              // below with the snapshot as its result.
              read = store.readState(true, this)
              if (read === CoroutineState.COROUTINE_SUSPENDED) {
                return read
              }
            } else {
              ResultChecks.throwOnFailure(result)
              read = result
            }
            snapshot = read as DataSnapshot
            // Wraps the transform together with the snapshot so that withContext can run it in the
            // context from the third slot.
            val function = SuspendLambdaDispatch(
              fourth as Function2<*, *, *>,
              snapshot,
              null,
              7
            )
            // Kept in first because the local snapshot is lost if withContext suspends; state 2
            // restores it from there.
            first = snapshot
            state = 2
            transformed = CoroutineBuilders.withContext(
              third as CoroutineContext,
              function,
              this
            )
            if (transformed === CoroutineState.COROUTINE_SUSPENDED) {
              return transformed
            }
          }
          2 -> {
            snapshot = first as DataSnapshot
            ResultChecks.throwOnFailure(result)
            transformed = result
          }
          3 -> {
            // The written value was kept in [first] before suspending.
            val written = first
            ResultChecks.throwOnFailure(result)
            return written
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }

        val current = snapshot.value
        // Compares the value's current hashCode (0 for null) with the valueHash stored in the
        // snapshot. A difference means the value was changed in place after the read, so the body
        // reports it and returns null without writing.
        if ((current?.hashCode() ?: 0) != snapshot.valueHash) {
          Logger2.shared.illegalState("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
          return null
        }
        // If the result equals the snapshot value, the transform's result is returned and
        // writeData is never called.
        if (snapshot.value == transformed) {
          return transformed
        }
        // Saved before the write so that state 3 can return it after a suspended write. A write
        // that completes at once returns transformed directly.
        this.first = transformed
        state = 3
        if (store.writeData(transformed, true, this) !== CoroutineState.COROUTINE_SUSPENDED) {
          return transformed
        }
        CoroutineState.COROUTINE_SUSPENDED
      }
      // Case 2 checks the login in first. A known user gets EnterPasswordEvent. A login that may
      // not register, or that is not an email, puts the message in fourth into the third holder.
      // Otherwise registration starts and, once it is done, AuthStepEvent with Register is posted.
      2 -> {
        val stateHolder = second as ObservableValue<Any?>
        val login = first as String
        when (state) {
          0, 1 -> {
            val checked: Any?
            if (state == 0) {
              ResultChecks.throwOnFailure(result)
              state = 1
              checked = AccountService.Companion.checkUser(login, this)
              if (checked === CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED
              }
            } else {
              ResultChecks.throwOnFailure(result)
              checked = result
            }
            val checkUserResult = checked as CheckUserResult
            if (checkUserResult.found) {
              stateHolder.value = EnterPasswordEvent(login)
              return Unit
            }
            // canRegister != true also rejects null. For example, canRegister true with login
            // "abc" fails the Android email pattern, so the message path runs and no registration
            // starts.
            if (checkUserResult.canRegister != true || !Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
              (third as ObservableValue<Any?>).value = fourth as String
              return Unit
            }
            state = 2
            if (AccountService.Companion.startRegistration(login, this) === CoroutineState.COROUTINE_SUSPENDED) {
              return CoroutineState.COROUTINE_SUSPENDED
            }
          }
          2 -> {
            ResultChecks.throwOnFailure(result)
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        stateHolder.value = AuthStepEvent(login, CoroutineContinuation.Register, login)
        Unit
      }
      3 -> {
        // Collects an IllegalStateException from submit, from its resumed result or from the
        // callback in second into one flag. A failure sets the third holder to the message in
        // fourth.
        var failed = false
        when (state) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            try {
              val request = first as String
              state = 1
              if (ServiceRegistry.Companion.submit(request, this) === CoroutineState.COROUTINE_SUSPENDED) {
                return CoroutineState.COROUTINE_SUSPENDED
              }
            } catch (exception: CancellationException) {
              throw exception
            } catch (exception: IllegalStateException) {
              failed = true
            }
          }
          1 -> {
            try {
              ResultChecks.throwOnFailure(result)
            } catch (exception: CancellationException) {
              throw exception
            } catch (exception: IllegalStateException) {
              failed = true
            }
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        // The callback in second runs only after submit succeeded, whether it returned at once or
        // after resuming.
        if (!failed) {
          try {
            (second as Function0<*>).invoke()
          } catch (exception: CancellationException) {
            throw exception
          } catch (exception: IllegalStateException) {
            failed = true
          }
        }
        if (failed) {
          (third as ObservableValue<Any?>).value = fourth as String
        }
        Unit
      }
      // Case 4 calls a on interactor.a with requestId and maps the outcome. A failure is stored in
      // errorRef and yields null. Otherwise the outcome is cast to l, and its b and c fields
      // choose the returned value.
      4 -> {
        val interactor = second as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.m
        val outcome: Any?
        when (state) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val source = interactor.a
            val requestId = first as String
            state = 1
            outcome = source.a(requestId, this)
            if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
              return outcome
            }
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
            // On resumption the outcome is unwrapped from ResultBox.value, while a value returned
            // without suspending is used directly.
            outcome = (result as ResultBox).value
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
          }
        }
        val successPayload = third as String
        val errorRef = fourth as Ref.ObjectRef<Any?>
        val error = ResultBox.exceptionOrNull(outcome)
        if (error == null) {
          val payment = outcome as ru.evtatia.sdk.kassa.payments.model.l
          val status = payment.b
          val process = payment.c
          // Status WAITING_FOR_CAPTURE or SUCCEEDED yields j with successPayload, and CANCELED
          // yields h(false). Any other status yields h(true) when c is FINISHED, and i.a
          // otherwise.
          if (status != ru.evtatia.sdk.kassa.payments.model.r.WAITING_FOR_CAPTURE &&
            status != ru.evtatia.sdk.kassa.payments.model.r.SUCCEEDED
          ) {
            if (status == ru.evtatia.sdk.kassa.payments.model.r.CANCELED) {
              ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.h(false)
            } else if (process == ru.evtatia.sdk.kassa.payments.model.a1.FINISHED) {
              ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.h(true)
            } else {
              ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.i.a
            }
          } else {
            ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.j(successPayload)
          }
        } else {
          errorRef.element = error
          null
        }
      }
      // Case 5 builds an i value from the card option's id, the c field of the third slot and a
      // flag computed by e0.T from the StateBox's current value. It then invokes c of the first
      // slot with that value and ends with Unit unless the call suspends.
      5 -> {
        when (state) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val dispatch = (first as ru.evtatia.sdk.kassa.payments.paymentOptionList.w).c
            val id = (second as BankCardPaymentOption).id
            val confirmation = (third as ru.evtatia.sdk.kassa.payments.paymentOptionList.b).c
            val flag = ru.evtatia.sdk.kassa.payments.contract.e0.T(
              ((fourth as StateBox).current as ru.evtatia.sdk.kassa.payments.paymentOptionList.p).b.d()
            )
            val intent = ru.evtatia.sdk.kassa.payments.paymentOptionList.i(id, null, confirmation, flag)
            // state becomes 1 first, so a suspended invocation resumes into the branch that only
            // checks the result and returns Unit.
            state = 1
            if (dispatch.invoke(intent, this) === CoroutineState.COROUTINE_SUSPENDED) {
              CoroutineState.COROUTINE_SUSPENDED
            } else {
              Unit
            }
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
            Unit
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            null
          }
        }
      }
      else -> {
        // Works like case 5, except that the i value takes t's a field first and takes e0.h of the
        // size of the s0 list in e1 as its third argument.
        when (state) {
          0 -> {
            ResultChecks.throwOnFailure(result)
            val dispatch = (first as ru.evtatia.sdk.kassa.payments.paymentOptionList.w).c
            val index = (second as ru.evtatia.sdk.kassa.payments.paymentOptionList.t).a
            val options = ((third as ru.evtatia.sdk.kassa.payments.paymentOptionList.e1).a as ru.evtatia.sdk.kassa.payments.paymentOptionList.s0).e
            val confirmation = ru.evtatia.sdk.kassa.payments.contract.e0.h(options.size)
            val flag = ru.evtatia.sdk.kassa.payments.contract.e0.T(
              ((fourth as StateBox).current as ru.evtatia.sdk.kassa.payments.paymentOptionList.p).b.d()
            )
            val intent = ru.evtatia.sdk.kassa.payments.paymentOptionList.i(index, null, confirmation, flag)
            state = 1
            if (dispatch.invoke(intent, this) === CoroutineState.COROUTINE_SUSPENDED) {
              CoroutineState.COROUTINE_SUSPENDED
            } else {
              Unit
            }
          }
          1 -> {
            ResultChecks.throwOnFailure(result)
            Unit
          }
          else -> {
            Logger2.shared.illegalState("call to 'resume' before 'invoke' with coroutine")
            null
          }
        }
      }
    }
  }
}
