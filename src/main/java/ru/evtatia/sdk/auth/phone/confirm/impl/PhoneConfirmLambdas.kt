// A merged function of the sign-in SDK, by kind, as AuthViewModelFactory builds its view models with it: the starts
// (first state and sources) of the phone confirmation (0), phone entry (2) and account selection (15) screens and the
// VK ID sign-in's business logic (23). Their bodies (the screens' first states, the VK ID logic) are not in the tree.
package ru.evtatia.sdk.auth.phone.confirm.impl

class PhoneConfirmLambdas(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        throw NotImplementedError("lost: the sign-in's merged function (kind $kind)")
}
