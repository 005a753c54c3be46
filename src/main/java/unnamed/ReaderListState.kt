package unnamed

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

/** The reader's scroll state: Compose's [LazyListState], as the merged lambdas name it. */
typealias ReaderListState = LazyListState

/** One laid-out item of the reader's list (its key, index, offset and size). */
typealias MeasuredListItem = LazyListItemInfo

/** The list's last layout pass, read in call form. */
fun LazyListState.layoutInfo(): LazyListLayoutInfo = layoutInfo

/** The items of the last layout pass that are on screen. */
val LazyListLayoutInfo.visibleItems: List<LazyListItemInfo>
    get() = visibleItemsInfo

/** The viewport size packed as Compose packs an IntSize: width in the high 32 bits, height in the low. */
fun LazyListLayoutInfo.viewportSize(): Long =
    (viewportSize.width.toLong() shl 32) or (viewportSize.height.toLong() and 0xffffffffL)
