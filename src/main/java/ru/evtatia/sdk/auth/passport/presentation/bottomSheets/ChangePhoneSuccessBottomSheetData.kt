/*
 * Data class carrying a single nullable phone string for a success sheet.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class ChangePhoneSuccessBottomSheetData(
    val phone: String?
)
