// Stand-in for the FP SDK's send command (not in the tree): it only carries the request.
package ru.fp.sdk.corext

class SendCommand(@JvmField val request: Any?)
