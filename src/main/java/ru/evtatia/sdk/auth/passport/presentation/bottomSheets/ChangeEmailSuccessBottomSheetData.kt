package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

/**
 * Data for the change-email success sheet: the new email (the title is left out without one), whether the user had
 * an email before (change wording over add wording) and whether marketing mail was accepted.
 */
data class ChangeEmailSuccessBottomSheetData(
    val email: String?,
    val userHadEmail: Boolean,
    val marketingAccepted: Boolean
)
