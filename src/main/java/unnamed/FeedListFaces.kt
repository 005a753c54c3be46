package unnamed

import androidx.compose.foundation.lazy.LazyListScope

/*
 * Another version's feed list, as CallbackDispatcher's kind 21 lays it out in a lazy list: an ad slot,
 * the items, the content state's section and a footer. Nothing constructs that kind; the list, its
 * item key and type, and the sections' bodies are lost (they throw where they would run).
 */

/** The feed's items. */
interface FeedItems {
    val size: Int

    operator fun get(index: Int): Any?
}

/** The feed's fixed rows as content types. */
enum class FeedSection { Ad, Footer }

/** A lazy list's item with composable content (the compiler's form), through LazyListCalls. */
fun LazyListScope.item(key: Any?, contentType: Any?, content: ComposableProvider): Unit =
    LazyListCalls.item(this, key, contentType, content)

/** A lazy list's [count] items with composable content (the compiler's form), through LazyListCalls. */
fun LazyListScope.items(count: Int, key: (Int) -> Any, contentType: (Int) -> Any?, content: ComposableProvider): Unit =
    LazyListCalls.items(this, count, key, contentType, content)

/** The key of a feed item (shrunk lambda kind [kind]; lost). */
class FeedKeySelector(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = throw NotImplementedError("lost: the feed's item key $kind")
}

/** The key of the item at an index: the selector's key of that item. */
class FeedItemKey(val kind: Int, val selector: (Any?) -> Any, val items: FeedItems) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])
}

/** The content type of the item at an index (lost). */
class FeedContentType(val items: FeedItems, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = throw NotImplementedError("lost: the feed's content type $kind")
}

/** One feed item's row (lazy item scope, index, composer, changed; lost). */
class FeedItemContent(val items: FeedItems) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        throw NotImplementedError("lost: the feed's item row")
}

/** A section drawn from a state (lazy item scope, composer, changed; kind 1 the content, 2 the footer; lost). */
class FeedStateSection(val state: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        throw NotImplementedError("lost: the feed's section $kind")
}

/** The feed's fixed composable rows. */
object FeedStaticContent {
    /** The ad slot (lost). */
    @JvmField val AD: ComposableProvider = ComposableBlock(0, FeedStateSection(null, 0), false)
}
