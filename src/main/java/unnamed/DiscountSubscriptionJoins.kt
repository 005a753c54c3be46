package unnamed

/* The names the free-trial discount dialog (DiscountSubscriptionFragment) gives what other dialogs already have. */

/** A binding whose whole view is one TextView (the dialog's dismiss button). */
typealias KindedView = TextViewBinding

/** The binding's one view. */
val TextViewBinding.view: android.widget.TextView get() = root

/** A dialog's button was used ("cancel", ...). */
typealias ActionEvent = ProductEvent
