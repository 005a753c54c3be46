package unnamed

/** A dialog that MainActivity dismisses when it is destroyed. */
typealias PopupDialog = android.app.Dialog
