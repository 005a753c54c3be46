// What a sign-in screen's view model is built from when it has one dependency (ActionMapper's kinds 1, 15 and 19:
// the aux token's interactor, the phone countries' list, the social accounts' adapter).
package ru.evtatia.sdk.auth.auxToken.impl

class DependencyFactory(@JvmField val dependency: Any?)
