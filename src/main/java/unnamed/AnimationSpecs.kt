// AnimationSpecs: the specs its two users take by name, kept apart from AnimationNames.kt because
// the tween is the copy of TweenSpec (IndexedEffectFactory), a left-out file. AnimationDefaults calls the tween with
// the decompiled default mask (bit 1 duration, 2 delay, 4 easing); DiscountLoader, a copy of material3's Switch thumb
// step, snaps while the thumb is pressed (the Switch's own snap spec is private).
package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.SnapSpec

internal object AnimationSpecs {
    @JvmStatic
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): IndexedEffectFactory =
        IndexedEffectFactory(
            if (mask and 1 != 0) 300 else durationMillis,
            if (mask and 2 != 0) 0 else delayMillis,
            if (mask and 4 != 0 || easing == null) ArrangementDefaults.standard else easing,
        )

    @JvmField
    val fallbackSpec = SnapSpec<Float>()
}
