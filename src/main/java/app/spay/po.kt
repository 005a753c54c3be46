// A merged lambda class the shrinker left in the sign-in SDK (kind, two captured values): the OAuth keys' supplier
// (kind 19: the key provider and the OAuth params) and the login entry's interactor factory. Its bodies are lost.
package app.spay

class po(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
)
