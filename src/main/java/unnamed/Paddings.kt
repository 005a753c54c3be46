// The padding and size modifiers the screens name, from androidx.compose.foundation.layout (PaddingKt, SizeKt).
// The decompiled calls pass Dp as its Float value; a trailing mask marks arguments left at their default, which
// is 0.dp for every padding side, so those arguments already hold it.
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * ContentPadding is Compose's PaddingValues under another name, so any value made by the
 * PaddingValues factories can be passed wherever ContentPadding is asked for, including the first
 * four Paddings methods.
 */
typealias ContentPadding = PaddingValues

/**
 * Paddings offers many names for four Compose padding forms: one PaddingValues, one inset for all
 * sides, four separate sides, and a horizontal and vertical pair. Every overload that ends in an
 * Int forwards to the same call without it, so that Int never changes the result.
 */
object Paddings {
    /**
     * These four methods are the same call; with PaddingValues(start = 8.dp), only the start edge
     * grows, and which side that is depends on the layout direction at measure time.
     */
    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
    @JvmStatic fun contentPadding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
    @JvmStatic fun withPadding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)
    @JvmStatic fun paddingValues(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    /**
     * The Float is a dp count wrapped in Dp, so padding(m, 16f) adds 16.dp on each edge; Compose's
     * padding modifier rejects negative values, so a negative Float fails.
     */
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun allPadding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun all(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /**
     * The sides come in the order start, top, end, bottom, and start and end follow the layout
     * direction, so in a right-to-left layout start is the right edge.
     */
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))
    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun sidesPadding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        padding(modifier, start, top, end, bottom)

    /**
     * The mask is never read, so paddingWithMask(m, 4f, 8f, 0f, 0f, 12) pads start 4 and top 8,
     * just as padding(m, 4f, 8f, 0f, 0f) does; a side takes effect whatever its mask bit says.
     */
    @JvmStatic fun paddingWithMask(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun sidesPaddingDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun paddingSidesWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun paddingSidesDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun paddingDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)
    /**
     * paddingEdges exists with and without a mask, and both overloads reach the same four-side
     * padding.
     */
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        padding(modifier, start, top, end, bottom)
    @JvmStatic fun paddingEdges(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int) =
        padding(modifier, start, top, end, bottom)

    /**
     * horizontal applies to both start and end, and vertical to both top and bottom, so
     * paddingSymmetric(m, 12f, 4f) adds 24 dp to the width and 8 dp to the height.
     */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        paddingSymmetric(modifier, horizontal, vertical)
    @JvmStatic fun paddingSymmetricDefaults(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        paddingSymmetric(modifier, horizontal, vertical)
    @JvmStatic fun paddingXY(modifier: Modifier, horizontal: Float, vertical: Float) =
        paddingSymmetric(modifier, horizontal, vertical)
    @JvmStatic fun paddingXYWithDefaults(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int) =
        paddingSymmetric(modifier, horizontal, vertical)
}

/**
 * PaddingModifiers is Paddings under another name, so both names reach the same object.
 */
typealias PaddingModifiers = Paddings

/**
 * SizeModifiers' Modifier fields are built once when the object loads. base, DEFAULT and
 * EMPTY_MODIFIER are the empty Modifier, so chaining onto them starts a fresh chain.
 */
object SizeModifiers {
    @JvmField val FILL_MAX_WIDTH: Modifier = Modifier.fillMaxWidth()
    /**
     * These aliases are the same instance as FILL_MAX_WIDTH, so they are equal by reference and
     * interchangeable.
     */
    @JvmField val FULL_WIDTH: Modifier = FILL_MAX_WIDTH
    @JvmField val fillWidth: Modifier = FILL_MAX_WIDTH
    @JvmField val fillMaxWidth: Modifier = FILL_MAX_WIDTH
    @JvmField val contentModifier: Modifier = FILL_MAX_WIDTH
    @JvmField val FILL_MAX_SIZE: Modifier = Modifier.fillMaxSize()
    @JvmField val fillMaxSize: Modifier = FILL_MAX_SIZE
    @JvmField val fillSize: Modifier = FILL_MAX_SIZE
    @JvmField val fullSize: Modifier = FILL_MAX_SIZE
    @JvmField val full: Modifier = FILL_MAX_SIZE
    @JvmField val base: Modifier = Modifier
    @JvmField val DEFAULT: Modifier = Modifier
    @JvmField val EMPTY_MODIFIER: Modifier = Modifier

    /**
     * Compose requires fraction to be within 0 to 1; for example, 0.5f takes half of the incoming
     * maximum width.
     */
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)
    @JvmStatic fun fillMaxHeight(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    /**
     * The overload with an Int ignores it and fills the whole width, while the Float overload uses
     * the fraction; fillMax likewise ignores its Int.
     */
    @JvmStatic fun fill(modifier: Modifier, mask: Int): Modifier = modifier.fillMaxWidth()
    @JvmStatic fun fill(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun fillMax(modifier: Modifier, mask: Int): Modifier = modifier.fillMaxSize()
    /**
     * height, width and size ask for a fixed dp size, but the incoming constraints can still clamp
     * it.
     */
    @JvmStatic fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
    @JvmStatic fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))
    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    @JvmStatic fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))
    @JvmStatic fun sized(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    @JvmStatic fun iconSize(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
    /**
     * padded and inset add space around the content and set no size; they behave like Paddings'
     * single-value padding.
     */
    @JvmStatic fun padded(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    @JvmStatic fun inset(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
    /**
     * Only the upper bound is set, so content shorter than max keeps its own height.
     */
    @JvmStatic fun maxHeight(modifier: Modifier, max: Float): Modifier = modifier.heightIn(max = Dp(max))
    @JvmStatic fun wrapContentHeight(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    /**
     * The mask is ignored; wrapContentWidth centres the content horizontally by default when it is
     * narrower than its constraints.
     */
    @JvmStatic fun wrapWidth(modifier: Modifier, mask: Int): Modifier = modifier.wrapContentWidth()
}

/**
 * FillModifiers, ModifierFactory and Sizes are all SizeModifiers under other names.
 */
typealias FillModifiers = SizeModifiers
typealias ModifierFactory = SizeModifiers
typealias Sizes = SizeModifiers
