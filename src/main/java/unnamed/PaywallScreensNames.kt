// The YooKassa paywall's (PaywallScreens) shrunk names, as its compiled composables call them: library API they stand
// for (reached through PaywallComposeCalls where it is a composable), and the small lambda classes (effects, callbacks,
// slot contents, restart blocks) that the shrinker merged away, written from their call sites.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.SpreadBuilder
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DI
import org.kodein.di.LazyDelegate
import org.kodein.di.instance

/** A plan row of the paywall: the backend's subscription plan. */
typealias PaywallItem = SubscriptionPlan
typealias c78 = KProperty<*>
typealias we8 = LazyDelegate<*>
typealias ok5 = DurationUnit

/** A local delegated property's reference. */
fun w23.k(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> =
    PropertyReference0Impl(owner, name, signature, flags)

/** RoundedCornerShape with the mask's corners left at 0. */
fun d4d.c(mask: Int, topStart: Float, topEnd: Float): Shape = CornerShapes.roundedCorners(mask, topStart, topEnd)

/** A border stroke of a width in dp and a packed colour. */
fun ci3.c(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

/** rememberComposableLambda. */
fun aeg.I0(key: Int, block: Any, composer: Composer): Any = ComposableLambdas.rememberLambda(key, block, composer)

/** rememberLauncherForActivityResult. */
fun y3e.X(contract: Any, onResult: Function1<*, *>, composer: Composer, changed: Int): ActivityResultLauncher<Intent> =
    @Suppress("UNCHECKED_CAST") (PaywallComposeCalls.launcher(contract, onResult, composer) as ActivityResultLauncher<Intent>)

/** BackHandler (enabled, onBack). */
fun ttd.b(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int, defaults: Int) =
    ScreenComposeCalls.backHandler(enabled, onBack, composer, defaults)

/** A new MutableInteractionSource, remembered in the slot that the caller has read empty. */
fun f22.f(composer: Composer): MutableInteractionSource = MutableInteractionSource().also { composer.updateRememberedValue(it) }

/** material3's Surface (modifier, shape, color, content colour, elevations, border, content). */
object lpe {
    @JvmStatic fun a(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int
    ) = PaywallComposeCalls.surface(modifier ?: Modifier, shape, color, border, content, composer)
}

/** The composition's DI container. */
object br2 {
    @JvmStatic fun a(composer: Composer): DI = ScopeLocals.current(composer)
}

/** The key list of a remember: [inputs] spread after the owner. */
object x7g {
    @JvmStatic fun o(size: Int, inputs: Array<Any?>): SpreadBuilder = MiscHelpers.createSpreadBuilder(size, inputs)
    @JvmStatic fun a(owner: DI, builder: SpreadBuilder): Int = MiscHelpers.addDescriptorToSpread(owner, builder)
}

/** The held DI look-up, delegated to a local property: the lazy value. */
class rn2(private val delegate: LazyDelegate<*>) {
    fun a(receiver: Any?, property: KProperty<*>): Lazy<Any?> = delegate.provideDelegate(receiver, property)
}

/** The paywall's settings look-up in [DI]: the shared preferences store (where the timer's end is kept). */
class dkc(@Suppress("UNUSED_PARAMETER") kind: Int) : (DI) -> LazyDelegate<*> {
    override fun invoke(di: DI): LazyDelegate<*> = di.instance<SharedDataStore>()
}

/** The bottom sheet's state (ti9.f) and the sheet (ti9.a). */
object ti9 {
    @JvmStatic fun f(changed: Int, composer: Composer, defaults: Int) = BottomSheets.rememberSheetState(changed, composer, defaults)
    @JvmStatic fun a(
        onDismiss: Function0<*>, modifier: Modifier, state: androidx.compose.material3.SheetState, maxWidth: Float,
        flag: Boolean, shape: Shape, containerColor: Long, contentColor: Long, scrimColor: Long, dragHandle: Any?,
        insets: Any?, properties: Any?, content: Any, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = PaywallComposeCalls.modalSheet(onDismiss, modifier, state, shape, content, composer)
}

/** The navigation bars' padding. */
object eob {
    @JvmStatic fun M(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}

/** A modifier filling the width (the mask leaves the fraction at its default). */
fun o3e.p(modifier: Modifier, mask: Int): Modifier = SizeModifiers.fill(modifier, mask)

/** LaunchedEffect (q) and DisposableEffect (j). */
object dj3 {
    @JvmStatic fun q(composer: Composer, key: Any?, block: Function2<*, *, *>) = ComposableHelpers.launchedEffect(composer, key, block)
    @JvmStatic fun j(key: Any?, effect: Function1<*, *>, composer: Composer) = PaywallComposeCalls.disposableEffect(key, effect, composer)
}

/** collectAsState of the view model's error message. */
fun g18.x(message: CatalogState, composer: Composer): State<String?> = PaywallComposeCalls.observeAsState(message, composer)

/** material3's AlertDialog (onDismiss, confirm button, modifier, title, text; the rest at their defaults). */
object dx6 {
    @JvmStatic fun a(
        onDismiss: Function0<*>, confirmButton: Any, modifier: Modifier?, title: Any?, text: Any?, shape: Any?,
        containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?, composer: Composer,
        changed: Int
    ) = PaywallComposeCalls.alertDialog(onDismiss, confirmButton, title, text, composer)
}

/** The slots' fixed contents: the sheet's drag handle (c) and the error dialog's title (b). */
object cx6 {
    @JvmField val c: Any = PaywallSlot(0)
    @JvmField val b: Any = PaywallSlot(1)
}

class PaywallSlot(private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) PaywallComposeCalls.dragHandle(composer) else PaywallComposeCalls.errorTitle(composer)
    }
}

/** The sheet's close: [kind] 4 for back, 5 for a dismiss request; both close through [onDismiss]. */
class f7e(@Suppress("UNUSED_PARAMETER") kind: Int, private val onDismiss: Function0<*>) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
    }
}

