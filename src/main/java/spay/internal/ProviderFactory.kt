/*
 * Builds SDK dependencies on demand. Each instance holds a variant code and five providers, and
 * get() switches on that code. It pulls a value from each provider, casts it to the type the
 * branch expects and constructs a new repository, runner or configuration object. The secondary
 * constructors fix the variant for some argument shapes (1, 3, 4, 7, 9) and take it as an argument
 * for the rest, and each one reorders its parameters into the five fields, so an argument's
 * position and its field can differ. Several branches call get() on another ProviderFactory held
 * as the first provider, so one call can build a chain of objects.
 */
package spay.internal

import android.content.Context
import java.util.Scanner
import okhttp3.OkHttpClient
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.api.JacksonBaseObjectMapperKt
import ru.evtatia.sdk.kassa.payments.api.YooKassaJacksonConverterFactory
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.model.Config
import unnamed.Assertions
import unnamed.InstanceFactory
import unnamed.JsonMapper
import unnamed.Provider
import unnamed.ProviderBase
import unnamed.RetrofitBuilder
import unnamed.ScopedProvider

/**
 * The primary constructor is private, so the secondary constructors decide which concrete provider
 * lands in which field. get() depends on that placement: if a branch casts a field to a type it
 * was not built with, it throws ClassCastException.
 */
