/*
 * Picks one of four suspend tasks by variant when invoked: forwarding argument to an
 * IndexController's handler, passing phase and argument to a PageOwner, running bank
 * authentication for a RedirectActivity, or building text for a LocalStore call. The target is
 * cast to the type its variant expects, so a mismatched pair throws ClassCastException. The
 * redirect path posts exactly one event to the view model's EventBus. The LocalStore path joins
 * three decoded byte blocks with FirstSegment and SecondSegment, runs the call on
 * Dispatcher.worker and returns its result.
 */
package unnamed

import app.spay.ErrorEvent
import app.spay.ErrorState
import app.spay.EventBus
import app.spay.Feature
import app.spay.FeatureToggles
import app.spay.LocalStoreCall
import app.spay.MainRoute
import app.spay.NavigationEvent
import app.spay.PayStateStore
import app.spay.PhoneAuthEvent
import app.spay.SdkState
import app.spay.StartSdkAuth
import ru.fp.sdk.corext.CallMode
import ru.fp.sdk.corext.FirstSegment
import ru.fp.sdk.corext.LocalStore
import ru.fp.sdk.corext.SecondSegment
import spay.sdk.RedirectActivity
import spay.sdk.domain.model.AuthMethod
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.response.ErrorEntity

class RedirectAuthCoroutine(
  private val variant: Int,
  private val target: Any,
  private var phase: Int = 0,
  private var argument: Int = 0
) : suspend (Any?) -> Any? {
  /**
   * The input is ignored; variant alone picks the branch, and any value other than 0, 1 or 2 takes
   * the LocalStore path.
   */
  override suspend fun invoke(input: Any?): Any? =
    when (variant) {
      0 -> runVariant0()
      1 -> runVariant1()
      2 -> redirect(target as RedirectActivity)
      else -> decode(target as LocalStore)
    }

  private suspend fun runVariant0(): Any? {
    val handler: IndexHandler = (target as IndexController).handler
    handler.handle(argument)
    return Unit
  }

  private fun runVariant1(): Any? {
    (target as PageOwner).update(phase, argument)
    return Unit
  }

  private suspend fun redirect(activity: RedirectActivity): Any? {
    DelayKt.delay(500)
    val authenticator = activity.bankAuthenticator
    val result = authenticator.authenticate(1, activity)
    val viewModel = activity.viewModel
    val events = viewModel.events
    if (result.success) {
      val authEvent = StartSdkAuth(result.authCode, SdkAuthRequestBody.AuthMethod.SBAPP)
      (events as EventBus).post(authEvent)
    } else {
      val moveToState = viewModel.stateSource as PayStateStore
      // Phone-number auth is posted only when the flow is ByPhoneNumber, the PHONE_NUMBER_AUTH
      // toggle is on and SdkState.mode is not 6; otherwise an Unknown error state is posted.
      if (moveToState.strategy.flow.value is AuthMethod.ByPhoneNumber &&
        FeatureToggles.isEnabled(viewModel.features, Feature.PHONE_NUMBER_AUTH, null) && SdkState.mode != 6) {
        (events as EventBus).post(PhoneAuthEvent(1))
      } else {
        if (1 == 2) {
          (events as EventBus).post(NavigationEvent(MainRoute, false))
        } else {
          (events as EventBus).post(ErrorEvent(ErrorState(ErrorEntity.Unknown)))
        }
      }
    }
    return Unit
  }

  /**
   * All three blocks use the same scheme: each byte at the current index goes through
   * ByteDecoder.append into an output list, and the value it returns, plus the next step from the
   * matching list while steps remain, becomes the next index.
   */
  private suspend fun decode(store: LocalStore): Any? {
    val builder = StringBuilder()
    val bytes = byteArrayOf(
      83, 84, -15, 69, -80, 29, -17, 111, 76, -116, -15, 69,
      -84, -6, -120, 67, 103, -99, -37, -72, 84, 16, 64, 76,
      32, -119, -40, 42, 55, 65, 32, 53, 67, 70, -64, 96,
      82, 90, 113, -123, 1, 79, 125, -119, 74, 95, 77, 112,
      119, 32, 87, 32, -120, 86, 64, -88
    )
    val list = ListUtils.of(2, 4, 2, 3, 4, 3, 2, 2, 2, 2, 4, 4, 4, 4)
    val out = ArrayList<Byte>()
    var i = 0
    val limit = 56
    var count = 0
    val periodCount = list.size
    // The loop stops once the index reaches limit; after the step list is used up, the returned
    // value alone becomes the index.
    while (i < limit) {
      val byte = ByteDecoder.append(bytes[i], out, i, 1)
      if (count < periodCount) {
        i = byte + list[count] as Int
        count++
      } else {
        i = byte
      }
    }
    // Decoded bytes are read as UTF-8 and joined in order: block one, FirstSegment, block two,
    // SecondSegment, block three.
    builder.append(String(out.toByteArray(), Charsets.UTF_8))
    val sb2 = builder.append(FirstSegment.value)
    val bytes2 = byteArrayOf(
      32, -48, 70, 91, 79, 62, -59, 92, 91, 82, -71, 37,
      -48, -125, 68, -36, -77, 97, -11, 69, -3, -60, 82, 0,
      -75, 32, 126, -108, -41, -53, 66, 96, 59, 89, -126, -21,
      32, -112, -24
    )
    val list2 = ListUtils.of(3, 4, 4, 4, 2, 2, 4, 2, 2, 2)
    val out2 = ArrayList<Byte>()
    var i2 = 0
    val limit2 = 39
    var count2 = 0
    val periodCount2 = list2.size
    while (i2 < limit2) {
      val byte = ByteDecoder.append(bytes2[i2], out2, i2, 1)
      if (count2 < periodCount2) {
        i2 = byte + list2[count2] as Int
        count2++
      } else {
        i2 = byte
      }
    }
    sb2.append(String(out2.toByteArray(), Charsets.UTF_8))
    val sb3 = sb2.append(SecondSegment.value)
    val bytes3 = byteArrayOf(
      32, -30, -48, 65, -28, 77, -80, 83, 67, 3, 75, 67, -47, 124,
      32, 114, 109, 76, 120, 110, -6, 73, -45, -75, 0, -43,
      77, 24, 86, -82, 0, 73, 108, -53, 65, -2, 84, 66,
      -110, -112, 32, 119, -35, -24, 92, 49, 12, 41, -116, 108,
      32, -46, 68, 101, 5, 79, -47, 89, 83, 70, -112, -93,
      70, 39, -54, 83, -37, -66, -51, 69, 75, 61, 120, 84,
      -6, 55, 77, 32, -72, 64, 38, 84, 63, -88, -11, 122,
      -87
    )
    val list3 = ListUtils.of(2, 3, 3, 2, 2, 3, 4, 4, 4, 3, 4, 4, 4, 3, 2, 2, 3, 3, 3, 4, 4)
    val out3 = ArrayList<Byte>()
    var i3 = 0
    val limit3 = 87
    var count3 = 0
    val periodCount3 = list3.size
    while (i3 < limit3) {
      val byte = ByteDecoder.append(bytes3[i3], out3, i3, 1)
      if (count3 < periodCount3) {
        i3 = byte + list3[count3] as Int
        count3++
      } else {
        i3 = byte
      }
    }
    sb3.append(String(out3.toByteArray(), Charsets.UTF_8))
    val text = sb3.toString()
    // argument is the only bound value, passed as its decimal string.
    val args = arrayOf<String>(argument.toString())
    val call = LocalStoreCall(store, text, args, CallMode.STANDARD, null)
    val context: CoroutineContext2 = Defaults3.defaultOptions
    // The LocalStoreCall runs through UiUtils2.withContext on Dispatcher.worker, and its result is
    // what this coroutine returns.
    val rx: Any? = UiUtils2.withContext(Dispatcher.worker, call)
    return rx
  }
}
