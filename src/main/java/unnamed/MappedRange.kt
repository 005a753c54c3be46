@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package unnamed

import androidx.compose.ui.graphics.colorspace.Rgb

/** RangeMapLambda's owner: Compose's RGB colour space, whose clamped transfer functions the lambda's two modes are. */
typealias MappedRange = Rgb

/** The colour space's own opto-electronic transfer function (before clamping), as Rgb's oetfFunc applies it. */
val Rgb.inputMapper: (Double) -> Double get() { val f = oetfOrig; return { x -> f(x) } }

/** The colour space's own electro-optical transfer function (before clamping), as Rgb's eotfFunc applies it. */
val Rgb.outputMapper: (Double) -> Double get() { val f = eotfOrig; return { x -> f(x) } }

/** The low end of the colour space's value range (its min, the same for every component). */
val Rgb.rangeStart: Double get() = getMinValue(0).toDouble()

/** The high end of the colour space's value range (its max). */
val Rgb.rangeEnd: Double get() = getMaxValue(0).toDouble()