class ProviderFactory private constructor(
    val variant: Int,
    val firstProvider: ProviderBase<*>,
    val secondProvider: ProviderBase<*>,
    val thirdProvider: ScopedProvider<*>,
    val fourthProvider: ProviderBase<*>,
    val fifthProvider: ProviderBase<*>
) : Provider<Any?> {

    /**
     * Variant 9. The first argument becomes secondProvider and the second becomes firstProvider,
     * so in get() the first argument supplies the SettingsStore and the second supplies the
     * SdkScope.
     */
    constructor(
        second: ScopedProvider<*>,
        first: ScopedProvider<*>,
        third: ScopedProvider<*>,
        fourth: ScopedProvider<*>,
        fifth: ScopedProvider<*>
    ) : this(9, first, second, third, fourth, fifth)

    /**
     * The caller picks the variant. firstProvider is a ProviderFactory here, which is what the
     * branches that start from a nested RequestRunner or RemoteDataSource cast it to.
     */
    constructor(
        first: ProviderFactory,
        second: ScopedProvider<*>,
        third: ScopedProvider<*>,
        fourth: ScopedProvider<*>,
        fifth: ScopedProvider<*>,
        variant: Int
    ) : this(variant, first, second, third, fourth, fifth)

    /**
     * Variant 1. first wraps a ready instance that is read as the Context, and second must be an
     * SdkSettingsProvider; the variant 1 branch casts both back to these types.
     */
    constructor(
        first: InstanceFactory,
        third: ScopedProvider<*>,
        fourth: ScopedProvider<*>,
        fifth: ScopedProvider<*>,
        mappers: MapperModule,
        second: SdkSettingsProvider
    ) : this(1, first, second, third, fourth, fifth)

    /**
     * The caller picks the variant. The second argument goes to thirdProvider and the third to
     * secondProvider, the reverse of their positions.
     */
    constructor(
        first: Provider<*>,
        third: ScopedProvider<*>,
        second: ScopedProvider<*>,
        fourth: ScopedProvider<*>,
        fifth: ScopedProvider<*>,
        variant: Int
    ) : this(variant, first, second, third, fourth, fifth)

    /**
     * Variant 3. The fourth argument must be the ProviderFactory that yields the RequestRunner,
     * and the fifth must be a MapperModule.
     */
    constructor(
        third: ScopedProvider<*>,
        second: ScopedProvider<*>,
        fourth: ScopedProvider<*>,
        first: ProviderFactory,
        fifth: MapperModule
    ) : this(3, first, second, third, fourth, fifth)

    /**
     * Variant 4. The last argument is stored as secondProvider and supplies the ResultCallbacks in
     * get().
     */
    constructor(
        first: SdkSettingsProvider,
        third: ScopedProvider<*>,
        fourth: ScopedProvider<*>,
        fifth: ScopedProvider<*>,
        second: ScopedProvider<*>
    ) : this(4, first, second, third, fourth, fifth)

    /**
     * Variant 7. The second argument must be a CardStoreProvider; it is stored as fifthProvider
     * and read as the CardStore.
     */
    constructor(
        first: ProviderFactory,
        fifth: CardStoreProvider,
        third: ScopedProvider<*>,
        second: ScopedProvider<*>,
        fourth: ScopedProvider<*>
    ) : this(7, first, second, third, fourth, fifth)

    // Builds the dependency selected by [variant].
    override fun get(): Any? {
        // Every branch constructs a fresh object from the current provider values and nothing here
        // caches it, so repeated calls return distinct instances. Any variant outside 0 to 9 falls
        // through to the configuration branch.
        return when (variant) {
            0 -> {
                // Calling the nested factory's get() means that building this repository also runs
                // that factory's own construction.
                val runner = (firstProvider as ProviderFactory).get() as RequestRunner
                val scope = secondProvider.get() as SdkScope
                val gateway = thirdProvider.get() as ApiGateway
                // The fourth and fifth fields are cast to ScopedProvider before get() is called,
                // so in this variant they must be scoped providers even though the field type is
                // ProviderBase.
                val tokenStore = (fourthProvider as ScopedProvider<*>).get() as AuthTokenStore
                val deviceInfo = (fifthProvider as ScopedProvider<*>).get() as DeviceInfoSource
                PlanRepository(runner, scope, gateway, tokenStore, deviceInfo)
            }
            1 -> {
                // InstanceFactory exposes its value through instance rather than get().
                val context = (firstProvider as InstanceFactory).instance as Context
                val settings = thirdProvider.get() as SettingsStore
                val scope = (fourthProvider as ScopedProvider<*>).get() as SdkScope
                val callbacks = (fifthProvider as ScopedProvider<*>).get() as ResultCallbacks
                // A new DependencyHolder is created on each call; it does not come from any
                // provider.
                val holder = DependencyHolder()
                val sdkSettings = (secondProvider as SdkSettingsProvider).get() as SdkRuntime.Settings
                RequestRunner(context, settings, scope, callbacks, holder, sdkSettings)
            }
            2 -> {
                val remote = (firstProvider as ProviderFactory).get() as RemoteDataSource
                val gateway = thirdProvider.get() as ApiGateway
                val settings = secondProvider.get() as SettingsStore
                val scope = fourthProvider.get() as SdkScope
                val paymentState = (fifthProvider as PaymentStateProvider).get() as PaymentStateStore
                val holder = DependencyHolder()
                PaymentRepository(remote, gateway, settings, scope, paymentState, holder)
            }
            3 -> {
                val orders = thirdProvider.get() as OrderDataSource
                val scope = secondProvider.get() as SdkScope
                val settings = fourthProvider.get() as SettingsStore
                val runner = (firstProvider as ProviderFactory).get() as RequestRunner
                // This cast only checks the type and throws if it does not match. The three
                // mappers below are created fresh on each call rather than taken from the module.
                fifthProvider as MapperModule
                val responseMapper = ResponseMapper()
                // Two separate ResponseMapper instances are passed, one in each of the two mapper
                // positions.
                val secondResponseMapper = ResponseMapper()
                val errorMapper = ErrorMapper()
                OrderRepository(orders, scope, settings, runner, responseMapper, secondResponseMapper, errorMapper)
            }
            4 -> {
                val sdkSettings = (firstProvider as SdkSettingsProvider).get() as SdkRuntime.Settings
                val merchants = thirdProvider.get() as MerchantDataSource
                val scope = (fourthProvider as ScopedProvider<*>).get() as SdkScope
                val listings = (fifthProvider as ScopedProvider<*>).get() as ListingStore
                val callbacks = (secondProvider as ScopedProvider<*>).get() as ResultCallbacks
                MerchantRepository(sdkSettings, merchants, scope, listings, callbacks)
            }
            5 -> {
                val remote = (firstProvider as ProviderFactory).get() as RemoteDataSource
                val gateway = thirdProvider.get() as ApiGateway
                val scope = secondProvider.get() as SdkScope
                val tokenStore = (fourthProvider as ScopedProvider<*>).get() as AuthTokenStore
                val settings = fifthProvider.get() as SettingsStore
                val holder = DependencyHolder()
                AuthRepository(remote, scope, tokenStore, gateway, settings, holder)
            }
            6 -> {
                val runner = (firstProvider as ProviderFactory).get() as RequestRunner
                val scope = secondProvider.get() as SdkScope
                val gateway = thirdProvider.get() as ApiGateway
                val deviceInfo = (fourthProvider as ScopedProvider<*>).get() as DeviceInfoSource
                // Here fifthProvider must be an SdkSettingsFactory. In variant 4 the settings come
                // instead from an SdkSettingsProvider held in firstProvider.
                val sdkSettings = (fifthProvider as SdkSettingsFactory).get() as SdkRuntime.Settings
                ProfileRepository(runner, scope, gateway, deviceInfo, sdkSettings)
            }
            7 -> {
                val remote = (firstProvider as ProviderFactory).get() as RemoteDataSource
                val cards = (fifthProvider as CardStoreProvider).get() as CardStore
                val gateway = thirdProvider.get() as ApiGateway
                val settings = secondProvider.get() as SettingsStore
                val deviceInfo = (fourthProvider as ScopedProvider<*>).get() as DeviceInfoSource
                CardRepository(remote, cards, gateway, settings, deviceInfo)
            }
            8 -> {
                val runner = (firstProvider as ProviderFactory).get() as RequestRunner
                val scope = secondProvider.get() as SdkScope
                val gateway = thirdProvider.get() as ApiGateway
                val tokenStore = (fourthProvider as ScopedProvider<*>).get() as AuthTokenStore
                val sdkSettings = (fifthProvider as SdkSettingsFactory).get() as SdkRuntime.Settings
                BankRepository(runner, scope, gateway, tokenStore, sdkSettings)
            }
            9 -> {
                val settings = secondProvider.get() as SettingsStore
                // In this branch firstProvider can be any provider and supplies the SdkScope, with
                // no cast to ProviderFactory.
                val scope = firstProvider.get() as SdkScope
                val tokenStore = thirdProvider.get() as AuthTokenStore
                val links = (fourthProvider as ScopedProvider<*>).get() as LinkStore
                val analytics = fifthProvider.get() as AnalyticsTracker
                SessionRepository(settings, scope, tokenStore, links, analytics)
            }
            else -> {
                // Both the Context and the TestParameters are read from InstanceFactory values, so
                // the first and second fields must both be InstanceFactory here.
                val context = (firstProvider as InstanceFactory).instance as Context
                val metrics = thirdProvider.get() as ru.evtatia.sdk.kassa.payments.metrics.u
                val parameters = (secondProvider as InstanceFactory).instance as TestParameters
                val client = (fourthProvider as ScopedProvider<*>).get() as OkHttpClient
                val failureMapper = (fifthProvider as ScopedProvider<*>).get() as ru.evtatia.sdk.kassa.payments.api.failures.a
                val stream = context.resources.openRawResource(R.raw.ym_default_config)
                // The \A delimiter matches only at the start of input, so next() returns the whole
                // raw resource as one string. An empty resource makes next() throw
                // NoSuchElementException, and use closes the scanner together with the stream.
                val localConfig = Scanner(stream).useDelimiter("\\A").use { it.next() }
                val hostParameters = parameters.hostParameters
                // The bundled JSON is parsed with the shared base mapper, the same one later given
                // to the network converter.
                var config = JacksonBaseObjectMapperKt.getJacksonBaseObjectMapper()
                    .parse(Config::class.java, localConfig) as Config
                // The three hosts from the test parameters replace the bundled values only for a
                // dev host; every other config field keeps what the resource held.
                if (hostParameters.isDevHost) {
                    config = config.copy(
                        host = hostParameters.host,
                        paymentAuthorizationHost = hostParameters.paymentAuthorizationHost,
                        authHost = hostParameters.authHost
                    )
                }
                // When a mock configuration is present, no network client or preferences are set
                // up, and only the parsed config is passed on.
                if (parameters.mockConfiguration != null) {
                    ru.evtatia.sdk.kassa.payments.config.d(config)
                } else {
                    val configHostParameters = parameters.hostParameters
                    // Mode 0 is Context.MODE_PRIVATE.
                    val prefs = context.getSharedPreferences("configPrefs", 0)
                    val errorHandler = ru.evtatia.sdk.kassa.payments.api.config.b(
                        JacksonBaseObjectMapperKt.getJacksonBaseObjectMapper(),
                        failureMapper
                    )
                    val builder = RetrofitBuilder()
                    builder.client = client
                    // A trailing slash is appended, so a configHost of h becomes h/ as the base
                    // for relative endpoint paths.
                    builder.baseUrl(parameters.hostParameters.configHost + "/")
                    val jacksonBaseObjectMapper: JsonMapper? = JacksonBaseObjectMapperKt.getJacksonBaseObjectMapper()
                    // If the mapper is null, the builder is never finished and "mapper == null" is
                    // reported through Assertions.throwNullPointer. null becomes the result of
                    // get() only if that call returns.
                    if (jacksonBaseObjectMapper != null) {
                        // The converter and the call adapter are both registered before build(),
                        // so the created api parses responses with the same mapper and routes
                        // failures through errorHandler.
                        builder.converterFactories.add(YooKassaJacksonConverterFactory(jacksonBaseObjectMapper, null))
                        builder.addCallAdapterFactory(ru.evtatia.sdk.kassa.payments.api.j(errorHandler))
                        val api = builder.build()
                            .create(ru.evtatia.sdk.kassa.payments.api.config.c::class.java) as ru.evtatia.sdk.kassa.payments.api.config.c
                        // The config host parameters, the parsed config, the created api, the
                        // preferences and the metrics are all passed together; whatever this call
                        // returns is what get() returns.
                        ru.evtatia.sdk.kassa.payments.config.b(configHostParameters, config, api, prefs, metrics)
                    } else {
                        Assertions.throwNullPointer("mapper == null")
                        null
                    }
                }
            }
        }
    }
}
