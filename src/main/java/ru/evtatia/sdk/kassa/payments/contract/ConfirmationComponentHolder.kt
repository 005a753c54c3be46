package ru.evtatia.sdk.kassa.payments.contract

/**
 * Where the payment SDK puts the confirmation's component before it opens a confirmation screen: the screen reads its
 * services and its own dependencies from it in onCreate. Nothing in the tree opens such a screen or fills it.
 */
object ConfirmationComponentHolder {
    lateinit var confirmationSubcomponent: ConfirmationSubcomponent
}

/** The confirmation's component: the SDK's component (its shared services) and the opened screen's dependencies. */
class ConfirmationSubcomponent(val checkoutComponent: Any?, val screenDependencies: Any?)
