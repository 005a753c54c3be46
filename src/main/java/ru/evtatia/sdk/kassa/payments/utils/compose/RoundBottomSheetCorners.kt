package ru.evtatia.sdk.kassa.payments.utils.compose

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** The modifier clipped to a bottom sheet's shape: Material's large top corners, square bottom ones (compiled form). */
@Suppress("UNUSED_PARAMETER")
fun roundBottomSheetCorners(modifier: Modifier, composer: Composer, changed: Int): Modifier =
    modifier.clip(ShapeDefaults.ExtraLarge.copy(bottomStart = CornerSize(0), bottomEnd = CornerSize(0)))
