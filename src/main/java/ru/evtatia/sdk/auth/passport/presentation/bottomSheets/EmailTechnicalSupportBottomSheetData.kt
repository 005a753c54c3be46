/*
 * Holds the explanation text for the technical-support sheet; message returns that same text.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

data class EmailTechnicalSupportBottomSheetData(
    val explanationText: String,
) {
    val message: String get() = explanationText
}
