package unnamed

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import coil.request.NullRequestDataException
import com.caverock.androidsvg.SVGParseException
import com.parse.Parse
import com.parse.ParseObject
import com.parse.ParseUser
import com.yandex.authsdk.YandexAuthOptions
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.ArrayDeque
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.GZIPInputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.yookassa.entities.UpgradeTariffPayment
import fenbenor.me.features.yookassa.entities.YooKassaException
import fenbenor.me.services.FirstPollAnswers

/**
 * Implements several small interfaces; each override reads the slots in the layout that its
 * matching constructor filled, so an override is only usable on an instance built by that
 * constructor.
 */
class PaymentRepository2 : ContentInfoSource, BundleExtrasWriter, ValueProvider, InstanceFactory, NativeLibraryCallback {
	/**
	 * Set once by every constructor; get() and the List and Int constructors branch on it, e.g. 25
	 * selects the session-component path in get() and any other value the install-manager path.
	 */
	val kind: Int
	/**
	 * The three slots change type per kind; for kind 16, for example, primary is the
	 * SharedPreferences, secondary the ArrayDeque of pending operations and tertiary the executor.
	 */
	var primary: Any? = null
	var secondary: Any? = null
	var tertiary: Any? = null

	companion object {
		const val DEFAULT_FLAGS = 0

		/**
		 * Maps an environment name to a (client key, shop id) pair read from AppConfig: "prod"
		 * gives the production pair, "a0" the test pair, and any other name gives null, which
		 * makes createConfirmationIntent return null.
		 */
		@JvmStatic
		fun resolveReturnType(s: String): Pair<String, String>? {
			if (s == "prod") {
				return Pair(AppConfig.prodClientKey, AppConfig.prodShopId)
			} else if (s == "a0") {
				return Pair(AppConfig.testClientKey, AppConfig.testShopId)
			}

			return null
		}

		/**
		 * Returns normally for "succeeded" and "pending"; "canceled" throws with the cancellation
		 * reason when a details map is present and with "Canceled" otherwise; every other status
		 * throws "InvalidResponse". A missing or non-string status fails the cast before any of
		 * these branches.
		 */
		@JvmStatic
		fun validatePaymentStatus(map: Map<String, Any?>) {
			when (map["status"] as String) {
				"succeeded", "pending" -> Unit
				"canceled" -> {
					// The safe cast lets a malformed details value fall back to the generic
					// "Canceled" message; when the map exists but has no reason key, toString()
					// yields the text "null" as the message.
					val details = map["cancellation_details"] as? Map<String, Any?>
					if (details != null) {
						throw YooKassaException((details["reason"].toString()))
					} else {
						throw YooKassaException("Canceled")
					}
				}
				else -> throw YooKassaException("InvalidResponse")
			}
		}

		/**
		 * True only when status is "pending" and confirmation.type is "external"; e.g. {status:
		 * pending, confirmation: {type: redirect}} gives false, and a missing confirmation map
		 * also gives false.
		 */
		@JvmStatic
		fun isPendingExternalConfirmation(map: Map<String, Any?>): Boolean {
			val statusPending = map["status"] as String == "pending"
			val confirmationMap: Map<*, *>? = map["confirmation"] as? Map<*, *>
			return statusPending && confirmationMap?.get("type") == "external"
		}

		/**
		 * Builds the checkout confirmation intent only for a pending payment whose confirmation
		 * map carries a confirmation_url, using the key pair from resolveReturnType; any other
		 * status, a missing URL or an unknown environment gives null so the caller has nothing to
		 * launch.
		 */
		@JvmStatic
		fun createConfirmationIntent(
			context: Context,
			environment: String,
			map: Map<String, Any?>,
			result: TokenizationResult
		): Intent? {
			val status = map["status"] as? String
			val confirmationMap: Map<*, *>? = map["confirmation"] as? Map<*, *>
			if (status == "pending" && confirmationMap?.get("confirmation_url") != null) {
				// The return inside let leaves the whole function with the intent; when
				// resolveReturnType gives null the let body is skipped and control reaches the
				// final return null.
				resolveReturnType(environment)?.let { (clientKey, shopId) ->
					return Checkout.createConfirmationIntent(
						context,
						confirmationMap["confirmation_url"].toString(),
						result.paymentMethodType,
						clientKey,
						shopId
					)
				}
			}
			return null
		}

		/**
		 * Restores the pending topic operation queue from the "topic_operation_queue" preference,
		 * a comma-separated string, into the deque of a new kind-16 instance. The rebuild runs
		 * while holding the deque's monitor, so other code locking the same deque never sees it
		 * half filled.
		 */
		@JvmStatic
		fun create(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): PaymentRepository2 {
			val queue = PaymentRepository2(preferences, executor)
			val operations = queue.secondary as ArrayDeque<String>
			synchronized(operations) {
				operations.clear()
				val stored = (queue.primary as SharedPreferences).getString("topic_operation_queue", "")
				// A null, empty or comma-free stored value leaves the queue empty; e.g. "a,b,"
				// splits into ["a", "b", ""] and the blank last item is skipped by the loop below.
				if (TextUtils.isEmpty(stored) || !stored!!.contains(",")) {
					return queue
				}
				val items = stored.split(",")
				if (items.isEmpty()) {
					Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided")
				}
				for (item in items) {
					if (!TextUtils.isEmpty(item)) {
						operations.add(item)
					}
				}
			}
			return queue
		}

		/**
		 * Chooses the drawable shown on failure: a NullRequestDataException prefers the fallback
		 * drawable and only then the error drawable, while every other throwable uses the error
		 * drawable; the result may hold a null drawable when neither resolves.
		 */
		@JvmStatic
		fun getErrorResult(request: ImageRequestData, throwable: Throwable): ImageErrorResult {
			val drawable: Drawable?
			if (throwable is NullRequestDataException) {
				drawable = RequestSupport.resolveDrawable(request, request.fallback, request.fallbackResId)
					?: RequestSupport.resolveDrawable(request, request.error, request.errorResId)
			} else {
				drawable = RequestSupport.resolveDrawable(request, request.error, request.errorResId)
			}
			return ImageErrorResult(drawable, request, throwable)
		}

		/**
		 * Depth-first search in document order: compares the container's own id, then each element
		 * child, recursing into children that are containers; non-element nodes are skipped and
		 * the first match wins.
		 */
		@JvmStatic
		fun findElementById(container: SvgContainer, id: String): SvgElement? {
			// The container itself is treated as an element so its own id can match; the cast
			// fails for a container that is not an SvgElement.
			val element = container as SvgElement
			if (id == element.id) {
				return element
			}
			for (child in container.children() as List<SvgNode>) {
				if (child !is SvgElement) {
					continue
				}
				if (id == child.id) {
					return child
				}
				if (child is SvgContainer) {
					val found = findElementById(child, id)
					if (found != null) {
						return found
					}
				}
			}
			return null
		}

		/**
		 * Resets every parser field, unwraps gzip-compressed input when the first two bytes match,
		 * parses, and closes the stream whether parsing succeeds or throws; returns the parsed
		 * document, or null when none was produced.
		 */
		@JvmStatic
		@Throws(SVGParseException::class)
		fun parseSvgStream(input: InputStream): PaymentRepository2? {
			val parser = SvgParser()
			parser.document = null
			parser.currentElement = null
			parser.ignoring = false
			parser.inMetadataElement = false
			parser.metadataTag = null
			parser.metadataElementContents = null
			parser.inStyleElement = false
			parser.styleElementContents = null
			var stream = input
			// mark and reset need a stream that supports marks, so a plain stream is wrapped in a
			// BufferedInputStream before its first bytes are peeked.
			if (!stream.markSupported()) {
				stream = BufferedInputStream(stream)
			}
			// An IOException while peeking is ignored and parsing goes on with the stream as it
			// stands, without gzip unwrapping.
			try {
				stream.mark(3)
				// Combines two bytes with the first one as the low byte; reset() then rewinds so
				// the parser still reads them from the start.
				val magic = stream.read() + (stream.read() shl 8)
				stream.reset()
				// 35615 is the gzip magic number 0x8B1F read little-endian
				if (magic == 35615) {
					stream = BufferedInputStream(GZIPInputStream(stream))
				}
			} catch (e: IOException) {
			}
			try {
				// Allows a reset back to this point as long as no more than 4096 bytes have been
				// read.
				stream.mark(4096)
				parser.parse(stream)
			} finally {
				// A failure while closing is only logged, so it cannot replace a parse exception
				// already in flight or discard a parsed result.
				try {
					stream.close()
				} catch (e: IOException) {
					Log.e("SVGParser", "Exception thrown closing input stream")
				}
			}
			return parser.document as PaymentRepository2?
		}

		/**
		 * Returns the id only when it is a non-blank string; a missing, non-string, empty or
		 * whitespace-only id throws "InvalidResponse".
		 */
		@JvmStatic
		fun getIdFromResponse(map: Map<String, Any?>): String {
			val id = map["id"] as? String
			if (id != null && !id.isBlank()) {
				return id
			}
			throw YooKassaException("InvalidResponse")
		}

		/**
		 * Non-hardware configs are always valid. A hardware config is valid only if the request
		 * allows hardware and either the target is not a view or its view is detached or hardware
		 * accelerated; an attached view without hardware acceleration rejects it.
		 */
		@JvmStatic
		fun isValidConfig(request: ImageRequestData, config: Bitmap.Config): Boolean {
			if (BitmapConfigs.isHardware(config)) {
				if (request.allowHardware) {
					val target = request.target
					if (target !is ViewRequestTarget) {
						return true
					}
					val view = target.view
					if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
						return true
					}
				}
				return false
			}
			return true
		}
	}

	/**
	 * Builds a provider graph for split installation, where each later provider takes earlier ones
	 * as arguments, so the order of these lines follows their dependencies. Only primary,
	 * secondary and tertiary keep references; the other providers are reachable through the
	 * objects that captured them.
	 */
	constructor(module: FeatureModule) {
		kind = 24
		val moduleFactory = ModuleFactory(module, 9)
		val contextProvider = DoubleCheckProvider.of(ContextFactory(moduleFactory, 0))
		val sharedProvider = DoubleCheckProvider.of(SharedComponent(29, moduleFactory, contextProvider))
		val executorProvider = DoubleCheckProvider.of(ExecutorModule.INSTANCE)
		val binaryProvider = DoubleCheckProvider.of(BinaryFactory(1, sharedProvider, contextProvider))
		val ternaryProvider = DoubleCheckProvider.of(TernaryFactory(moduleFactory, executorProvider, binaryProvider, 22))
		val secondContextProvider = DoubleCheckProvider.of(ContextFactory(moduleFactory, 1))
		// Several factories below receive this delegate before managerProvider exists; its target
		// is filled in once managerProvider has been built, which closes the cycle.
		val delegate = DelegateFactory()
		val listenerProvider = DoubleCheckProvider.of(ListenerModule.INSTANCE)
		// A nested kind-25 instance whose get() builds SplitSessionComponents from sharedProvider,
		// the delegate and executorProvider.
		val repositoryProvider = DoubleCheckProvider.of(PaymentRepository2(sharedProvider, delegate, executorProvider, listenerProvider))
		val handlerProvider = DoubleCheckProvider.of(HandlerModule.INSTANCE)
		val firstQuinaryProvider = DoubleCheckProvider.of(QuinaryFactory(sharedProvider, delegate, handlerProvider, executorProvider, binaryProvider, 0))
		val indexedProvider = DoubleCheckProvider.of(SourceIndexedFactory(sharedProvider, 16))
		val indexedSourceProvider = DoubleCheckProvider.of(IndexedSourceFactory(sharedProvider, 13))
		val senaryProvider = DoubleCheckProvider.of(SenaryFactory(sharedProvider, delegate, repositoryProvider, listenerProvider, executorProvider, binaryProvider))
		val secondBinaryProvider = DoubleCheckProvider.of(BinaryFactory(2, sharedProvider, delegate))
		val secondQuinaryProvider = DoubleCheckProvider.of(QuinaryFactory(sharedProvider, delegate, repositoryProvider, listenerProvider, executorProvider, 1))
		val delegateBackedProvider = DoubleCheckProvider.of(DelegateBackedFactory(delegate))
		val ternaryIndexedProvider = DoubleCheckProvider.of(TernaryIndexedFactory(repositoryProvider, sharedProvider, delegateBackedProvider, 1))
		val multiProvider = DoubleCheckProvider.of(
			MultiFactory(
				repositoryProvider, delegate, firstQuinaryProvider, indexedProvider, indexedSourceProvider,
				senaryProvider, secondBinaryProvider, secondQuinaryProvider, ternaryIndexedProvider, 5
			)
		)
		val stateProvider = DoubleCheckProvider.of(StateModule.INSTANCE)
		val verifierProvider = DoubleCheckProvider.of(VerifierModule.INSTANCE)
		val combinedProvider = DoubleCheckProvider.of(
			MultiFactory(
				moduleFactory, repositoryProvider, multiProvider, delegate, executorProvider,
				stateProvider, listenerProvider, verifierProvider, binaryProvider, 4
			)
		)
		val septenaryProvider = DoubleCheckProvider.of(
			SeptenaryFactory(secondContextProvider, combinedProvider, executorProvider, moduleFactory, contextProvider, listenerProvider, binaryProvider)
		)
		// A kind-26 instance through the four-argument constructor; its get() picks between the
		// two install managers from ternaryProvider and septenaryProvider depending on the
		// local_testing_dir metadata.
		val managerProvider = DoubleCheckProvider.of(PaymentRepository2(moduleFactory, ternaryProvider, septenaryProvider, 26))
		// The delegate may be assigned only once; finding it already set throws
		// IllegalStateException before it could be overwritten.
		if (delegate.delegate != null) {
			throw IllegalStateException()
		}
		delegate.delegate = managerProvider
		val sourceProvider = DoubleCheckProvider.of(IndexedSourceFactory(moduleFactory, 12))
		val wired = WiredFactory()
		wired.first = sharedProvider
		wired.second = delegate
		wired.third = combinedProvider
		wired.fourth = handlerProvider
		wired.fifth = sourceProvider
		wired.sixth = repositoryProvider
		wired.seventh = executorProvider
		wired.eighth = stateProvider
		wired.ninth = listenerProvider
		wired.tenth = binaryProvider
		val wiredProvider = DoubleCheckProvider.of(wired)
		val moduleIndexedProvider = DoubleCheckProvider.of(ModuleIndexedFactory(moduleFactory, 13))
		val secondModuleProvider = DoubleCheckProvider.of(ModuleFactory(moduleFactory, 8))
		// The three slots expose the top-level providers of this graph to callers of the instance.
		primary = DoubleCheckProvider.of(SharedHolder(moduleFactory, sharedProvider, wiredProvider, moduleIndexedProvider, secondModuleProvider))
		secondary = DoubleCheckProvider.of(TernaryIndexedFactory(repositoryProvider, multiProvider, secondModuleProvider, 0))
		val indexedModuleProvider = DoubleCheckProvider.of(SourceIndexedFactory(moduleFactory, 17))
		val services = WiredServiceFactory()
		services.first = repositoryProvider
		services.second = executorProvider
		services.third = binaryProvider
		services.fourth = stateProvider
		services.fifth = indexedModuleProvider
		services.sixth = delegate
		services.seventh = handlerProvider
		services.eighth = verifierProvider
		tertiary = DoubleCheckProvider.of(services)
	}

	/**
	 * Layout read by get() under kind 25: primary yields the session source, secondary is the
	 * delegate wrapped again on each get(), tertiary yields the session config.
	 */
	constructor(first: DoubleCheckProvider, delegate: DelegateFactory, third: DoubleCheckProvider, extra: DoubleCheckProvider) {
		this.kind = 25
		this.primary = first
		this.secondary = delegate
		this.tertiary = third
	}

	/**
	 * Generic layout used by the kind-26 provider and others; the caller decides what each slot
	 * means.
	 */
	constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
		this.kind = kind;
		this.primary = primary;
		this.secondary = secondary;
		this.tertiary = tertiary;
	}

	/**
	 * Leaves all three slots null; only kind is set.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind;
	}

	/**
	 * Loads the persisted referring-URL query parameters into primary as a name-keyed map, keeps
	 * tertiary as the timestamp format shared with serializeQueryParameters, then moves a legacy
	 * stored gclid into that map when the map holds no gclid value.
	 */
	constructor(prefHelper: SharedHolder) {
		kind = 12
		// The same pattern parses stored timestamps here and formats them in
		// serializeQueryParameters, so a written timestamp can be read back.
		tertiary = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
		secondary = prefHelper
		val stored = prefHelper.getReferringUrlQueryParameters()
		val parameters = LinkedHashMap<String, QueryParameter>()
		var gclidValue: String? = null
		// A JSON error stops reading the remaining entries; parameters read before it stay in the
		// map.
		try {
			val keys = stored.keys()
			while (keys.hasNext()) {
				// Each top-level key maps to an object with a name and optional value, timestamp,
				// validityWindow and isDeeplink fields.
				val item = stored.getJSONObject(keys.next())
				val parameter = QueryParameter()
				parameter.name = item.getString("name")
				if (item.has("value")) {
					parameter.value = item.getString("value")
				}
				if (item.has("timestamp")) {
					// An unparseable timestamp is logged and leaves timestamp unset while the
					// parameter itself is kept.
					try {
						val timestamp = item.getString("timestamp")
						parameter.timestamp = (tertiary as SimpleDateFormat).parse(timestamp)
					} catch (e: ParseException) {
						SdkLogger.warn("Caught JSONException when parsing referring URL query parameter timestamp " + e.message)
					}
				}
				if (item.has("validityWindow")) {
					parameter.validityWindow = item.getLong("validityWindow")
				}
				if (item.has("isDeeplink")) {
					parameter.isDeeplink = item.getBoolean("isDeeplink")
				} else {
					parameter.isDeeplink = false
				}
				val name = parameter.name
				// Parameters without a name are dropped, since the name is the map key.
				if (name != null) {
					parameters[name] = parameter
				}
			}
		} catch (e: JSONException) {
			SdkLogger.warn("Caught JSONException when deserializing JSON for referring URL query parameters " + e.message)
		}
		primary = parameters
		val helper = secondary as SharedHolder
		val gclid = parameters["gclid"]
		// Migration runs only when the new map lacks a gclid or has one without a value.
		if (gclid?.value == null) {
			val legacyJson = helper.getString("bnc_gclid_json_object")
			val editor = helper.second as SharedPreferences.Editor
			// "bnc_no_value" marks that no legacy value exists; it skips parsing, and the check
			// below then skips the migration as well.
			if (legacyJson == "bnc_no_value") {
				gclidValue = "bnc_no_value"
			} else {
				try {
					val legacy = JSONObject(legacyJson)
					// Keeps the legacy value only while its expiration date is still in the
					// future; an expired or malformed record is removed from storage.
					if ((legacy.get("bnc_gclid_expiration_date") as Long) - System.currentTimeMillis() > 0L) {
						gclidValue = legacy.getString("bnc_gclid_value")
					} else {
						editor.remove("bnc_gclid_json_object").apply()
					}
				} catch (e: JSONException) {
					editor.remove("bnc_gclid_json_object").apply()
					e.printStackTrace()
				}
			}
			if (gclidValue != null && gclidValue != "bnc_no_value") {
				// 2592000000 ms is 30 days
				val expirationWindow = (helper.first as SharedPreferences).getLong("bnc_gclid_expiration_window", 2592000000L) / 1000L
				val migrated = QueryParameter("gclid", gclidValue, Date(), expirationWindow)
				parameters["gclid"] = migrated
				// The migrated map is persisted before the legacy key is removed, so an
				// interruption between the two writes leaves the gclid stored in at least one
				// place.
				helper.setReferringUrlQueryParameters(serializeQueryParameters(parameters))
				editor.remove("bnc_gclid_json_object").apply()
				SdkLogger.verbose("Updated old Gclid ($gclidValue) to new BranchUrlQueryParameter ($migrated)")
			}
		}
	}

	constructor(primary: String, secondary: PackageManager, tertiary: YandexAuthOptions) {
		this.kind = 8
		this.primary = primary
		this.secondary = secondary
		this.tertiary = tertiary
	}

	/**
	 * Profile layout used by updateUserProfile, fetchUserProfile and getOrCreateUser: primary is
	 * the access check, secondary the mutex that serializes updates, tertiary a cache from profile
	 * id to the last written properties JSON.
	 */
	constructor(check: ProfileAccessCheck) {
		this.kind = 9
		this.primary = check
		this.secondary = ProfileMutexImpl()
		this.tertiary = ConcurrentHashMap<String, String>()
	}

	/**
	 * Kind 15 prepares closed-caption output: primary holds the formats and secondary one empty
	 * output slot per format, filled by setClosedCaptionTracks. Every other kind compiles each
	 * RoutePattern into two parallel lists, so index i of primary (segment path) and of secondary
	 * (compiled matcher) both belong to items[i].
	 */
	constructor(items: List<*>, kind: Int) {
		this.kind = kind
		when (kind) {
			15 -> {
				this.primary = items
				this.secondary = arrayOfNulls<TrackOutputRef>(items.size)
				this.tertiary = PendingQueue(OwnerCallback(this, 9))
			}
			else -> {
				this.tertiary = items
				this.primary = ArrayList<Any?>(items.size)
				this.secondary = ArrayList<Any?>(items.size)
				for (index in items.indices) {
					val segments = (items[index] as RoutePattern).segments
					(this.primary as ArrayList<Any?>).add(SegmentPath(segments.parts as List<*>))
					val matcher = (items[index] as RoutePattern).matcher
					(this.secondary as ArrayList<Any?>).add(matcher.compile())
				}
			}
		}
	}

	/**
	 * Int-only layouts: 11 holds a sparse state map, 17 the per-thread value map with secondary as
	 * its lock, 21 an empty list in two slots, 22 the clock, plan loader and cloud-function caller
	 * used by the payment methods; any other kind puts EmptyProviderValue in all three slots.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			11 -> {
				this.primary = SparseStateMap()
			}
			17 -> {
				// Starts with an empty map; setCachedValue publishes a larger copy under the
				// secondary lock, while getCachedValue reads it without taking the lock.
				this.primary = AtomicReference<Any>(EmptyThreadValueMap.INSTANCE)
				this.secondary = Any()
			}
			21 -> {
				this.primary = Collections.EMPTY_LIST
				this.secondary = this.primary
			}
			22 -> {
				val clock = ClockFunction.INSTANCE
				val loader = SubscriptionPlansFunction.INSTANCE
				val caller = ParseCloudFunction(3, 4, null)
				this.primary = clock
				this.secondary = loader
				this.tertiary = caller
			}
			else -> {
				val empty = EmptyProviderValue.INSTANCE
				this.primary = empty
				this.secondary = empty
				this.tertiary = empty
			}
		}
	}

	/**
	 * Image-loading layout used by createRequestOptions and sanitizeOptions; tertiary decides
	 * whether hardware bitmaps may be used on the main and worker threads.
	 */
	constructor(imageLoader: ImageLoaderHandle, callbacks: SystemCallbacksState) {
		this.kind = 13
		this.primary = imageLoader
		this.secondary = callbacks
		val sdk = Build.VERSION.SDK_INT
		// Hardware bitmaps need API 26; on 26 and 27 the number of file descriptors is limited
		tertiary = if (sdk >= 26 && !HardwareBitmaps.isBlocked) {
			// E.g. API 28 gets FixedHardwareBitmapService(true, 2), API 26 or 27 gets
			// LimitedFdHardwareBitmapService, and API 25 or a blocked device gets
			// FixedHardwareBitmapService(false, 2).
			if (sdk != 26 && sdk != 27) FixedHardwareBitmapService(true, 2) else LimitedFdHardwareBitmapService(28)
		} else {
			FixedHardwareBitmapService(false, 2)
		}
	}

	/**
	 * Throws NameNotFoundException when the package lookup fails, after primary is set and before
	 * secondary and tertiary are. Tertiary becomes a metrics channel built on the environment's
	 * transport with log source PERFORMANCE_METRICS.
	 */
	@Throws(PackageManager.NameNotFoundException::class)
	constructor(environment: MetricsEnvironment) {
		this.kind = 10
		this.primary = environment
		val context = environment.context
		val packageManager = context.packageManager
		val packageName = context.packageName
		val info = PackageInfoHelper.getPackageInfo(packageManager, packageName)
		PackageInfoHelper.versionCode(info)
		this.secondary = environment.reporter
		val transport = environment.transport
		val builder = MetricsChannel()
		builder.transport = transport
		builder.logSource = "PERFORMANCE_METRICS"
		this.tertiary = MetricsChannel(builder)
	}

	constructor(source: SourceHandle) {
		this.kind = 7
		this.primary = IndexedBuffer(0)
		this.secondary = ByteQueue()
		this.tertiary = BoundCallback(10, this, source)
	}

	/**
	 * Type-mapping layout used by transformJavaType, transformArrayType and resolveClassifierType:
	 * primary carries the resolver context, secondary resolves type parameters, tertiary computes
	 * projections for raw arguments.
	 */
	constructor(holder: SharedHolder, resolver: TypeParameterResolver) {
		this.kind = 1
		this.primary = holder
		this.secondary = resolver
		val computer = ProjectionComputer(9)
		this.tertiary = SharedComponent(computer)
	}

	/**
	 * Content-info layout behind getUri, getDescription and getDeeplinkUri; tertiary holds the
	 * description and secondary the link URI.
	 */
	constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
		this.kind = 0
		this.primary = contentUri
		this.tertiary = description
		this.secondary = linkUri
	}

	/**
	 * Layout for the topic operation queue; the deque starts empty and is filled by the
	 * companion's create.
	 */
	constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
		this.kind = 16
		this.secondary = ArrayDeque<String>()
		this.primary = preferences
		this.tertiary = executor
	}

	constructor(range: IntRange, lists: Array<List<*>>, method: Method) {
		this.kind = 20
		this.primary = range
		this.secondary = lists
		this.tertiary = method
	}

	constructor(values: ComponentTriple) {
		this.kind = 18
		this.primary = values.first
		this.secondary = values.second
		this.tertiary = values.third
	}

	/**
	 * Captures the state's value at construction in tertiary; isFullyResolved compares the current
	 * value with this capture and, while they are the same object, defers to the parent.
	 */
	constructor(state: ObservedState, parent: PaymentRepository2?) {
		this.kind = 19
		this.primary = state
		this.secondary = parent
		this.tertiary = state.getValue()
	}

	/**
	 * Scope layout for put: secondary is the base map and tertiary a stack of nested scopes that
	 * starts empty.
	 */
	constructor(primary: Class<*>, secondary: Map<*, *>) {
		this.kind = 3;
		this.tertiary = ArrayList<Any?>();
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * A config that does not suit the request's transformations, or a hardware config rejected by
	 * isValidConfig or by the hardware service for this size, is replaced by ARGB_8888.
	 */
	fun createRequestOptions(request: ImageRequestData, size: TargetSize): DecodeOptions {
		val transformations = request.transformations
		var config = request.bitmapConfig
		if (!transformations.isEmpty() && config !in TransformationConfigs.VALID_CONFIGS ||
			BitmapConfigs.isHardware(config) && (!isValidConfig(request, config) || !(tertiary as HardwareBitmapService).allowHardwareMainThread(size))) {
			config = Bitmap.Config.ARGB_8888
		}
		val undefined = UndefinedDimension.INSTANCE
		// An undefined width or height forces FIT scaling; e.g. a size of 100 by undefined uses
		// FIT whatever scale the request asks for.
		val scale = if (size.width != undefined && size.height != undefined) request.scale else ScaleMode.FIT
		// RGB_565 is allowed only when the request allows it, has no transformations and the
		// chosen config is not ALPHA_8.
		val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
		// Color space and disk cache key are left null and premultiplied alpha is set to true.
		return DecodeOptions(
			request.context, config, null, size, scale, RequestSupport.allowInexactSize(request), allowRgb565, true, null,
			request.headers, request.tags, request.parameters, request.memoryCachePolicy, request.diskCachePolicy, request.networkCachePolicy
		)
	}

	/**
	 * Records gclid from a URL's query into primary and persists the whole map; other query keys
	 * are only logged. Keys are lowercased first, e.g. ?GCLID=abc stores name gclid with value abc
	 * and marks it as coming from a deep link.
	 */
	fun captureReferringUrlParameters(url: String) {
		val prefHelper = this.secondary as SharedHolder
		val parameters = this.primary as LinkedHashMap<String, QueryParameter>
		// Nothing is parsed or persisted while tracking is disabled.
		if (BranchInstance.getInstance().trackingController.trackingDisabled) {
			SdkLogger.debug("Skipping referring URL query parameter parsing due to disabled tracking.")
			return
		}
		val uri = Uri.parse(url)
		// getQueryParameterNames throws for a non-hierarchical URI, so such URIs are skipped here.
		if (!uri.isHierarchical) {
			SdkLogger.debug("Skipping referring URL query parameter parsing because the URI is not hierarchical. URI: " + url)
			return
		}

		for (key in uri.queryParameterNames) {
			val normalizedKey = key.lowercase()
			val value = uri.getQueryParameter(key)
			SdkLogger.verbose("Found URL Query Parameter - Key: $normalizedKey, Value: $value")
			if (listOf("gclid").contains(normalizedKey.lowercase())) {
				// An existing entry is updated in place and keeps its window; a new one starts
				// with a zero window that is filled just below.
				val parameter = parameters[normalizedKey] ?: QueryParameter(normalizedKey)
				parameter.value = value
				parameter.timestamp = Date()
				parameter.isDeeplink = true
				// Only a zero window is replaced, with the stored window in seconds, e.g. the
				// default 2592000000 ms gives 2592000; a nonzero window stays as it was.
				if (parameter.validityWindow == 0L) {
					var window = 0L
					if (normalizedKey == "gclid") {
						window = (prefHelper.first as SharedPreferences).getLong("bnc_gclid_expiration_window", 2592000000L) / 1000L
					}
					parameter.validityWindow = window
				}
				parameters[normalizedKey] = parameter
			}
		}

		// The map is persisted even when no gclid was found, rewriting the current contents.
		prefHelper.setReferringUrlQueryParameters(serializeQueryParameters(parameters))
		SdkLogger.verbose("Current referringURLQueryParameters: " + prefHelper.getReferringUrlQueryParameters())
	}

	/**
	 * Merges updateDict into the user's properties JSON under the mutex: a null value deletes its
	 * key, a list becomes a JSON array, any other value is stored as it is. check.invoke(profile)
	 * runs before the fetch, after it and after the save, so a failure it raises at any of those
	 * points stops the update before the cache is written.
	 */
	suspend fun updateUserProfile(profile: ProfileRef, updateDict: Map<String, Any?>, sex: String?): String {
		val check = primary as ProfileAccessCheck
		val mutex: ProfileMutex = secondary as ProfileMutexImpl
		mutex.lock()
		try {
			check.invoke(profile)
			val user = getOrCreateUser(profile)
			withContext(WorkDispatchers.background) { user.fetch<ParseUser>() }
			check.invoke(profile)
			val current = user.getJSONObject("properties")
			// Copying through toString means the merge edits a separate object until it is put
			// back on the user below.
			val properties = if (current != null) JSONObject(current.toString()) else JSONObject()
			for ((key, value) in updateDict) {
				if (value == null) {
					properties.remove(key)
					continue
				}
				if (value is List<*>) {
					properties.put(key, JSONArray(value as Collection<*>))
					continue
				}
				properties.put(key, value)
			}
			user.put("properties", properties)
			if (sex != null) {
				user.put("sex", sex)
			}
			// The save is awaited on the background dispatcher; the cache in tertiary changes only
			// after it completes.
			val task = user.saveInBackground()
			withContext(WorkDispatchers.background) { TaskAwait.await(task) }
			check.invoke(profile)
			val json = properties.toString()
			(tertiary as ConcurrentHashMap<String, String>)[profile.id] = json
			return json
		} finally {
			// Unlocking in finally releases the mutex on success, on exception and on cancellation
			// alike.
			mutex.unlock(null)
		}
	}

	/**
	 * Polls processInvoice until a final result: a ParseObject with subscription or type returns
	 * at once, null retries after 1 s, a map is checked for cancellation, timeout and tracking
	 * expiry and retried after 3 s, anything else throws InvalidResponse. With maxAttempts 5 and a
	 * start at 0, the call with attempt 4 throws ProcessInvoiceAttemptsExhausted instead of
	 * waiting again.
	 */
	suspend fun waitForPaymentProcessing(paymentId: String, attempt: Int, maxAttempts: Int, ignoreExpiry: Boolean): Any? {
		val caller = this.tertiary as CloudFunctionCaller
		val response = caller.invoke("processInvoice", mapOf(Pair("paymentId", paymentId)))
		if (response is ParseObject) {
			if (!response.containsKey("subscription") && !response.containsKey("type")) {
				throw YooKassaException("InvalidResponse")
			}
			return response
		}
		if (response !is Map<*, *>) {
			if (response != null) {
				throw YooKassaException("InvalidResponse")
			}
			if (attempt >= maxAttempts - 1) {
				throw YooKassaException("ProcessInvoiceAttemptsExhausted")
			}
			delay(1000L)
			// Each retry is a recursive suspend call, so the depth grows with the attempts,
			// bounded by maxAttempts.
			return waitForPaymentProcessing(paymentId, attempt + 1, maxAttempts, ignoreExpiry)
		}
		// A payment entry whose id differs from paymentId is ignored, so its status and creation
		// time do not affect this payment.
		var payment = response["payment"] as? Map<*, *>
		if (payment == null || payment["id"] != paymentId) {
			payment = null
		}
		// Only flags equal to true stop polling; missing or false flags let it continue.
		if (response["canceled"] == true || response["timeout"] == true || payment?.get("status") == "canceled") {
			throw YooKassaException("ProcessInvoiceFailed")
		}
		val createdAt = payment?.get("created_at") as? String
		// An unparseable or missing created_at becomes null, which turns the expiry check below
		// off.
		val createdAtMillis = if (createdAt != null) {
			runCatching { Instant.parse(createdAt).toEpochMilli() }.getOrNull()
		} else {
			null
		}
		// A pending unpaid payment older than three hours is no longer tracked
		if (!ignoreExpiry && payment?.get("status") == "pending" && payment["paid"] == false && createdAtMillis != null &&
			((this.primary as Function0<*>).invoke() as Number).toLong() - createdAtMillis >= 10800000L) {
			throw YooKassaException("PaymentTrackingExpired")
		}
		if (attempt >= maxAttempts - 1) {
			throw YooKassaException("ProcessInvoiceAttemptsExhausted")
		}
		delay(3000L)
		return waitForPaymentProcessing(paymentId, attempt + 1, maxAttempts, ignoreExpiry)
	}

	/**
	 * Writes into the innermost scope, the last entry of tertiary, or into the base map in
	 * secondary when no scope is open.
	 */
	fun put(key: Any?, value: Any?) {
		val scopes = this.tertiary as ArrayList<*>
		if (scopes.isEmpty()) {
			(secondary as MutableMap<Any?, Any?>)[key] = value
			return
		}
		(scopes[scopes.size - 1] as ScopedMap).entries[key] = value
	}

	/**
	 * Fetches the user, runs the access check, and builds a snapshot of creation time, age bin,
	 * sex and preferred genres; a fetched object whose id differs from the profile fails with
	 * "Unexpected profile owner".
	 */
	suspend fun fetchUserProfile(profile: ProfileRef): ProfileSnapshot {
		val task = getOrCreateUser(profile).fetchInBackground<ParseUser>()
		val user: ParseObject = TaskAwait.await(task) as ParseUser
		(primary as ProfileAccessCheck).invoke(profile)
		if (user.objectId == profile.id) {
			val properties = user.getJSONObject("properties")
			val genres = properties?.optJSONArray("preffered_genres")
			val createdAt = user.createdAt?.time
			// Missing properties or a missing age_bin give an empty age bin.
			val ageBin = properties?.optString("age_bin") ?: ""
			// A null, empty or blank sex is reported as "unknown".
			var sex = user.getString("sex")
			if (sex != null) {
				if (sex.isBlank()) {
					sex = null
				}
				if (sex == null) {
					sex = "unknown"
				}
			} else {
				sex = "unknown"
			}
			val genreList = ArrayList<String>()
			for (index in 0 until (genres?.length() ?: 0)) {
				// Non-string and blank genre entries are skipped, so the list may be shorter than
				// the JSON array.
				var genre = genres?.opt(index) as? String
				if (genre == null || genre.isBlank()) {
					genre = null
				}
				if (genre != null) {
					genreList.add(genre)
				}
			}
			val answers = FirstPollAnswers(ageBin, sex, genreList)
			return ProfileSnapshot(profile, createdAt, answers)
		}
		error("Unexpected profile owner")
	}

	/**
	 * Resolves a "#id" reference to an element: strips matching quotes and unescapes inner ones,
	 * drops escaped newlines, turns \A into a newline, then looks the id up. E.g. '#grad1' in
	 * single quotes becomes id grad1. Results, including misses stored as null, are cached in
	 * tertiary so a repeated lookup skips the tree walk.
	 */
	fun resolveIriReference(reference: String?): SvgElement? {
		if (reference != null) {
			var value: String = reference
			if (value.startsWith("\"") && value.endsWith("\"")) {
				value = value.substring(1, value.length - 1).replace("\\\"", "\"")
			} else if (value.startsWith("'") && value.endsWith("'")) {
				value = value.substring(1, value.length - 1).replace("\\'", "'")
			}
			val cleaned = value.replace("\\\n", "").replace("\\A", "\n")
			if (cleaned.length > 1 && cleaned.startsWith("#")) {
				val id = cleaned.substring(1)
				val cache = this.tertiary as HashMap<String, SvgElement?>
				if (id.length == 0) {
					return null
				}
				// The root's own id is answered directly, without touching the cache.
				if (id == (primary as SvgRoot).id) {
					return primary as SvgRoot
				}
				// containsKey rather than get, so a cached null for an unknown id is returned
				// without searching again.
				if (cache.containsKey(id)) {
					return cache[id]
				}
				val element = findElementById(primary as SvgRoot, id)
				cache[id] = element
				return element
			}
		}
		return null
	}

	/**
	 * Writes each parameter as an object keyed by its name, the same shape the kind-12 constructor
	 * reads; timestamps use the shared format in tertiary. A null value becomes JSON null, while a
	 * null timestamp leaves the timestamp key out, since JSONObject.put with a null value removes
	 * the key.
	 */
	fun serializeQueryParameters(parameters: LinkedHashMap<String, QueryParameter>): JSONObject {
		val result = JSONObject()
		try {
			for (parameter in parameters.values) {
				val item = JSONObject()
				item.put("name", parameter.name)
				item.put("value", parameter.value ?: JSONObject.NULL)
				val timestamp = parameter.timestamp
				item.put("timestamp", if (timestamp != null) (tertiary as SimpleDateFormat).format(timestamp) else null)
				item.put("isDeeplink", parameter.isDeeplink)
				item.put("validityWindow", parameter.validityWindow)
				result.put(parameter.name.toString(), item)
			}
			return result
		} catch (e: JSONException) {
			SdkLogger.warn("Caught JSONException when serializing JSON for referring URL query parameters " + e.message)
			return result
		}
	}

	fun restore(values: ProviderSet) {
		primary = values.first
		tertiary = values.third
		secondary = values.second
	}

	/**
	 * Ordinals 0, 1 and 2 select primary, secondary and tertiary; any other ordinal throws.
	 * getProvider and snapshot read the same three slots.
	 */
	fun setProvider(slot: ProviderSlot, value: ProviderValue) {
		when (slot.ordinal) {
			0 -> this.primary = value
			1 -> secondary = value
			2 -> this.tertiary = value
			else -> throw NoWhenBranchMatchedException()
		}
	}

	/**
	 * The main thread's value lives in tertiary with no locking. Any other thread's value is kept
	 * in the map in primary keyed by thread id: an existing entry is overwritten in place, a new
	 * one is added by publishing an extended map through the AtomicReference.
	 */
	fun setCachedValue(value: Any?) {
		val threadId = RuntimeHelpers.currentThreadId()
		if (threadId == MainThreadInfo.threadId) {
			this.tertiary = value
			return
		}
		// Locking on secondary makes writers run one at a time, so two threads adding entries
		// cannot each publish a map that lacks the other's entry.
		synchronized(secondary!!) {
			val map = (primary as AtomicReference<ThreadValueMap>).get()
			val index = map.indexOf(threadId)
			if (index >= 0) {
				map.values[index] = value
				return
			}
			(primary as AtomicReference<ThreadValueMap>).set(map.with(threadId, value))
		}
	}

	/**
	 * An empty list is rejected; otherwise an unmodifiable copy is stored, so later changes to the
	 * caller's list are not seen.
	 */
	fun setAddresses(addresses: List<*>) {
		ArgumentChecks.checkArgument(!addresses.isEmpty(), "addrs is empty")
		this.primary = Collections.unmodifiableList(ArrayList(addresses))
	}

	fun snapshot(): ProviderSet {
		return ProviderSet(primary as ProviderValue, secondary as ProviderValue, tertiary as ProviderValue)
	}

	/**
	 * Calls the subscriptionPlans cloud function, passing the session token when there is one, and
	 * wraps each returned ParseObject; a result that is not a list fails the cast.
	 */
	suspend fun fetchSubscriptionPlans(): Serializable {
		val parameters = LinkedHashMap<String, Any?>()
		val sessionToken = UserService.loadUser().sessionToken
		if (sessionToken != null) {
			parameters["sessionToken"] = sessionToken
		}
		val result = (this.tertiary as CloudFunctionCaller).invoke("subscriptionPlans", parameters)
		val plans = result as List<*>
		val list = ArrayList<SubscriptionPlan>(plans.size)
		for (plan in plans) {
			list.add(SubscriptionPlan(plan as ParseObject))
		}
		return list
	}

	/**
	 * Users whose experiment flags contain subscriptionPriceTest get plans from the cloud function
	 * unless skipExperiment is true; all other calls use the loader in secondary.
	 */
	suspend fun fetchPlans(skipExperiment: Boolean): Any {
		if (!skipExperiment) {
			val flags = RuntimeHelpers.experimentFlags(UserService.loadUser())
			if (flags != null && flags.containsKey("subscriptionPriceTest")) {
				return fetchSubscriptionPlans()
			}
		}
		val loader = this.secondary as suspend (Boolean) -> Any?
		val plans = loader(skipExperiment) as Iterable<*>
		// Only a capacity hint: a non-collection iterable starts at 10.
		val list = ArrayList<SubscriptionPlan>(if (plans is Collection<*>) plans.size else 10)
		for (plan in plans) {
			list.add(SubscriptionPlan(plan as ParseObject))
		}
		return list
	}

	/**
	 * Maps a Java array type: a primitive non-void component maps to the built-in primitive array,
	 * e.g. int[] to the primitive int array type, and other components map recursively. Outside
	 * annotation parameters the result is flexible, with an invariant array as lower bound and a
	 * nullable out-projected array as upper bound.
	 */
	fun transformArrayType(arrayType: JavaArrayTypeRef, attributes: JavaTypeAttributes, isVararg: Boolean): UnwrappedReflectType {
		val forAnnotation = attributes.isForAnnotationParameter
		val holder = this.primary as SharedHolder
		val context = holder.first as JavaResolverContext
		val componentType = arrayType.componentType
		val primitiveComponent = componentType as? JavaPrimitiveTypeRef
		val primitiveKind = if (primitiveComponent != null && primitiveComponent.type != Void.TYPE) {
			JvmPrimitives.forName(primitiveComponent.type.name).primitiveKind()
		} else {
			null
		}
		val annotations = LazyAnnotations(holder, arrayType, true)
		if (primitiveKind != null) {
			val type = context.module.builtIns.primitiveArrayType(primitiveKind)
			// Combines the built-in type's own annotations with the Java element's lazily read
			// ones.
			val combined = listOf(type.getAnnotations(), annotations)
			val annotated = TypeUtilities.replaceAnnotations(type, CompositeAnnotationSet(combined, 1)) as SimpleReflectType
			if (forAnnotation) {
				return annotated
			}
			return ReflectTypeFactory.flexible(annotated, annotated.makeNullableAsSpecified(true))
		}
		val component = transformJavaType(componentType, TypeAttributeFactory.toAttributes(JavaTypeUsage.COMMON, forAnnotation))
		if (forAnnotation) {
			// In annotation parameters a vararg array becomes an out-projected array, other arrays
			// stay invariant.
			val variance = if (isVararg) ProjectionVariance.OUT_VARIANCE else ProjectionVariance.INVARIANT
			return context.module.builtIns.arrayType(variance, component, annotations)
		}
		return ReflectTypeFactory.flexible(
			context.module.builtIns.arrayType(ProjectionVariance.INVARIANT, component, annotations),
			context.module.builtIns.arrayType(ProjectionVariance.OUT_VARIANCE, component, annotations).makeNullableAsSpecified(true)
		)
	}

	/**
	 * Dispatches on the kind of Java type: primitives to built-in primitives with void to Unit,
	 * classifiers through resolveClassifierType, arrays through transformArrayType, wildcards to
	 * their bound or the default bound type, null to the default bound type; anything else is
	 * reported as unsupported.
	 */
	fun transformJavaType(type: JavaTypeRef?, attributes: JavaTypeAttributes): ReflectType {
		val context = (this.primary as SharedHolder).first as JavaResolverContext
		if (type is JavaPrimitiveTypeRef) {
			val primitiveType = type.type
			var primitiveKind: PrimitiveKind? = null
			if (primitiveType != Void.TYPE) {
				primitiveKind = JvmPrimitives.forName(primitiveType.name).primitiveKind()
			}
			if (primitiveKind != null) {
				return context.module.builtIns.primitiveType(primitiveKind)
			}
			return context.module.builtIns.unitType()
		}
		if (type is JavaClassifierTypeRef) {
			val reflectType = type.reflectType
			// Annotation parameters and supertypes get a single non-flexible type unless the type
			// is raw; other uses get lower and upper bounds resolved separately.
			val allowFlexible = !attributes.isForAnnotationParameter && attributes.usage != JavaTypeUsage.SUPERTYPE
			val isRaw = type.isRaw()
			if (!isRaw && !allowFlexible) {
				return resolveClassifierType(type, attributes, null)
					?: ErrorTypes.create(ErrorKinds.UNRESOLVED_JAVA_CLASS, reflectType.toString())
			}
			val lower = resolveClassifierType(type, attributes.copy(flexibility = JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND), null)
				?: return ErrorTypes.create(ErrorKinds.UNRESOLVED_JAVA_CLASS, reflectType.toString())
			// The lower bound is passed in so resolveClassifierType can reuse it when both bounds
			// share a constructor.
			val upper = resolveClassifierType(type, attributes.copy(flexibility = JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND), lower)
				?: return ErrorTypes.create(ErrorKinds.UNRESOLVED_JAVA_CLASS, reflectType.toString())
			if (isRaw) {
				val raw = RawFlexibleType(lower, upper, 0)
				SubtypeChecker.DEFAULT.isSubtypeOf(lower, upper)
				return raw
			}
			return ReflectTypeFactory.flexible(lower, upper)
		}
		if (type is JavaArrayTypeRef) {
			return transformArrayType(type, attributes, false)
		}
		if (type is JavaWildcardTypeRef) {
			// The wildcard's variance is not kept here; e.g. ? extends Number maps to the type for
			// Number.
			val bound = type.bound()
			if (bound != null) {
				return transformJavaType(bound, attributes)
			}
			return context.module.builtIns.defaultBoundType()
		}
		if (type == null) {
			return context.module.builtIns.defaultBoundType()
		}
		ErrorSupport.unsupported(type, "Unsupported type: ")
	}

	/**
	 * Drops a hardware config the service refuses on a worker thread and turns network cache reads
	 * off while offline. Returns the same object when nothing changed, otherwise a copy with only
	 * config and network policy replaced.
	 */
	fun sanitizeOptions(options: DecodeOptions): DecodeOptions {
		var config = options.config
		var networkCachePolicy = options.networkCachePolicy
		var changed = false
		if (BitmapConfigs.isHardware(config) && !(tertiary as HardwareBitmapService).allowHardwareWorkerThread()) {
			config = Bitmap.Config.ARGB_8888
			changed = true
		}
		if (options.networkCachePolicy.readEnabled) {
			val callbacks = this.secondary as SystemCallbacksState
			val online: Boolean
			// Registration and the read of isOnline happen under one lock on the callbacks object.
			synchronized(callbacks) {
				callbacks.ensureRegistered()
				online = callbacks.isOnline
			}
			if (!online) {
				networkCachePolicy = CachePolicySetting.DISABLED
				changed = true
			}
		}
		if (changed) {
			return DecodeOptions(
				options.context, config, options.colorSpace, options.size, options.scale, options.allowInexactSize,
				options.allowRgb565, options.premultipliedAlpha, options.diskCacheKey, options.headers, options.tags,
				options.parameters, options.memoryCachePolicy, options.diskCachePolicy, networkCachePolicy
			)
		}
		return options
	}

	/**
	 * Kind 25 builds SplitSessionComponents from the first provider, a fresh wrapper around the
	 * delegate and the third provider. Every other kind reads the application's local_testing_dir
	 * metadata: missing metadata, a missing key or an unknown package picks the manager from
	 * secondary, a present value the one from tertiary.
	 */
	override fun get(): Any {
		when (kind) {
			25 -> {
				val first = (this.primary as DoubleCheckProvider).get()
				val delegate = this.secondary as DelegateFactory
				val lazyDelegate = DoubleCheckProvider(SourceIndexedFactory(delegate, 15))
				val third = (this.tertiary as DoubleCheckProvider).get()
				return SplitSessionComponents(first as SessionSource, lazyDelegate, third as SessionConfig)
			}
			else -> {
				val context = ((this.primary as ModuleFactory).module as FeatureModule).context
				val realProvider = DoubleCheckProvider(SourceIndexedFactory(this.secondary as DoubleCheckProvider, 15))
				val localProvider = DoubleCheckProvider(SourceIndexedFactory(this.tertiary as DoubleCheckProvider, 15))
				var localTestingDir: String?
				try {
					val metaData: BaseBundle? = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
					localTestingDir = metaData?.getString("local_testing_dir")
				} catch (e: PackageManager.NameNotFoundException) {
					localTestingDir = null
				}
				val manager: SplitInstallManagerRef = if (localTestingDir == null) {
					realProvider.get() as SplitInstallManagerRef
				} else {
					localProvider.get() as SplitInstallManagerRef
				}
				ProviderChecks.checkProvided(manager)
				return manager
			}
		}
	}

	/**
	 * Sets the value for OptionKeys.DEFAULT_KEY in tertiary, an array of [key, value] rows
	 * compared by identity. An existing row is replaced; otherwise the array grows by one row and
	 * the pair goes last, e.g. two rows become three with the new pair at index 2.
	 */
	fun addOption(value: CallOptionValue) {
		var index = 0
		var options: Array<Array<Any?>>
		val key = OptionKeys.DEFAULT_KEY
		while (true) {
			options = this.tertiary as Array<Array<Any?>>
			if (index >= options.size) {
				index = -1
				break
			}
			if (key === options[index][0]) {
				break
			}
			index++
		}
		if (index == -1) {
			// Creates rows of length 2; arraycopy copies only the outer array, so old rows are
			// shared with the previous array.
			options = java.lang.reflect.Array.newInstance(Any::class.java, options.size + 1, 2) as Array<Array<Any?>>
			val previous = this.tertiary as Array<Array<Any?>>
			System.arraycopy(previous, 0, options, 0, previous.size)
			this.tertiary = options
			index = options.size - 1
		}
		options[index] = arrayOf(key, value)
	}

	/**
	 * Records the target file in primary. When the library file does not exist it is extracted
	 * from the split's zip entry in tertiary: a stale file is deleted, then the entry is copied in
	 * 4096-byte chunks.
	 */
	@Throws(IOException::class)
	override fun onNativeLibrary(library: NativeLibraryEntry, file: File, exists: Boolean) {
		(primary as HashSet<File>).add(file)
		if (!exists) {
			val split = this.secondary as SplitFile
			val splitName = split.splitName
			val libraryName = library.name
			val entry = library.entry
			val splitPath = split.file.absolutePath
			val entryName = entry.name
			val targetPath = file.absolutePath
			Log.i(
				"SplitCompat",
				"NativeLibraryExtractor: split '$splitName' has native library '$libraryName' that does not exist; " +
					"extracting from '$splitPath!$entryName' to '$targetPath'"
			)
			val zipFile = this.tertiary as ZipFile
			val buffer = ByteArray(4096)
			if (file.exists()) {
				file.delete()
			}
			zipFile.getInputStream(entry).use { input ->
				FileOutputStream(file).use { output ->
					file.setWritable(false, true)
					file.setWritable(false, false)
					while (true) {
						val read = input.read(buffer)
						// read returns -1 at the end of the entry; a zero-length read also ends
						// the copy.
						if (read <= 0) {
							break
						}
						output.write(buffer, 0, read)
					}
				}
			}
		}
	}

	/**
	 * Stores, under prefix + key + ":intent_data", the data URI string of each Intent in the
	 * bundle's list, with an empty string for a null intent or missing data; a missing list stores
	 * nothing.
	 */
	override fun putParcelableArray(key: String) {
		val bundle = (secondary as Bundle);
		val prefix = (primary as String);
		val list = bundle.getParcelableArrayList<Intent>(key) ?: return;
		val size = list.size
		val array = Array(size, { index ->
			val intent = list.get(index);
			intent?.data?.toString() ?: "";
		});

		(tertiary as ExtrasStore).values[prefix + key + ":intent_data"] = array
	}

	/**
	 * Passes a default of 0, so an absent key stores 0.
	 */
	override fun putDefaultLong(key: String) {
		putLongWithDefault(0L, key);
	}

	/**
	 * Accessors for the kind-0 layout: primary is the content URI, tertiary the description,
	 * secondary the link URI.
	 */
	override fun getUri(): Uri? {
		return primary as Uri?
	}

	/**
	 * An absent or null string is skipped rather than stored.
	 */
	override fun putStringValue(key: String) {
		val bundle = (secondary as Bundle);
		val value = bundle.getString(key) ?: return;
		val prefix = (primary as String);
		(tertiary as ExtrasStore).values[prefix + key] = value
	}

	override fun getDescription(): ClipDescription? {
		return tertiary as ClipDescription?
	}

	override fun getDeeplinkUri(): Uri? {
		return secondary as Uri?;
	}

	/**
	 * Builds the simple type for a Java class or type-parameter reference. Classes map to
	 * built-ins where a mapping exists, read-only collections may switch to mutable ones, and
	 * anything else goes to the class resolver; type parameters go through the resolver in
	 * secondary. Arguments are then built as raw projections, mapped one to one, or error types
	 * when counts differ; null means no constructor was found.
	 */
	fun resolveClassifierType(type: JavaClassifierTypeRef, attributes: JavaTypeAttributes, lowerBound: SimpleReflectType?): SimpleReflectType? {
		val usage = attributes.usage
		val flexibility = attributes.flexibility
		val forAnnotation = attributes.isForAnnotationParameter
		val holder = this.primary as SharedHolder
		val context = holder.first as JavaResolverContext
		// Reusing the lower bound's attributes keeps both flexible bounds on the same annotations.
		val typeAttributes = lowerBound?.attributes() ?: TypeAttributeSets.fromAnnotations(LazyAnnotations(holder, type, false))
		val classifier = type.classifier
		val constructor: TypeConstructorRef?
		if (classifier is JavaClassRef) {
			val fqName = classifier.fqName()
			if (fqName == null) {
				ClassNameErrors.missingFqName(classifier, "Class type should have a FQ name: ")
			}
			var descriptor: ClassRef?
			if (forAnnotation && fqName == JavaFqNames.CLASS) {
				val reflectionTypes = context.reflectionTypes
				val property = ReflectionTypesHolder.properties[0]
				val name = SimpleName.identifier(NameCase.capitalize(property.getName()))
				val found = (reflectionTypes.scope.getValue() as MemberScopeRef).getContributedClassifier(name, LookupSource.FROM_REFLECTION)
				descriptor = found as? ClassRef
				if (descriptor == null) {
					val missingClasses = reflectionTypes.missingClasses
					descriptor = missingClasses.getClass(ClassIdRef(ReflectPackages.KOTLIN_REFLECT, name), listOf(1))
				}
			} else {
				val builtIns = context.module.builtIns
				val classId = ClassMappings.mapJavaToKotlin(fqName)
				descriptor = if (classId != null) builtIns.classByFqName(classId.asSingleFqName()) else null
				if (descriptor != null) {
					val readOnlyToMutable = ClassMappings.READ_ONLY_TO_MUTABLE
					// The lower bound and supertypes always become mutable; other uses do only
					// when the last argument is a bounded wildcard whose single upper bound is
					// Object and the mutable class's last parameter is not declared out, e.g.
					// List<? super String> becomes the mutable list type.
					if (readOnlyToMutable.containsKey(DescriptorNames.unsafeFqName(descriptor))) {
						if (flexibility != JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND && usage != JavaTypeUsage.SUPERTYPE) {
							val lastArgument = type.typeArguments().lastOrNull() as JavaTypeRef?
							val wildcard = lastArgument as? JavaWildcardTypeRef
							if (wildcard != null && wildcard.bound() != null) {
								val upperBounds = wildcard.reflectType.upperBounds
								if (upperBounds.singleOrNull() == Any::class.java) {
									val mutableName = readOnlyToMutable[DescriptorNames.unsafeFqName(descriptor)]
									if (mutableName == null) {
										CollectionErrors.notReadOnly(descriptor, " is not a read-only collection", "Given class ")
									}
									val parameters = DescriptorHelpers.moduleOf(descriptor).builtIns().classByFqName(mutableName)
										.typeConstructor().getParameters()
									val lastParameter = parameters.lastOrNull() as TypeParameterRef?
									if (lastParameter != null) {
										val variance = lastParameter.getVariance()
										if (variance != null && variance != ProjectionVariance.OUT_VARIANCE) {
											descriptor = DescriptorMappings.toMutable(descriptor)
										}
									}
								}
							}
						} else {
							descriptor = DescriptorMappings.toMutable(descriptor)
						}
					}
				}
			}
			if (descriptor == null) {
				descriptor = context.resolverHolder.resolver.resolveClass(classifier)
			}
			constructor = descriptor?.typeConstructor()
			if (constructor == null) {
				ErrorSupport.notFound(type.reflectType, "Type not found: ")
			}
		} else {
			if (classifier !is JavaTypeParameterRef) {
				ClassifierErrors.unknownKind(classifier, "Unknown classifier kind: ")
			}
			constructor = (this.secondary as TypeParameterResolver).resolveTypeParameter(classifier)?.typeConstructor()
		}
		if (constructor == null) {
			return null
		}
		// Nullable except for the lower bound, annotation parameters and supertypes; e.g. the
		// upper bound of a plain String parameter is nullable.
		val nullable = !(flexibility == JavaTypeFlexibility.FLEXIBLE_LOWER_BOUND || forAnnotation || usage == JavaTypeUsage.SUPERTYPE)
		// When this upper bound has the lower bound's constructor, is not raw and should be
		// nullable, it is the lower bound made nullable, with no argument mapping.
		if (lowerBound != null && lowerBound.typeConstructor() == constructor && !type.isRaw() && nullable) {
			return lowerBound.makeNullableAsSpecified(true)
		}
		val isRawLike = if (!type.isRaw()) {
			// A generic class written with no arguments counts as raw as well.
			type.typeArguments().isEmpty() && !constructor.getParameters().isEmpty()
		} else {
			true
		}
		val parameters = constructor.getParameters()
		val arguments: List<TypeProjectionRef>
		if (isRawLike) {
			val projections = ArrayList<TypeProjectionRef>(parameters.size)
			arguments = projections
			for (parameter in parameters) {
				val projection: TypeProjectionRef
				// A parameter whose bound was already visited gets a star projection; otherwise
				// the projection is computed from a lazily built upper bound.
				if (TypeUtilities.hasVisitedBound(parameter, null, attributes.visitedTypeParameters)) {
					projection = ProjectionFactory.starProjection(parameter, attributes)
				} else {
					val storageManager = context.storageManager
					val computation = UpperBoundComputation(this, parameter, attributes, constructor, type, 0)
					val lazyType = LazyReflectType(storageManager, computation)
					projection = ProjectionComputer.computeProjection(
						parameter, attributes.copy(isRaw = type.isRaw()), this.tertiary as SharedComponent, lazyType
					)
				}
				projections.add(projection)
			}
		} else if (parameters.size == type.typeArguments().size) {
			val projections = ArrayList<TypeProjectionRef>(type.typeArguments().size)
			for ((index, argument) in type.typeArguments().withIndex()) {
				val parameter = parameters[index] as TypeParameterRef
				val argumentAttributes = TypeAttributeFactory.toAttributes(JavaTypeUsage.COMMON)
				val projection: TypeProjectionRef
				if (argument is JavaWildcardTypeRef) {
					val bound = argument.bound()
					val upperBounds = argument.reflectType.upperBounds
					// A wildcard whose single upper bound is Object is read as ? super and gives
					// IN; any other bound gives OUT, e.g. ? extends Number.
					val variance = if (upperBounds.singleOrNull() != Any::class.java) {
						ProjectionVariance.OUT_VARIANCE
					} else {
						ProjectionVariance.IN_VARIANCE
					}
					// A bounded wildcard keeps its bound only when the parameter is invariant or
					// declared with the same variance; a conflicting one becomes a star
					// projection.
					if (bound != null && (parameter.getVariance() == ProjectionVariance.INVARIANT || variance == parameter.getVariance())) {
						if (argument.bound() == null) {
							throw AssertionError("Nullability annotations on unbounded wildcards aren't supported")
						}
						// A nullability annotation on the wildcard is carried onto the bound type.
						val nullabilityAnnotation = LazyAnnotations(holder, argument, false).firstOrNull { annotation ->
							NullabilityNames.ANNOTATION_NAMES.any { name -> annotation.fqName() == name }
						}
						var boundType = transformJavaType(bound, TypeAttributeFactory.toAttributes(JavaTypeUsage.COMMON))
						if (nullabilityAnnotation != null) {
							val annotations = boundType.getAnnotations() + nullabilityAnnotation
							boundType = TypeUtilities.replaceAnnotations(
								boundType,
								if (annotations.isEmpty()) DescriptorMappings.EMPTY_ANNOTATIONS else CompositeAnnotationSet(annotations, 0)
							)
						}
						projection = TypeUtilities.createProjection(boundType, variance, parameter)
					} else {
						projection = ProjectionFactory.starProjection(parameter, argumentAttributes)
					}
				} else {
					val argumentType = transformJavaType(argument, argumentAttributes)
					projection = TypeProjectionValue(argumentType, ProjectionVariance.INVARIANT)
				}
				projections.add(projection)
			}
			arguments = projections.toList()
		} else {
			val projections = ArrayList<TypeProjectionRef>(parameters.size)
			for (parameter in parameters) {
				val declaration: NamedDeclaration = parameter as TypeParameterRef
				val errorType = ErrorTypes.create(ErrorKinds.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, declaration.getName().asString())
				projections.add(TypeProjectionValue(errorType))
			}
			arguments = projections.toList()
		}
		return ReflectTypeFactory.simple(typeAttributes, constructor, arguments, nullable)
	}

	/**
	 * Builds the createPayment parameters: an idempotence key (the upgrade's own or a new one),
	 * the receipt email with a fixed fallback, the payment token, and either a plan id or story
	 * paymentInfo. Null analytics values are dropped and analyticParams is left out when none
	 * remain; product kinds other than plans, upgrades and story purchases throw.
	 */
	suspend fun createPayment(
		product: PaymentProduct,
		paymentToken: String,
		analyticParams: Map<String, Any?>,
		beforeSubmit: PaymentStateWriter?
	): Map<*, *> {
		val isUpgrade = product is UpgradeTariffPayment
		val upgrade = if (isUpgrade) product as UpgradeTariffPayment else null
		val idempotenceKey = upgrade?.idempotenceKey ?: IdempotenceKeys.generate()
		val keyPair = Pair("idempotenceKey", idempotenceKey)
		val profile = UserService.cachedProfile()
		val email = profile?.email ?: "receipts@payments.example"
		val baseParams = mapOf(keyPair, Pair("email", email), Pair("payment_token", paymentToken))
		val productParams: Map<String, Any?>
		if (product !is SubscriptionPlan && !isUpgrade) {
			if (product !is StoryPurchase) {
				throw NoWhenBranchMatchedException()
			}
			val offer = product.offer
			// The full-series sku buys the story with quantity 1; any other sku is an episode
			// purchase with quantity taken from episodeCount.
			val type = if (offer.sku == "video_serial_full") "story" else "story_episode"
			val quantity = if (offer.sku == "video_serial_full") 1 else offer.episodeCount
			val paymentInfo = mapOf(
				Pair("type", type),
				Pair("quantity", quantity),
				Pair("item", product.itemId),
				Pair("price", offer.price),
				Pair("currency", "RUB"),
				Pair("sku", offer.sku)
			)
			productParams = mapOf(Pair("paymentInfo", paymentInfo))
		} else {
			productParams = mapOf(Pair("subscriptionPlanId", product.getId()))
		}
		// baseParams is added last, so its keys win over any product key with the same name.
		val params: MutableMap<String, Any?> = LinkedHashMap(productParams + baseParams)
		val analytics = LinkedHashMap<String, Any?>()
		for ((key, value) in analyticParams) {
			if (value != null) {
				analytics[key] = value
			}
		}
		if (!analytics.isEmpty()) {
			params["analyticParams"] = analytics
		}
		// Both checks run just before the remote call: a changed upgrade owner fails the state,
		// and beforeSubmit returning false throws PaymentStateWriteFailed, so neither case sends a
		// payment.
		if (upgrade?.upgradeOwner != null && !UpgradeOwner.isActive(upgrade.upgradeOwner)) {
			ErrorSupport.failState("Upgrade owner changed")
		}
		if (beforeSubmit != null && !(beforeSubmit.invoke() as Boolean)) {
			throw YooKassaException("PaymentStateWriteFailed")
		}
		val response = (this.tertiary as CloudFunctionCaller).invoke("createPayment", params)
		// A response that is not a map throws InvalidResponse.
		return response as? Map<*, *> ?: throw YooKassaException("InvalidResponse")
	}

	/**
	 * Creates one track per caption format and stores each output in secondary at the same index
	 * as its format in primary. Only CEA-608 and CEA-708 MIME types pass the check; a format
	 * without an id uses the generator's current format id.
	 */
	fun setClosedCaptionTracks(extractorOutput: ExtractorOutputRef, idGenerator: TrackIdGenerator) {
		val outputs = secondary as Array<TrackOutputRef?>
		for (i in outputs.indices) {
			idGenerator.generateNewId()
			idGenerator.maybeThrowUninitializedError()
			val output = extractorOutput.track(idGenerator.trackId, 3)
			val format = (primary as List<*>)[i] as androidx.media3.common.Format
			val mimeType = format.sampleMimeType
			TrackAssertions.checkArgument(
				"application/cea-608" == mimeType || "application/cea-708" == mimeType,
				"Invalid closed caption MIME type provided: $mimeType"
			)
			var formatId = format.id
			if (formatId == null) {
				idGenerator.maybeThrowUninitializedError()
				formatId = idGenerator.formatId as String
			}
			val builder = TrackFormatBuilder()
			builder.id = formatId
			builder.containerMimeType = MimeTypeUtils.normalize("video/mp2t")
			builder.sampleMimeType = MimeTypeUtils.normalize(mimeType)
			builder.selectionFlags = format.selectionFlags
			builder.language = format.language
			builder.accessibilityChannel = format.accessibilityChannel
			builder.initializationData = format.initializationData
			FormatOutputs.applyFormat(builder, output)
			outputs[i] = output
		}
	}

	/**
	 * Returns a detached ParseUser pointer for the profile id after the access check; it fails
	 * when the local datastore is enabled or when the pointer is the same object as the current
	 * user.
	 */
	fun getOrCreateUser(profile: ProfileRef): ParseUser {
		if (!Parse.isLocalDatastoreEnabled()) {
			(primary as ProfileAccessCheck).invoke(profile)
			val user = ParseObject.createWithoutData(ParseUser::class.java, profile.id)
			if (user !== ParseUser.getCurrentUser()) {
				return user
			}
			error("Onboarding profile must be detached")
		}
		error("Onboarding requires isolated Parse objects")
	}

	fun getProvider(slot: ProviderSlot): ProviderValue? {
		return when (slot.ordinal) {
			0 -> this.primary as ProviderValue?
			1 -> secondary as ProviderValue?
			2 -> tertiary as ProviderValue?
			else -> throw NoWhenBranchMatchedException()
		}
	}

	/**
	 * The main thread reads tertiary; any other thread reads its entry in the current map, or null
	 * if it never stored one. No lock is taken here.
	 */
	fun getCachedValue(): Any? {
		val threadId = RuntimeHelpers.currentThreadId()
		if (threadId == MainThreadInfo.threadId) {
			return this.tertiary
		}
		val map = (primary as AtomicReference<ThreadValueMap>).get()
		val index = map.indexOf(threadId)
		if (index >= 0) {
			return map.values[index]
		}
		return null
	}

	/**
	 * Gives the absolute document size, or (-1, -1, -1, -1) when width is missing, zero or
	 * relative, or height is zero or relative. A missing height follows the viewBox aspect, e.g.
	 * width 200 with a 100 by 50 viewBox gives height 50; with no viewBox, height equals width.
	 */
	fun computeImageSize(): SvgBox {
		val root = this.primary as SvgRoot
		val width = root.width
		val height = root.height
		// Units 9, 2 and 3 are relative and give no absolute size
		if (width != null && !width.isZero()) {
			val widthUnit = width.unit
			if (widthUnit != 9 && widthUnit != 2 && widthUnit != 3) {
				val widthValue = width.floatValue()
				val heightValue: Float
				if (height != null) {
					val heightUnit = height.unit
					if (height.isZero() || heightUnit == 9 || heightUnit == 2 || heightUnit == 3) {
						return SvgBox(-1.0f, -1.0f, -1.0f, -1.0f)
					}
					heightValue = height.floatValue()
				} else {
					val viewBox = (this.primary as SvgRoot).viewBox
					heightValue = if (viewBox != null) viewBox.height * widthValue / viewBox.width else widthValue
				}
				return SvgBox(0.0f, 0.0f, widthValue, heightValue)
			}
		}
		return SvgBox(-1.0f, -1.0f, -1.0f, -1.0f)
	}

	/**
	 * Adds gclid and is_deeplink_gclid only for open requests, and only when the stored gclid has
	 * a real value and a timestamp. An expired gclid is removed and persisted instead; a sent one
	 * has isDeeplink reset to false, so only the first open after a deep link reports true.
	 */
	@Throws(JSONException::class)
	fun buildReferringParams(request: ServerRequestRef): JSONObject {
		val params = LinkedHashMap<String, Any?>()
		val prefHelper = this.secondary as SharedHolder
		val parameters = this.primary as LinkedHashMap<String, QueryParameter>
		val result = JSONObject()
		if (request is OpenRequestRef) {
			val gclid = parameters["gclid"]
			if (gclid != null) {
				val value = gclid.value
				if (value != null && value != "bnc_no_value") {
					val now = Date().time
					val timestamp = gclid.timestamp?.time
					val window = gclid.validityWindow
					val windowMillis = 1000L * window
					if (timestamp != null) {
						// A zero window never expires; e.g. a window of 2592000 s expires
						// 2592000000 ms after the timestamp.
						if (window != 0L && now >= timestamp + windowMillis) {
							parameters.remove("gclid")
							prefHelper.setReferringUrlQueryParameters(serializeQueryParameters(parameters))
						} else {
							result.put("gclid", gclid.value)
							result.put("is_deeplink_gclid", gclid.isDeeplink)
							gclid.isDeeplink = false
							prefHelper.setReferringUrlQueryParameters(serializeQueryParameters(parameters))
						}
					}
				}
			}
		}
		// Copies result into params, so the returned object is a new JSONObject built from a map.
		if (result.length() > 0) {
			val keys = result.keys()
			while (keys.hasNext()) {
				val key = keys.next()
				params[key] = result.get(key)
			}
		}
		return JSONObject(params as Map<*, *>)
	}

	/**
	 * True when the state's current value is not the object captured at construction. While it is
	 * still the same object, the answer is false with no parent and otherwise the parent's result.
	 */
	fun isFullyResolved(): Boolean {
		if ((primary as ValueHolder).getValue() === tertiary) {
			val parent = this.secondary as PaymentRepository2?
			if (parent == null || !parent.isFullyResolved()) {
				return false
			}
		}
		return true
	}

	/**
	 * Finds the special plan with a period of 36500 days and a matching discountPlan among plans
	 * loaded with skipExperiment true, then the regular plan of that period with no discountPlan,
	 * the same currency and a higher amount. A failure loading regular plans is reported and the
	 * offer goes on without a discount, while cancellation is rethrown.
	 */
	suspend fun getSpecialUpgradeOffer(discountPlan: Int, request: OfferRequest): Any {
		val specialPlans = fetchPlans(true) as Iterable<*>
		val special = specialPlans.firstOrNull { item ->
			val plan = item as SubscriptionPlan
			if (plan.periodDays() != 36500) {
				false
			} else {
				val number = plan.fields.get("discountPlan") as? Number
				number != null && number.toInt() == discountPlan
			}
		} as SubscriptionPlan?
		if (special == null) {
			return OfferUnavailable("no_special_plan")
		}
		if (special.getAmount() <= 0) {
			return OfferUnavailable("invalid_special_price")
		}
		var regular: SubscriptionPlan?
		try {
			val plans = fetchPlans(false) as Iterable<*>
			regular = plans.firstOrNull { item ->
				val plan = item as SubscriptionPlan
				plan.periodDays() == 36500 && plan.fields.get("discountPlan") == null &&
					plan.currency() == special.currency() && plan.getAmount() > special.getAmount()
			} as SubscriptionPlan?
		} catch (e: CancellationException) {
			throw e
		} catch (e: Exception) {
			ErrorReporter.report("YooKassaModel.loadUpgradeOffer", e)
			regular = null
		}
		// Store price info is filled only for Google Play builds, from the request's store code.
		val priceInfo = if (AppConfig.store == AppStore.Google) {
			StorePriceInfo.fromCode(request.storeCode)
		} else {
			null
		}
		val id = special.getId()
		val title = special.title()
		val regularId = regular?.getId()
		val regularAmount = regular?.getAmount()
		val amount = special.getAmount()
		var discount: Int? = null
		if (regular != null) {
			// Integer percent rounded down: regular 1000 and special 750 give 25, while regular
			// 1000 and special 999 give 0, which leaves discount null.
			val percent = ((regular.getAmount() - special.getAmount()) * 100L / regular.getAmount()).toInt()
			if (percent > 0) {
				discount = percent
			}
		}
		val currency = special.currency()
		val offer = UpgradeOffer(priceInfo, discountPlan, id, title, regularId, regularAmount, amount, discount, currency)
		return OfferAvailable(offer)
	}

	/**
	 * Combines the products of the primary and secondary factories with the context of the core
	 * module behind tertiary.
	 */
	override fun create(): Any {
		val registry = (this.primary as InstanceFactory).create()
		val fileStore = (secondary as InstanceFactory).create() as SplitFileStore
		val context = ((tertiary as SourceIndexedFactory).source as CoreModule).context
		return SplitLoaderComponent(registry as SplitRegistry, fileStore, context)
	}

	override fun getEmpty(): Any? {
		return null;
	}

	override fun clear2() {
	}

	/**
	 * Copies the boolean under prefix + key; an absent key stores false.
	 */
	override fun putReconstructFlag() {
		val bundle: BaseBundle = (secondary as Bundle);
		val prefix = (primary as String);
		val extras = (tertiary as ExtrasStore);
		val storeKey = prefix + "notification_intent_reconstruct_from_data"
		extras.values[storeKey] = bundle.getBoolean("notification_intent_reconstruct_from_data")
	}

	/**
	 * Stores under prefix + key, so one bundle key maps to a different store entry for each
	 * prefix.
	 */
	override fun putLongWithDefault(default: Long, key: String) {
		val bundle: BaseBundle = (secondary as Bundle);
		val prefix = (primary as String);
		val extras = (tertiary as ExtrasStore);
		extras.values[prefix + key] = bundle.getLong(key, default)
	}

	/**
	 * Copies the list into an array, null elements becoming empty strings, under prefix + key and
	 * returns the original list; a missing list returns a new empty list and stores nothing.
	 */
	override fun getStringArray(key: String): ArrayList<String> {
		val bundle = (secondary as Bundle);
		val list = bundle.getStringArrayList(key) ?: return arrayListOf<String>();
		val size = list.size;
		val array = Array(size) { index ->
			list.get(index) ?: "";
		}
		val prefix = (primary as String);
		(tertiary as ExtrasStore).values[prefix + key] = array
		return list;
	}

	/**
	 * An absent key stores 0.
	 */
	override fun putInteger(key: String) {
		val bundle: BaseBundle = (secondary as Bundle);
		val prefix = (primary as String);
		val extras = (tertiary as ExtrasStore);
		extras.values[prefix + key] = bundle.getInt(key)
	}
}
