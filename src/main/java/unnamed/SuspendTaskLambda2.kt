/*
 * Holds nine suspend bodies of three arguments in one class, picked by caseIndex. invoke casts the
 * first two arguments for the chosen case and creates a fresh instance with the same case and the
 * third argument as its continuation. It stores the arguments in value and payload, then runs
 * invokeSuspend at once. No body suspends, so each answer comes straight back from invoke. The
 * cases cover a playback check, an error log, a preference migration, several text and key
 * look-ups, and a call to q7.
 */
package unnamed

import android.support.v4.media.session.PlaybackStateCompat
import app.spay.b20
import app.spay.c9
import app.spay.fu
import app.spay.lm
import app.spay.mk
import app.spay.pk
import app.spay.rg
import app.spay.tv_2
import app.spay.tw
import app.spay.ua
import app.spay.yx
import ru.fp.sdk.corext.l3
import ru.fp.sdk.corext.q7
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.api.SPaymentTool
import spay.sdk.domain.model.PayStrategy

/**
 * Three-argument suspend lambdas sharing one class; [caseIndex] selects the body.
 * The first argument is kept in [value], the second in [payload].
 */
class SuspendTaskLambda2(
    arity: Int,
    val caseIndex: Int,
    completion: Continuation2?,
) : SuspendLambdaBase(arity, completion), ComposeRenderer {

    /**
     * Binds the view model for case 1 in payload; invoke's first argument is ignored in that case.
     */
    constructor(viewModel: CoverViewModel, completion: Continuation2?) : this(3, 1, completion) {
        payload = viewModel
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val state = first as PlaybackStateCompat?
                val enabled = second as Boolean?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 0, continuation)
                lambda.value = state
                lambda.payload = enabled
                return lambda.invokeSuspend(Unit)
            }
            1 -> {
                val error = second as Throwable?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(payload as CoverViewModel, continuation)
                lambda.value = error
                return lambda.invokeSuspend(Unit)
            }
            2 -> {
                val store = first as PreferencesStore?
                val current = second as ChannelRegistry?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 2, continuation)
                lambda.value = store
                lambda.payload = current
                return lambda.invokeSuspend(Unit)
            }
            3 -> {
                val key = first as String?
                val request = second as rg?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 3, continuation)
                lambda.value = key
                lambda.payload = request
                return lambda.invokeSuspend(Unit)
            }
            4 -> {
                val map = first as Map<*, *>?
                val key = second as String?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 4, continuation)
                lambda.value = map
                lambda.payload = key
                return lambda.invokeSuspend(Unit)
            }
            5 -> {
                val base = first as mk?
                val override = second as mk?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 5, continuation)
                lambda.value = base
                lambda.payload = override
                return lambda.invokeSuspend(Unit)
            }
            6 -> {
                val text = first as yx?
                val strategy = second as PayStrategy?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 6, continuation)
                lambda.value = text
                lambda.payload = strategy
                return lambda.invokeSuspend(Unit)
            }
            7 -> {
                val code = first as String?
                val text = second as yx?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 7, continuation)
                lambda.value = code
                lambda.payload = text
                return lambda.invokeSuspend(Unit)
            }
            else -> {
                // Any caseIndex other than 0 to 7 lands here and builds an instance with caseIndex
                // 8.
                val set = first as Set<*>?
                val config = second as l3?
                val continuation = third as Continuation2?
                val lambda = SuspendTaskLambda2(3, 8, continuation)
                lambda.value = set
                lambda.payload = config
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    /**
     * value and payload hold the first and second invoke arguments, except in case 1, where value
     * is the Throwable and payload is the view model.
     */
    var value: Any? = null
    var payload: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val state = value as PlaybackStateCompat?
                val enabled = payload as Boolean?
                throwIfFailed(result)
                // True when enabled is false, or when the playback state's state is 0. A null
                // enabled throws, and so does a null state with enabled true. For example, enabled
                // true with state 3 gives false.
                return !enabled!! || state!!.state == 0
            }
            1 -> {
                val error = value as Throwable?
                throwIfFailed(result)
                val tag = (payload as CoverViewModel).TAG
                // A null error is logged as Completed: null.
                AppLogger.debug(tag, arrayOf<Any?>("Completed: $error"))
                return Unit
            }
            2 -> {
                // Case 2 copies the stored preferences that the registry lacks into a new
                // ChannelRegistry, keyed by their stored names.
                throwIfFailed(result)
                val store = value as PreferencesStore
                val current = payload as ChannelRegistry
                // Names already in the registry, taken from its SubscriptionKey keys.
                val currentKeys: Iterable<*> = current.asMap().keys
                val currentNames = ArrayList<Any?>(IterableSizes.collectionSizeOrDefault(currentKeys, 10))
                for (key in currentKeys) {
                    currentNames.add((key as SubscriptionKey).name)
                }
                val all = store.preferences.getAll()
                val filtered = LinkedHashMap<Any?, Any?>()
                for (entry in all.entries) {
                    val key = entry.key
                    val keys = store.keys
                    // A null key set means every stored entry is taken over
                    if (keys != null && !keys.contains(key)) {
                        continue
                    }
                    filtered.put(entry.key, entry.value)
                }
                val normalized = LinkedHashMap<Any?, Any?>(MapSizing.mapCapacity(filtered.size))
                for (entry in filtered.entries) {
                    val entryValue = entry.value
                    // Set values are replaced by their C0() result before copying, and other
                    // values pass unchanged.
                    normalized.put(entry.key, if (entryValue is Set<*>) entryValue.C0() else entryValue)
                }
                // Entries already named in the registry are skipped, so existing values win. For
                // example, a store holding a and b with a registry holding a adds only b.
                val missing = LinkedHashMap<Any?, Any?>()
                for (entry in normalized.entries) {
                    if (!currentNames.contains(entry.key as String?)) {
                        missing.put(entry.key, entry.value)
                    }
                }
                val updated = current.toMutable()
                // Booleans, floats, ints, longs and strings get a SubscriptionKey, and sets get a
                // key from stringSetKey; a value of any other type is dropped.
                for (entry in missing.entries) {
                    val key = entry.key as String
                    val entryValue = entry.value
                    if (entryValue is Boolean) {
                        updated.put(SubscriptionKey(key), entryValue)
                    } else if (entryValue is Float) {
                        updated.put(SubscriptionKey(key), entryValue)
                    } else if (entryValue is Int) {
                        updated.put(SubscriptionKey(key), entryValue)
                    } else if (entryValue is Long) {
                        updated.put(SubscriptionKey(key), entryValue)
                    } else if (entryValue is String) {
                        updated.put(SubscriptionKey(key), entryValue)
                    } else if (entryValue is Set<*>) {
                        updated.put(FragmentNavigationHelper.stringSetKey(key), entryValue)
                    }
                }
                val map = updated.asMap()
                // The result wraps a new LinkedHashMap copied from the updated map.
                return ChannelRegistry(LinkedHashMap<Any?, Any?>(map), true)
            }
            3 -> {
                throwIfFailed(result)
                val key = value as String?
                val state = (payload as rg).a
                // fu.o(key) is returned for a tw whose a is ua or c9, or for b20, pk or tv_2. Any
                // other state, including a tw with another a, yields null.
                if (state is tw) {
                    val method = state.a
                    if (method is ua || method is c9) {
                        return fu.o(key)
                    }
                }
                var typeName: String? = null
                if (state is b20) {
                    typeName = fu.o(key)
                } else if (state is pk) {
                    typeName = fu.o(key)
                } else if (state is tv_2) {
                    typeName = fu.o(key)
                }
                return typeName
            }
            4 -> {
                throwIfFailed(result)
                val map = value as Map<*, *>?
                val key = payload as String?
                return if (key != null && map != null) map[key] as String? else null
            }
            5 -> {
                throwIfFailed(result)
                val base = value as mk?
                val override = payload as mk?
                val text = override?.a()
                // The override's a() wins unless override or its a() is null. In that case base
                // must be non-null, or this throws.
                return text ?: base!!.a()
            }
            6 -> {
                throwIfFailed(result)
                var text = value as yx?
                if ((payload as PayStrategy).toolType == SPaymentTool.PAYMENT_ACCOUNTS) {
                    text = lm(R.string.spay_empty_string, StoryFilter.INSTANCE)
                } else if (text == null) {
                    text = lm(R.string.spay_pay_text, StoryFilter.INSTANCE)
                }
                return text
            }
            7 -> {
                throwIfFailed(result)
                val code = value as String?
                val text = payload as yx?
                var matches = false
                // True only for a five-character code whose text is null or equals, by ==, the
                // spay_empty_string text. For example, 12345 with a null text gives true, while
                // 1234 gives false.
                if (code != null && code.length == 5) {
                    if (text != null) {
                        if (text == lm(R.string.spay_empty_string, StoryFilter.INSTANCE)) {
                            matches = true
                        }
                    } else {
                        matches = true
                    }
                }
                return matches
            }
            else -> {
                throwIfFailed(result)
                // Both casts are to non-null types, so a null set or config throws before q7 is
                // called.
                return q7(value as Set<*>, payload as l3)
            }
        }
    }
}
