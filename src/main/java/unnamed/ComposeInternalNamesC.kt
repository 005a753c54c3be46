@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose names of animation-core, material and ui-text internals, under the names their copies here give them:
// the vectorized animation spec and its vector (ExpiringFetcher, a copy of the start-delay spec), the tween's easing
// and its default easing (IndexedEffectFactory, a copy of TweenSpec: same fields, equals and hashCode),
// ParagraphSpecMerge's line-height style (its copy of ui-text's internal ParagraphStyle.fastMerge takes the same nine
// values in the same order), and material's internal local of the theme's colours (WrappedContentLambda's copy of
// ContentAlpha's pick: full alpha on a light palette only above half luminance, 0.87 else).
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.material.Colors
import androidx.compose.material.LocalColors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.style.LineHeightStyle

typealias VectorAnimation<V> = VectorizedAnimationSpec<V>

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AnimatorVector<V> = AnimationVector

@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ArrangementSpec<T> = Easing

object ArrangementDefaults {
    /** The easing a tween takes when none is given. */
    @JvmField val standard: Easing = FastOutSlowInEasing
}

typealias BrushSpec = LineHeightStyle

object PaletteLocal {
    /** Material's local of the theme's colours. */
    @JvmField val palette: ProvidableCompositionLocal<Colors> = LocalColors
}
