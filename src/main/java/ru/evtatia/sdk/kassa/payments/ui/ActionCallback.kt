package ru.evtatia.sdk.kassa.payments.ui

// The payment SDK's one-method action callback (TaggedAdapter's contract and payment-option kinds dispatch their
// screen's action from it); not the media-session callback unnamed.ActionCallback.
interface ActionCallback {
    fun onAction()
}
