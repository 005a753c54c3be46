package unnamed

/*
 * Names that MainActivity gives to the billing, bonus, dialog and analytics classes, which other
 * files declare under other names.
 */

/** The Play billing manager. */
typealias GoogleInAppManager = InAppManager

/** The dialog of the bonus. */
typealias BonusDialog = BonusDialogFragment

/** Sends analytics events. */
typealias Analytics = AnalyticsTracker

/** A dialog that MainActivity dismisses when it is destroyed. */
typealias PopupDialog = android.app.Dialog
