package unnamed

import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeToken

/* The names the older payment screen's view model (PaymentViewModel) gives the DI look-ups and the app's defaults. */

/** The delegated DI look-up of [type] (with [tag]) in [aware]'s container (dl2.b). */
object FragmentViewModelLazy {
    @JvmStatic
    fun <T : Any> resolve(aware: DIAware, type: TypeToken<out T>, tag: Any?): LazyDelegate<T> =
        DiExtensions.instance(aware, type, tag)
}

/** The Kodein token of a captured [type] with its raw class (hv6). */
@Suppress("FunctionName")
fun <T : Any> ViewModelFactory(type: JVMTypeToken<*>, raw: Class<T>): TypedToken<T> = TypedToken(type, raw)

/** The app's default settings, where the developer settings read the config name. */
val DevSettingsDefaults.instance: AppDefaults get() = AppDefaults

/** A type capture of the shared preferences store. */
class SharedDataTypeRef(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<SharedDataStore>()

/** A type capture of the payment completion handler. */
class PaymentCompletionLoadTask(@Suppress("UNUSED_PARAMETER") variant: Int) : njf<PaymentCompletionHandler>()


/* An analytics event's fields and keys under the names the checkout's "subscription shown" event gives them. */

val AnalyticsEvent3.parameters: java.util.LinkedHashMap<Any?, Any?>
    @Suppress("UNCHECKED_CAST") get() = params as java.util.LinkedHashMap<Any?, Any?>

val AnalyticsEvent3.productTypeKey: String get() = type

val AnalyticsEvent3.currencyKey: String get() = currency

val AnalyticsEvent3.productIdKey: String get() = product

val AnalyticsEvent3.amountKey: String get() = value

val AnalyticsEvent3.purchasePlaceKey: String get() = place
