// Stand-in for the FP SDK's clear-text client (not in the tree) that ClearTextSender builds lazily: the SDK never runs here, so nothing is sent.
package ru.fp.sdk.corext

import kotlinx.coroutines.flow.MutableStateFlow

/** The client's send state and its send; nothing is sent. */
open class TextClient {
    @JvmField val stateFlow: MutableStateFlow<Any?> = MutableStateFlow(null)

    open fun send(command: SendCommand) {}
}
