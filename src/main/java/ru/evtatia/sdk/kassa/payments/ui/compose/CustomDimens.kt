package ru.evtatia.sdk.kassa.payments.ui.compose

/** The payment SDK's sizes in dp. */
object CustomDimens {
    /** The height a payment bottom sheet's loading and error are held to (the SDK's ym_viewAnimator_maxHeight). */
    @JvmField
    val bottomDialogMaxHeight = 48f
}