/** The error dialog's outside tap: the dialog stays until its button is pressed. */
class n9f(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {}
}

/** The sheet's start: it loads the plans. */
class cig(private val viewModel: PaymentViewModel, private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runTokenization(context, false)
    }
}

/**
 * The error dialog's button (with [changed] null): it clears the error and closes the paywall; with [changed], the
 * dialog's restart block.
 */
class yhg(private val viewModel: PaymentViewModel, private val onDismiss: (() -> Unit)?, private val changed: Int?) :
    (Composer, Int) -> Unit {
    constructor(viewModel: PaymentViewModel, onDismiss: (() -> Unit)?) : this(viewModel, onDismiss, null)

    override fun invoke(composer: Composer, force: Int) {
        if (changed != null) {
            PaywallScreens.PaywallErrorDialog(viewModel, onDismiss, composer, ComposeFlags.updateChangedFlags(changed or 1))
            return
        }
        PaywallComposeCalls.textButton(composer, "OK") {
            viewModel.errors.post(null)
            onDismiss?.invoke()
        }
    }
}

/** The error dialog's text: the message. */
class mm(private val message: State<String?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = PaywallComposeCalls.text(message.value ?: "", composer)
}

/** The plain activity-result contract: an intent in, its result out. */
class w8(@Suppress("UNUSED_PARAMETER") kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val contract = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = contract.parseResult(resultCode, intent)
}

/** The confirmation's result (the pending intent launched): the intent is done with. */
class isd(private val viewModel: PaymentViewModel, @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") kind: Int) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        viewModel.pendingIntent.value = null
    }
}

/** The checkout's result: a token goes on to the payment; then [onResult]. */
class c23(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: PaymentViewModel, private val context: Context,
    private val item: PaywallItem, private val onResult: (() -> Unit)?) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) viewModel.startPaymentActivity(context, item, data)
        onResult?.invoke()
    }
}

/** Launches the pending intent. */
class ksd(private val launcher: ActivityResultLauncher<Intent>, private val intent: Intent,
    @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launcher.launch(intent)
}

/** A plan card's content: its title and price; a tap opens the checkout for it. */
class aig(
    @Suppress("UNUSED_PARAMETER") private val cardState: MutableInteractionSource, private val viewModel: PaymentViewModel,
    private val item: PaywallItem, private val context: Context, private val launcher: ActivityResultLauncher<Intent>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        PaywallComposeCalls.textButton(composer, "${item.title()} ${item.amount} ${item.currency()}") {
            viewModel.createTokenizeIntent(item, context)?.let { launcher.launch(it) }
        }
}

/** The countdown: the state follows the time left, [onFinished] runs at its end. */
class kqf(initialMillis: Long, private val millis: MutableLongState, private val onFinished: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") kind: Int) : CountDownTimer(initialMillis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        millis.longValue = millisUntilFinished
    }

    override fun onFinish() {
        millis.longValue = 0L
        onFinished?.invoke()
    }
}

/** The countdown's effect: it runs while the timer is on screen. */
class a9g(private val ticker: CountDownTimer, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        ticker.start()
        return object : DisposableEffectResult {
            override fun dispose() = ticker.cancel()
        }
    }
}

fun MutableLongState.h(): Long = longValue

/** Duration: h makes one of a value, m its whole units, g and i its minutes' and seconds' components. */
object mk5 {
    @JvmStatic fun h(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)
}

object ik5 {
    @JvmStatic fun m(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)
    @JvmStatic fun g(duration: Duration): Int = (duration.inWholeMinutes % 60).toInt()
    @JvmStatic fun i(duration: Duration): Int = (duration.inWholeSeconds % 60).toInt()
}

val FontWeight.Companion.e: FontWeight get() = FontWeight.Normal

/** The paywall's restart blocks: [kind] 2 the timer. */
class qk(private val initialMillis: Long, private val onFinished: (() -> Unit)?, private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        PaywallScreens.PaywallTimer(initialMillis, onFinished, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

class ll1(private val modifier: Modifier?, private val changed: Int, @Suppress("UNUSED_PARAMETER") kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        PaywallScreens.PaywallBackground(modifier, composer, ComposeFlags.updateChangedFlags(changed or 1))
}

/** [kind] 15 the bottom sheet's, 16 a plan card's. */
class nd(private val first: Any, private val second: Any, private val third: Any?, private val changed: Int, private val kind: Int) :
    (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        val flags = ComposeFlags.updateChangedFlags(changed or 1)
        if (kind == 15) {
            PaywallScreens.PaywallBottomSheet(first as PaymentViewModel, second as () -> Unit, third as () -> Unit, composer, flags)
        } else {
            PaywallScreens.PaywallOfferCard(first as PaywallItem, second as PaymentViewModel, third as (() -> Unit)?, composer, flags)
        }
    }
}

