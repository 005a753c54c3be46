package ru.evtatia.sdk.kassa.payments.utils

import androidx.annotation.DrawableRes

/**
 * A card brand as the kassa lists it (written from EnterPasswordDefaults' list): its name, the
 * two-digit number prefixes that mark its cards (empty for "unknown"), and its icon.
 */
data class CardBrand(
    val name: String,
    val prefixes: List<String>,
    @DrawableRes val icon: Int,
)
