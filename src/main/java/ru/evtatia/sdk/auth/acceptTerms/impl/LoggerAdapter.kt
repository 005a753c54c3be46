// The sign-in SDK's analytics logger as a screen's business logic gets it (ActionMapper's ResultDataHolder): the
// host's logger and the screen (kind) whose events it reports. The events each screen reports are not in the tree.
package ru.evtatia.sdk.auth.acceptTerms.impl

class LoggerAdapter(
    @JvmField val logger: Any?,
    @JvmField val kind: Int,
)
